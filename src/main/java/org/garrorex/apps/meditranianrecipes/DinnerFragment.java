/*
 * Shows recipes read from a bundled JSON resource, with an ad row after every two recipes.
 * onCreateView first calls loadJSONFromAsset, which parses the resource and stores the selected
 * recipes in the SingeltonPattern instance. It then reads them back from that singleton and builds
 * the row list. The adapter's list field and this fragment point to the same list object, so
 * recipes added here and separators added through the adapter end up interleaved in that one list.
 */
package org.garrorex.apps.meditranianrecipes;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DinnerFragment extends Fragment {

    SingeltonPattern sPattern;
    int totalinArray;
    int j;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_one, container, false);

        // Must run before getDinnerItems below, since this call is what stores the parsed recipes
        // in the singleton.
        loadJSONFromAsset();
        sPattern=SingeltonPattern.getInstance();
        ArrayList<FoodItem> importances = sPattern.getDinnerItems();
        Log.d("foodItems", Integer.toString(importances.size()));

        ListView lv = (ListView) v.findViewById(R.id.listView);


            ArrayList<FoodItem> Contacts;
            Contacts = new ArrayList<>();
            DinnerAdapter results = new DinnerAdapter(this.getActivity(), Contacts);
            Log.d("foodItemsbreak", Integer.toString(importances.size()));


            // The loop bound grows by one at each separator so that separators do not use up
            // recipe slots. With four recipes: i=1 and 2 add r0 and r1, i=3 adds an ad row, i=4
            // and 5 add r2 and r3, and i=6 adds another ad row and raises the bound to 7, which
            // ends the loop. The result is r0, r1, ad, r2, r3, ad.
            totalinArray = 1;
            j = 0;
            // Constructing this adapter makes Contacts the adapter's static backing list, so the
            // direct adds below and addSeparatorItem fill the same list.
            DinnerAdapter makeObj = new DinnerAdapter(getActivity(), Contacts);

            // every third slot (after the first) gets a separator row instead of a recipe
            for (int i = 0; i < importances.size() + totalinArray; i++) {
                if (i % 3 == 0) {
                    if (i > 0) {
                        totalinArray = totalinArray + 1;
                        // The first recipe only occupies the separator's slot and is never
                        // displayed there. This line is reached only with at least three recipes,
                        // since i=3 needs a bound of 4.
                        makeObj.addSeparatorItem(importances.get(0));
                    }
                } else {
                    // j walks the recipes in order, and every i that is not a multiple of 3 takes
                    // the next one.
                    Contacts.add(importances.get(j));
                    j++;
                }


            }


        lv.setAdapter(makeObj);

        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> a, View v, int position, long id) {

                ListViewFoodAdapter tempadapter = new ListViewFoodAdapter();
                tempadapter.notifyDataSetChanged();


            }


        });
        return v;
    }

    private ArrayList<FoodItem> GetFoodItems() {
        ArrayList<FoodItem> rowItems = new ArrayList<FoodItem>();
        new FoodItem();

        return rowItems;
    }
    /**
     * Reads the whole raw resource into memory and keeps the entries of the Southern array whose
     * Meal Type contains Lunch. It stores them as the singleton's dinner items and returns them.
     * If reading fails it returns null without touching the singleton.
     */
    public ArrayList<FoodItem> loadJSONFromAsset() {
        String json = null;

        ArrayList<FoodItem> mFoodItems = new ArrayList<FoodItem>();
        sPattern = SingeltonPattern.getInstance();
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

            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jo_inside = jsonArray.getJSONObject(i);
                String MealType = jo_inside.getString("Meal Type");
                // contains matches a substring, so a meal type naming several meals qualifies as
                // long as Lunch is among them.
                if(MealType.contains("Lunch")) {
                    FoodItem food_model = new FoodItem();

                    String Ingredients = jo_inside.getString("Ingredients");
                    // Splits on \n or \r\n, so each ingredient line becomes one array element. The
                    // unsplit text is stored as well, further down.
                    food_model.setIngredientsArray(Ingredients.split("\\r?\\n"));
                    String Recipe_Name = jo_inside.getString("Recipe Name");
                    String Ingredients1 = jo_inside.getString("Ingredients");
                    String Method = jo_inside.getString("Method");
                    String Ingredient_Type = jo_inside.getString("Ingredient Type");
                    String Meal_Type = jo_inside.getString("Meal Type");
                    String Food_Type = jo_inside.getString("Food Type");
                    String No_Servings = jo_inside.getString("No. of Servings");
                    String Calorie_Budget = jo_inside.getString("Calorie Budget");
                    String Nutritional_Information = jo_inside.getString("Nutritional Information");

                    food_model.setRecipename(Recipe_Name);
                    food_model.setIngredients(Ingredients1);
                    food_model.setMethod(Method);
                    food_model.setIngredientType(Ingredient_Type);
                    food_model.setMealType(Meal_Type);
                    food_model.setFoodType(Food_Type);
                    food_model.setServings(No_Servings);
                    food_model.setCaloriesBudget(Calorie_Budget);
                    food_model.setNutriInfo(Nutritional_Information);

                    mFoodItems.add(food_model);
                }
            }


        } catch (JSONException e) {
            e.printStackTrace();
        }
        // This also runs after a JSON error, so the singleton gets the recipes parsed up to the
        // entry that failed.
        sPattern.setDinnerItems(mFoodItems);
        return mFoodItems;
    }
}
