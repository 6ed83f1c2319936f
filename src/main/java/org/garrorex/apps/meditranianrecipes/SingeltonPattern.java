/*
 * Keeps one process-wide instance that screens reach through getInstance, letting them hand recipe
 * lists and filter choices to each other without intent extras. Fields are null or 0 until some
 * screen sets them. Setters store the caller's list itself, so changes made to a list after
 * setting it show for every reader. Nothing is saved, so the state lasts only as long as the app's
 * process.
 */
package org.garrorex.apps.meditranianrecipes;

import java.util.ArrayList;

/**
 * The state the screens share: the loaded recipe lists, the favourites, the list position last
 * tapped and the calorie filter that HomeScreen sets for FilterresultActivity.
 */
public class SingeltonPattern {
    /**
     * The instance is created on the first getInstance call and reused afterwards.
     */
    private static SingeltonPattern instance;

    /**
     * The calorie budgets the filter steps through; "All recipies" means no calorie limit.
     */
    public String[] values = {"All recipies", "300", "400", "500", "600"};

    ArrayList<FoodItem> foodItems, lunchItems, dinnerItems, filterArray, favRecipesTotal;
    ArrayList<favouriteobject> favRecipes;
    /**
     * Both default to 0, meaning the first row and the no-limit budget, until set.
     */
    int scrollPosition, caloriesBudgetIndex;
    String ingredientType, mealType, maxCalorie;

    public static SingeltonPattern getInstance() {
        if (instance == null) {
            instance = new SingeltonPattern();
        }
        return instance;
    }

    public ArrayList<FoodItem> getFoodItems() {
        return foodItems;
    }

    public void setFoodItems(ArrayList<FoodItem> foodItems) {
        this.foodItems = foodItems;
    }

    /**
     * HomeScreen's ingredient filter reads this list and needs it set before the menu is used.
     */
    public ArrayList<FoodItem> getLunchItems() {
        return lunchItems;
    }

    public void setLunchItems(ArrayList<FoodItem> lunchItems) {
        this.lunchItems = lunchItems;
    }

    public ArrayList<FoodItem> getDinnerItems() {
        return dinnerItems;
    }

    public void setDinnerItems(ArrayList<FoodItem> dinnerItems) {
        this.dinnerItems = dinnerItems;
    }

    public void setFavRecipes(ArrayList<favouriteobject> favRecipes) {
        this.favRecipes = favRecipes;
    }

    public void setFavRecipesTotal(ArrayList<FoodItem> favRecipesTotal) {
        this.favRecipesTotal = favRecipesTotal;
    }

    /**
     * The tapped row, stored by ListViewFoodAdapter and read back by LunchFragment through
     * getScrollPosition.
     */
    public void setScrollPosition(int scrollPosition) {
        this.scrollPosition = scrollPosition;
    }

    public int getScrollPosition() {
        return scrollPosition;
    }

    public ArrayList<FoodItem> getFilterArray() {
        return filterArray;
    }

    public void setFilterArray(ArrayList<FoodItem> filterArray) {
        this.filterArray = filterArray;
    }

    public String getIngredientType() {
        return ingredientType;
    }

    public void setIngredientType(String ingredientType) {
        this.ingredientType = ingredientType;
    }

    public String getMealType() {
        return mealType;
    }

    public String getMaxCalorie() {
        return maxCalorie;
    }

    public void setMaxCalorie(String maxCalorie) {
        this.maxCalorie = maxCalorie;
    }

    public int getCaloriesBudgetIndex() {
        return caloriesBudgetIndex;
    }

    public void setCaloriesBudgetIndex(int caloriesBudgetIndex) {
        this.caloriesBudgetIndex = caloriesBudgetIndex;
    }
}
