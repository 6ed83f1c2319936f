/*
 * Shows the recipes held in the SingeltonPattern filter array in a RecyclerView and lets the user
 * step a calorie budget up or down to narrow them. onCreate reads the shared singleton for the
 * ingredient type (shown as the collapsing title), the filter array and the stored max calorie.
 * The increase and decrease buttons move the singleton's budget index through its values array and
 * store the new budget. They then rebuild the list by passing the singleton's max calorie,
 * ingredient type and meal type to filter and setting a fresh MoviesAdapter. The singleton is the
 * state shared with whatever opened this screen, and its filter array must be non-null before
 * onCreate runs. loadJSONFromAsset separately parses recipe items from a bundled JSON asset.
 */
package org.garrorex.apps.meditranianrecipes;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FilterresultActivity extends AppCompatActivity {

    CollapsingToolbarLayout collapsingToolbarLayout;
    Toolbar toolbar;
    public Context mContext;
    /**
     * Items currently handed to the adapter; each budget change replaces this with a new result of
     * filter.
     */
    ArrayList<FoodItem> foodItems;
    private MoviesAdapter mAdapter;
    private RecyclerView recyclerView;
    /**
     * Reassigned from getInstance in each click handler; filter reads the filter array through
     * this field, not through its own getInstance call.
     */
    SingeltonPattern sPattern;
    ImageView iconofIngredient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filterresult);
        // The toolbar id is taken from the org.garrorex.apps.sandwich R class, unlike the other
        // ids in this screen.
        toolbar = (Toolbar) findViewById(org.garrorex.apps.sandwich.R.id.toolbar);
        setSupportActionBar(toolbar);
        mContext = this;
        // Slide the toolbar out of view once it has been laid out
        toolbar.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // removeOnGlobalLayoutListener exists from API 16 (JELLY_BEAN) and older releases
                // only offer removeGlobalOnLayoutListener. Removing the listener first makes the
                // slide happen once rather than on every later layout pass.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    toolbar.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    toolbar.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
                // getBottom is the toolbar's lower edge in its parent, so with its top at 0 and
                // bottom at 168 px, a translation of -168 moves it fully above the top.
                int height = toolbar.getBottom();
                toolbar.animate().translationY(-height).setInterpolator(new AccelerateInterpolator()).start();
            }
        });
        iconofIngredient=(ImageView)findViewById(R.id.iv);
        sPattern=SingeltonPattern.getInstance();

        // The title is set only when an ingredient type was chosen; otherwise the layout keeps its
        // own title.
        if (sPattern.getIngredientType()!=null) {
            collapsingToolbarLayout = (CollapsingToolbarLayout) findViewById(R.id.collapsing_toolbar);
            collapsingToolbarLayout.setTitle(sPattern.getIngredientType().toString());
        }

        foodItems=sPattern.getFilterArray();

        Log.d("Deb smoothiesfilter", Integer.toString(sPattern.getFilterArray().size()+1));

        // The initial data is the singleton's filter array itself, unfiltered by budget.
        mAdapter = new MoviesAdapter(FilterresultActivity.this,foodItems);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(mAdapter);

     final   ImageView increase=(ImageView)findViewById(R.id.increasecalories);
     final   ImageView decrease=(ImageView)findViewById(R.id.decreasesecalories);
     final   TextView caloriesBudget=(TextView)findViewById(R.id.caloriesfilter);

        increase.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sPattern=SingeltonPattern.getInstance();
                // Keeps the index within 0..values.length-1, so at the top end a click does
                // nothing. With five values and index 3, the label shows values[4], the index
                // becomes 4 and the max calorie becomes values[4].
                if (sPattern.getCaloriesBudgetIndex()<sPattern.values.length-1) {
                    caloriesBudget.setText(sPattern.values[sPattern.getCaloriesBudgetIndex() + 1]);
                    sPattern.setCaloriesBudgetIndex(sPattern.getCaloriesBudgetIndex()+1);
                    // The budget is stored before filtering because the filter arguments are read
                    // back from the singleton.
                    sPattern.setMaxCalorie(sPattern.values[sPattern.getCaloriesBudgetIndex()]);
                    sPattern=SingeltonPattern.getInstance();
                    filter(sPattern.getMaxCalorie(),sPattern.getIngredientType(),sPattern.getMealType());

                    foodItems=filter(sPattern.getMaxCalorie(),sPattern.getIngredientType(),sPattern.getMealType());
                    // A new adapter is built around the new list instead of changing the old
                    // adapter's data.
                    mAdapter = new MoviesAdapter(mContext,foodItems);
                    recyclerView.setAdapter(mAdapter);
                    mAdapter.notifyDataSetChanged();

                }
            }

        });



        decrease.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sPattern=SingeltonPattern.getInstance();
                // Mirror of the increase handler: at index 0 the click is ignored, otherwise one
                // step down in values is shown, stored and filtered on.
                if (sPattern.getCaloriesBudgetIndex()>0) {
                    caloriesBudget.setText(sPattern.values[sPattern.getCaloriesBudgetIndex() - 1]);
                    sPattern.setCaloriesBudgetIndex(sPattern.getCaloriesBudgetIndex()-1);
                    sPattern.setMaxCalorie(sPattern.values[sPattern.getCaloriesBudgetIndex()]);

                    sPattern=SingeltonPattern.getInstance();
                    filter(sPattern.getMaxCalorie(),sPattern.getIngredientType(),sPattern.getMealType());

                    foodItems=filter(sPattern.getMaxCalorie(),sPattern.getIngredientType(),sPattern.getMealType());
                    mAdapter = new MoviesAdapter(mContext,foodItems);
                    recyclerView.setAdapter(mAdapter);
                    mAdapter.notifyDataSetChanged();
                }
            }
        });


        // The label starts at the singleton's stored budget, and the two buttons then keep it in
        // step with the index.
        TextView tv=(TextView)findViewById(R.id.caloriesfilter);
        tv.setText(sPattern.getMaxCalorie());

    }


    /**
     * Always filters the full singleton filter array, not the list on screen, so raising the
     * budget again brings back items that a lower one dropped. Calories must match the budget
     * string exactly. An item passes the ingredient check when its type is a substring of
     * ingridientType; for example, "Fish, Egg" keeps both Fish and Egg items. "All recipies" skips
     * only the calorie check, and a null ingridientType (none chosen) only the ingredient check. A
     * null caloriesmax throws.
     */
    public ArrayList<FoodItem> filter(String caloriesmax,String ingridientType,String mealtype) {
        SingeltonPattern.getInstance();
        ArrayList<FoodItem> selectedItems=sPattern.getFilterArray();
        ArrayList<FoodItem> filterArray = new ArrayList<>();
        if (caloriesmax.contentEquals("All recipies"))
        {
            for (int x = 0; x < selectedItems.size(); x++) {
                if (ingridientType == null || ingridientType.contains(selectedItems.get(x).getIngredientType()))
                    filterArray.add(selectedItems.get(x));
            }
        } else {
            for (int x = 0; x < selectedItems.size(); x++) {
                if (selectedItems.get(x).getCaloriesBudget().contentEquals(caloriesmax) && (ingridientType == null || ingridientType.contains(selectedItems.get(x).getIngredientType()))) {

                    filterArray.add(selectedItems.get(x));

                }
            }
        }
        return filterArray;


    }

    /**
     * Reads breakfast.json from assets in one pass and turns each entry of its Smoothies array
     * into a FoodItem. It returns null if the asset can't be read. On a JSON error, such as a
     * missing key, it returns the items parsed before the failure.
     */
    public ArrayList<FoodItem> loadJSONFromAsset() {

        ArrayList<FoodItem> arrayList = new ArrayList<>();
        String json = null;
        try {
            InputStream is = getAssets().open("breakfast.json");

            // available() is taken as the whole asset size, and a single read fills a buffer of
            // that length.
            int size = is.available();

            byte[] buffer = new byte[size];

            is.read(buffer);

            is.close();

            json = new String(buffer, "UTF-8");



        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }


        try {
            JSONObject obj = new JSONObject(json);

            JSONArray m_jArry = obj.getJSONArray("Smoothies");

            for (int i = 0; i < m_jArry.length(); i++) {
                JSONObject jo_inside = m_jArry.getJSONObject(i);
                FoodItem foodItem = new FoodItem();
                String ingredient = jo_inside.getString("Ingredients");
                // Splits the ingredient text on LF or CRLF line breaks, so "2 eggs\r\n1 slice
                // bread" gives two entries; setIngredients below keeps the unsplit text.
                String[] ingArray=ingredient.split("\\r?\\n");
                foodItem.setIngredientsArray(ingArray);
                foodItem.setRecipename(jo_inside.getString("Recipe Name"));
                foodItem.setIngredients(jo_inside.getString("Ingredients"));
                foodItem.setMethod(jo_inside.getString("Method"));
                foodItem.setIngredientType(jo_inside.getString("Ingredient Type"));
                foodItem.setMealType(jo_inside.getString("Meal Type"));
                foodItem.setFoodType(jo_inside.getString("Food Type"));
                foodItem.setServings(jo_inside.getString("No. of Servings"));
                foodItem.setCaloriesBudget(jo_inside.getString("Calorie Budget"));
                foodItem.setNutriInfo(jo_inside.getString("Nutritional Information"));
                arrayList.add(foodItem);

            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return arrayList;

    }




}
