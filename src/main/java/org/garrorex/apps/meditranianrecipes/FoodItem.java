/*
 * Holds one recipe's text fields as plain strings, set and read through getters and setters with
 * no checks or conversion.
 */
package org.garrorex.apps.meditranianrecipes;

import java.io.Serializable;

/**
 * One recipe. It travels between screens as the Serializable intent extra "recipie". fav names the
 * favourite icon: "like" while the recipe is not saved, "dislike" once it is.
 */
public class FoodItem implements Serializable {
    /**
     * Every field is a String or String[], which keeps the whole object serializable for the
     * intent extra. A field of a non-serializable type would make passing it fail.
     */
    String recipename, ingredients, method, servings, nutriInfo;
    /**
     * caloriesBudget holds the calorie figure as text, such as "400", which the wrap card shows as
     * is.
     */
    String ingredientType, mealType, foodType, caloriesBudget, premState;
    /**
     * This is kept separately from ingredients, and neither setter derives one from the other, so
     * whoever fills a recipe must set both.
     */
    String[] ingredientsArray;
    /**
     * A new recipe starts as not saved, so it only shows as a favourite after something calls
     * setFav("dislike").
     */
    String fav = "like";

    public String getRecipename() {
        return recipename;
    }

    public void setRecipename(String recipename) {
        this.recipename = recipename;
    }

    public String getIngredients() {
        return ingredients;
    }

    public void setIngredients(String ingredients) {
        this.ingredients = ingredients;
    }

    public String[] getIngredientsArray() {
        return ingredientsArray;
    }

    public void setIngredientsArray(String[] ingredientsArray) {
        this.ingredientsArray = ingredientsArray;
    }

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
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

    public void setMealType(String mealType) {
        this.mealType = mealType;
    }

    public String getFoodType() {
        return foodType;
    }

    public void setFoodType(String foodType) {
        this.foodType = foodType;
    }

    public String getServings() {
        return servings;
    }

    public void setServings(String servings) {
        this.servings = servings;
    }

    public String getCaloriesBudget() {
        return caloriesBudget;
    }

    public void setCaloriesBudget(String caloriesBudget) {
        this.caloriesBudget = caloriesBudget;
    }

    public String getNutriInfo() {
        return nutriInfo;
    }

    public void setNutriInfo(String nutriInfo) {
        this.nutriInfo = nutriInfo;
    }

    public String getPremState() {
        return premState;
    }

    public void setPremState(String premState) {
        this.premState = premState;
    }

    public String getFav() {
        return fav;
    }

    public void setFav(String fav) {
        this.fav = fav;
    }
}
