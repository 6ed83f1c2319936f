/*
 * Plain holder for one shopping-list row, filled by DatabaseHandler.
 */
package org.garrorex.apps.meditranianrecipes;

/**
 * One shopping-list line: its row id, the recipe it came from and the item itself.
 */
public class ShoppingItem {
    /**
     * This stays 0 until DatabaseHandler sets it from a read. deleteContact matches rows on it, so
     * only an item read from the table carries an id it can match.
     */
    int _id;
    String recipeRefrence, shoppingItem;

    public ShoppingItem() {
    }

    public ShoppingItem(String recipeRefrence, String shoppingItem) {
        this.recipeRefrence = recipeRefrence;
        this.shoppingItem = shoppingItem;
    }

    public int get_id() {
        return _id;
    }

    public String getRecipeRefrence() {
        return recipeRefrence;
    }

    public void setRecipeRefrence(String recipeRefrence) {
        this.recipeRefrence = recipeRefrence;
    }

    public String getShoppingItem() {
        return shoppingItem;
    }

    public void setShoppingItem(String shoppingItem) {
        this.shoppingItem = shoppingItem;
    }
}
