/*
 * Holds a favourite's id and recipe name as two strings with plain getters and setters.
 */
package org.garrorex.apps.meditranianrecipes;

public class favouriteobject {
    String id_fav,recipeName;

    public String getId_fav() {
        return id_fav;
    }

    public void setId_fav(String id_fav) {
        this.id_fav = id_fav;
    }

    public String getRecipeName() {
        return recipeName;
    }

    public void setRecipeName(String recipeName) {
        this.recipeName = recipeName;
    }

    /**
     * Has a void return type, so it is a method, not a constructor.
     */
    public void favouriteobject(){}
}
