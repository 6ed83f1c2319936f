/*
 * Shows the recipes the user has marked as favourites. loadJSONFromAsset matches the names stored
 * through DatabaseHandler against the bundled recipe JSON and builds full FoodItem objects.
 * setListView fills a FavouriteAdapter with them when the activity is created. onStop sets a flag
 * and onResume consumes it, so after the activity has been stopped the list is rebuilt by
 * refreshAdapter. refreshAdapter reuses the ListView that setListView stores in lv, so it must run
 * after setListView.
 */
package org.garrorex.apps.meditranianrecipes;

import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FavouriteActivity extends AppCompatActivity {
    int totalinArray; int j;
    ListView lv;
    /**
     * Starts false so that the first onResume after onCreate does not rebuild a list that was just
     * built.
     */
    boolean shouldRefreshOnResume = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favourite);
        // The toolbar and fab ids come from org.garrorex.apps.sandwich.R, not this package's
        // R.
        Toolbar toolbar = (Toolbar) findViewById(org.garrorex.apps.sandwich.R.id.toolbar);
        setSupportActionBar(toolbar);

        FloatingActionButton fab = (FloatingActionButton) findViewById(org.garrorex.apps.sandwich.R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Snackbar.make(view, "Replace with your own action", Snackbar.LENGTH_LONG)
                        .setAction("Action", null).show();
            }
        });

        setListView();
    }

    @Override
    public void onResume() {
        super.onResume();

        if (shouldRefreshOnResume) {
            refreshAdapter();

            shouldRefreshOnResume = false;
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        // Arms the rebuild for the next onResume. A pause without a stop does not set it.
        shouldRefreshOnResume = true;
    }

    /**
     * Rebuilds the favourites from the database, stores them as the singleton's food items, and
     * attaches a new adapter that holds all of them with no ad rows. Each loadJSONFromAsset call
     * rereads both the resource and the database and updates the singleton's favourite total.
     */
    public void refreshAdapter() {

        SingeltonPattern sPattern=SingeltonPattern.getInstance();
        loadJSONFromAsset();
        sPattern.setFoodItems(loadJSONFromAsset());
        ArrayList<FoodItem> importances = sPattern.getFoodItems();

        ArrayList<FoodItem> Contacts;
        Contacts = new ArrayList<>();
        Log.d("foodItemsbreak", Integer.toString(importances.size()));


        totalinArray = 1;
        j = 0;
        // Constructing the adapter makes Contacts the shared backing list of every
        // FavouriteAdapter, so rows added after this line still appear.
        FavouriteAdapter makeObj = new FavouriteAdapter(this, Contacts);

        for (int i = 0; i < importances.size(); i++) {
                Contacts.add(importances.get(i));
        }

        lv.setAdapter(makeObj);
    }

    /**
     * For every favourite it scans every recipe, so the cost is favourites times recipes. A recipe
     * matches when its lowercased name equals the lowercased favourite name. Returns null
     * if the resource cannot be read, and an empty list if there are no favourites.
     */
    public ArrayList<FoodItem> loadJSONFromAsset() {
        String json = null;

        ArrayList<FoodItem> mFoodItems = new ArrayList<FoodItem>();
        SingeltonPattern sPattern = SingeltonPattern.getInstance();
        try {



            InputStream inputStream = this.getResources().openRawResource(R.raw.southeren);
            int size = inputStream.available();
            byte[] buffer = new byte[size];
            inputStream.read(buffer);
            inputStream.close();
            json = new String(buffer, "UTF-8");

        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        try {
            JSONObject obj = new JSONObject(json);

            JSONArray jsonArray = obj.getJSONArray("Southern");

            // The favourite names come from the database, and a null result is treated like an
            // empty one.
            DatabaseHandler databaseHandler  =  new DatabaseHandler(FavouriteActivity.this);
            ArrayList<favouriteobject> favourites = databaseHandler.getAllFavourite();

            if (favourites != null) {
                for (int i = 0; i < favourites.size(); i++) {

                    // This j shadows the field j, so the field is not touched here. Results follow
                    // the order of the favourites. A favourite that matches several entries, or is
                    // stored twice, adds one row per match.
                    for (int j= 0; j < jsonArray.length(); j++) {
                        JSONObject jo_inside = jsonArray.getJSONObject(j);
                        // The JSON keys here come from string resources, while isPremium below is
                        // a literal key.
                        String recipie = jo_inside.getString(getResources().getString(R.string.RecipeName));
                        if(favourites.get(i).getRecipeName().toLowerCase(Locale.getDefault()).contentEquals(recipie.toLowerCase(Locale.getDefault()))) {
                            FoodItem food_model = new FoodItem();



                            String Ingredients = jo_inside.getString(getResources().getString(R.string.Ingredients));
                            food_model.setIngredientsArray(Ingredients.split("\\r?\\n"));

                            String Recipe_Name = jo_inside.getString(getResources().getString(R.string.RecipeName));
                            String Ingredients1 = jo_inside.getString(getResources().getString(R.string.Ingredients));
                            String Method = jo_inside.getString(getResources().getString(R.string.Method));
                            String Ingredient_Type = jo_inside.getString(getResources().getString(R.string.IngredientType));
                            String Meal_Type = jo_inside.getString(getResources().getString(R.string.MealType));
                            String Food_Type = jo_inside.getString(getResources().getString(R.string.FoodType));
                            String No_Servings = jo_inside.getString(getResources().getString(R.string.NoofServings));
                            String Calorie_Budget = jo_inside.getString(getResources().getString(R.string.CalorieBudget));
                            String Nutritional_Information = jo_inside.getString(getResources().getString(R.string.NutritionalInformation));
                            // Stored as read. FavouriteAdapter shows the lock for YES and hides it
                            // for NO.
                            String isPrem = jo_inside.getString("isPremium");

                            food_model.setRecipename(Recipe_Name);
                            food_model.setIngredients(Ingredients1);
                            food_model.setMethod(Method);
                            food_model.setIngredientType(Ingredient_Type);
                            food_model.setMealType(Meal_Type);
                            food_model.setFoodType(Food_Type);
                            food_model.setServings(No_Servings);
                            food_model.setCaloriesBudget(Calorie_Budget);
                            food_model.setNutriInfo(Nutritional_Information);
                            food_model.setPremState(isPrem);

                            mFoodItems.add(food_model);
                        }

                    }




                }
            }





        } catch (JSONException e) {
            e.printStackTrace();
        }
        // This also runs after a JSON error, so the singleton gets whatever matched before the
        // error.
        sPattern.setFavRecipesTotal(mFoodItems);
        return mFoodItems;
    }

    /**
     * Builds the first list and keeps the ListView in lv for later refreshes.
     */
    public void setListView(){

        SingeltonPattern sPattern = SingeltonPattern.getInstance();
        ArrayList<FoodItem> importances = loadJSONFromAsset();


        ArrayList<FoodItem> Contacts;
        Contacts = new ArrayList<>();
        Log.d("foodItemsbreak", Integer.toString(importances.size()));
        lv = (ListView) findViewById(R.id.listView);

        totalinArray = 1;
        j = 0;
        FavouriteAdapter makeObj = new FavouriteAdapter(this, Contacts);

        // Same loop shape as the fragment's, but a multiple of 3 adds nothing and only raises the
        // bound. With three recipes: i=1 and 2 add r0 and r1, i=3 raises the bound to 5, i=4 adds
        // r2, and i=5 ends the loop with all three added in order.
        for (int i = 0; i < importances.size() + totalinArray; i++) {
            if (i % 3 == 0) {
                if (i > 0) {
                    totalinArray = totalinArray + 1;
                }
            } else {
                Contacts.add(importances.get(j));
                j++;
            }


        }


        lv.setAdapter(makeObj);

        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> a, View v, int position, long id) {

                FavouriteAdapter tempadapter = new FavouriteAdapter();
                tempadapter.notifyDataSetChanged();


            }


        });
    }
}
