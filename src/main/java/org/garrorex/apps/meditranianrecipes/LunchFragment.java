/*
 * Shows lunch recipes from a bundled raw JSON resource in a list, keeping only entries whose "Food
 * Type" contains the R.string.Wrap text. Three loaders (the full list, a category chosen by
 * button, and live search text) each parse the resource into FoodItem objects, mark the ones found
 * among DatabaseHandler favourites, and hand the list to setadapter or refreshAdapter. Those
 * interleave separator slots into a ListViewFoodAdapter, skipping the separators when
 * BillingProcessor reports R.string.productID as purchased. The SingeltonPattern instance holds
 * the loaded lunch list and a scroll position shared with other code. onCreateView must run first,
 * because it assigns the list view, buttons, billing processor and database that later calls use.
 */
package org.garrorex.apps.meditranianrecipes;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.SearchView;
import android.widget.TextView;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.TransactionDetails;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own SearchView query listener and its own billing callback handler, so typing and
 * purchase events arrive directly at the methods below.
 */
public class LunchFragment extends Fragment implements SearchView.OnQueryTextListener,BillingProcessor.IBillingHandler {


    ListView lv;
    /**
     * Backing list passed to the adapter in setadapter; it is created empty and filled after the
     * adapter already holds it.
     */
    ArrayList<FoodItem> mixedITems;

    SearchView searchView;
    ProgressBar progressBar;
    /**
     * Only btn1 to btn9 and btn_all are looked up in onCreateView and given click listeners.
     */
    Button btn1,btn2,btn3,btn4,btn5,btn6,btn7,btn8,btn9,btn10,btn11,btn12,btn13,btn14,btn15,btn16,btn17,btn18,btn19,btn20,btn_all;
    Boolean searchviewCheck=false;
    /**
     * Read cursor into the source list while separators are interleaved; setadapter and
     * refreshAdapter reset it to 0 before each pass.
     */
    int j;
    DatabaseHandler db;
    /**
     * Extra loop bound for the interleaving loops; it starts at 1 and grows by one per separator
     * slot, so each separator slot does not use up a list item.
     */
    int totalinArray;
    ImageView fav_btn2;
    /**
     * This starts as the "all" category. getViewID replaces it with the pressed button's text,
     * which typeLoadJSONFromAsset then uses as a search term.
     */
    String type = "All Recipes";

    boolean shouldRefreshOnResume = false;

    BillingProcessor bp;

    SingeltonPattern sPattern;
    LinearLayout linearLayout;
    /**
     * Scroll position copied from the singleton in onResume and reapplied by refreshAdapter after
     * the new adapter resets the list.
     */
    int lv_position = 0;
    /**
     * List view state captured in onPause and given back in onViewCreated; it stays null until the
     * first pause.
     */
    Parcelable state;
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);


    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.lunch_fragment, container, false);

        searchView = (SearchView) view.findViewById(R.id.searchone_Fragment);

        linearLayout = (LinearLayout)view.findViewById(R.id.buttons_layout);

        // The hint is wrapped in an HTML font tag so it shows in a light grey rather than the
        // default hint colour.
        searchView.setQueryHint(Html.fromHtml("<font color = #c7c7c7>"+ getResources().getString(R.string.hintSearchMess)+"</font>"));

        // Finds the platform's internal id of the SearchView's text field by name, so the text
        // colour and cursor can be changed on that inner view.
        int searchSrcTextId = searchView.getContext().getResources().getIdentifier("android:id/search_src_text", null, null);


        TextView searchEditText = (TextView) searchView.findViewById(searchSrcTextId);
        searchEditText.setTextColor(getResources().getColor(R.color.colorPrimaryDark));

        AutoCompleteTextView searchtext = (AutoCompleteTextView) searchView.findViewById(searchSrcTextId);


        // Clear the custom cursor drawable so the default cursor is used
        try {
            // mCursorDrawableRes is a private TextView field, so it is reached through reflection
            // with setAccessible; any exception is swallowed and the field keeps whatever value it
            // had.
            Field mCursorDrawableRes = TextView.class.getDeclaredField("mCursorDrawableRes");
            mCursorDrawableRes.setAccessible(true);
            mCursorDrawableRes.set(searchtext, 0);
        } catch (Exception e) {
        }

        searchView.setOnQueryTextListener(this);
        // Billing callbacks come back to this fragment; bp has to exist before setadapter runs,
        // because setadapter asks it about the purchase for every separator slot.
        bp = new BillingProcessor(getActivity(), getResources().getString(R.string.billinglicenseKey), this);


        // This handler is kept for typeLoadJSONFromAsset; the other two loaders open their own.
        db = new DatabaseHandler(getContext());
        btn1 = (Button) view.findViewById(R.id.btn1);
        btn2 = (Button) view.findViewById(R.id.btn2);
        btn3 = (Button) view.findViewById(R.id.btn3);
        btn4 = (Button) view.findViewById(R.id.btn4);
        btn5 = (Button) view.findViewById(R.id.btn5);
        btn6 = (Button) view.findViewById(R.id.btn6);
        btn7 = (Button) view.findViewById(R.id.btn7);
        btn8 = (Button) view.findViewById(R.id.btn8);
        btn9 = (Button) view.findViewById(R.id.btn9);
        btn_all = (Button) view.findViewById(R.id.btn_all);


        progressBar = (ProgressBar)view.findViewById(R.id.progress_bar_fragment_one);

        // Needs the button fields assigned above, and highlights btn_all to match the initial "All
        // Recipes" type.
        scrollview_click_buttons();

        sPattern = SingeltonPattern.getInstance();
        // loadJSONFromAsset also stores its records in the singleton while it parses them.
        sPattern.setLunchItems(loadJSONFromAsset());



            // lv must be assigned before setadapter, which ends by calling lv.setAdapter.
            lv = (ListView)view.findViewById(R.id.listViewlunch);

            ArrayList<FoodItem> foodItems = new ArrayList<FoodItem>();

            foodItems = loadJSONFromAsset();

            setadapter(foodItems);

            sPattern.setLunchItems(foodItems);

        Log.d("foodItemsfromlunchsP", Integer.toString(sPattern.getLunchItems().size()));



        return view;
    }

    /**
     * Builds a fresh adapter in which every third slot is a separator. Trace with 4 items: the
     * bound starts at 5; i=0 adds nothing; i=1 and i=2 add items 0 and 1; i=3 is a separator and
     * raises the bound to 6; i=4 and i=5 add items 2 and 3; at i=6 the loop ends. An empty list
     * runs only i=0 and adds nothing.
     */
    public void setadapter(ArrayList<FoodItem> foodItems){
        mixedITems = new ArrayList<FoodItem>();

        Log.d("foodItemsbreak", Integer.toString(foodItems.size()));

        totalinArray = 1;
        j=0;

        ListViewFoodAdapter adapter = new ListViewFoodAdapter(getActivity(), mixedITems );

        // Every third slot is a separator unless the product has been purchased
        for(int i=0;i<foodItems.size() + totalinArray;i++){
            if(i % 3 == 0){
                if (i > 0) {
                    // The bound is raised even when the separator itself is skipped for buyers, so
                    // the same items are consumed whether or not the product is owned.
                    totalinArray++;
                    FoodItem  item = new FoodItem();
                    if (!bp.isPurchased(getResources().getString(R.string.productID))) {
                        // The separator is given the first item of the source list as its data.
                        adapter.addSeparatorItem(foodItems.get(0));
                    }

                }
            }else{
                mixedITems.add(foodItems.get(j));
                j++;
            }
        }

        lv.setAdapter(adapter);

    }

    @Override
    public void onProductPurchased(@NonNull String productId, @Nullable TransactionDetails details) {

        // Rebuilds the list so that, once the product counts as purchased, the separator slots are
        // no longer added.
        refreshAdapter();
    }

    @Override
    public void onBillingError(int errorCode, @Nullable Throwable error) {

        Log.d("error code :", String.valueOf(errorCode));

        // For error codes 102 and 103 a purchase flow for the "sandwich_recipes" product is
        // started; other codes are only logged.
        if (errorCode == 102 || errorCode == 103){

            bp.purchase(null, "sandwich_recipes");

        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The billing processor gets the first chance at the result; only results it does not
        // handle reach the fragment's default handling.
        if (!bp.handleActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBillingInitialized() {

        // Loads the account's owned purchases once billing is ready, so later isPurchased checks
        // see them.
        bp.loadOwnedPurchasesFromGoogle();

    }


    @Override
    public void onPurchaseHistoryRestored() {


    }

    /**
     * Reloads data for the current type and rebuilds the list with a separator every fifth slot,
     * then restores the scroll position. Both loaders call setLunchItems when they parse records,
     * so the list read back from the singleton is the one just loaded.
     */
    public void refreshAdapter(){

        ArrayList<FoodItem> foodItems = new ArrayList<FoodItem>();

        sPattern = SingeltonPattern.getInstance();

        // getViewID sets type to a button's text, so the button for all recipes goes down this
        // branch only if its text is exactly "All Recipes".
        if(type.equals("All Recipes")){

            sPattern.setFoodItems(loadJSONFromAsset());


        }else{

            sPattern.setFoodItems(typeLoadJSONFromAsset());


        }

        // The list shown is read back from the lunch slot of the singleton, not taken from the
        // value passed to setFoodItems above.
        foodItems = sPattern.getLunchItems();

        ArrayList<FoodItem> tempItems = new ArrayList<FoodItem>();


        Log.d("foodItemsbreak", Integer.toString(foodItems.size()));

        totalinArray = 1;
        j=0;

        ListViewFoodAdapter adapter = new ListViewFoodAdapter(getActivity(), tempItems);

        // Every fifth slot is a separator unless the product has been purchased
        for(int i=0;i<foodItems.size() + totalinArray;i++){
            if(i % 5 == 0){
                if (i > 0) {
                    totalinArray++;
                    FoodItem  item = new FoodItem();
                    if (!bp.isPurchased(getResources().getString(R.string.productID))) {
                        adapter.addSeparatorItem(foodItems.get(0));
                    }

                }
            }else{
                tempItems.add(foodItems.get(j));
                j++;
            }
        }

        lv.setAdapter(adapter);

        // A new adapter puts the list back at the top, so the saved position is applied after
        // setAdapter.
        lv.setSelection(lv_position);

    }

    /**
     * Category results go through setadapter, so they use the every-third-slot separator pattern
     * rather than refreshAdapter's.
     */
    public void setUpAdapter(){
        ArrayList<FoodItem> foodItems = new ArrayList<FoodItem>();
        foodItems = typeLoadJSONFromAsset();
        setadapter(foodItems);
    }


    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false lets the SearchView carry out its default action on submit; filtering
        // happens only in onQueryTextChange.
        return false;



    }


    /**
     * Re-reads and re-parses the resource on every text change. A record is kept when its "Food
     * Type" contains the R.string.Wrap text and the trimmed query, lowercased under the default
     * locale, appears in its ingredients, food type or recipe name. An empty query is contained in
     * every string, so it keeps every Wrap record.
     */
    @Override
    public boolean onQueryTextChange(String newText) {


        String querytext = newText.toString().trim();

        ArrayList<FoodItem> foodItemslunch = new ArrayList<FoodItem>();

        String json = null;
        try {
            InputStream is = getResources().openRawResource(R.raw.southeren);

            // The whole resource is read into one buffer sized by available() and decoded as
            // UTF-8.
            int size = is.available();

            byte[] buffer = new byte[size];

            is.read(buffer);

            is.close();

            json = new String(buffer,"UTF-8");


        } catch (IOException ex) {
            ex.printStackTrace();
        }

        try {


            sPattern = SingeltonPattern.getInstance();

            JSONObject jsnobject = new JSONObject(json);
            JSONArray jsonArray = jsnobject.getJSONArray("Southern");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);


                if(jsonObject.getString("Food Type").contains(getResources().getString(R.string.Wrap))) {

                    if (jsonObject.getString("Ingredients").toLowerCase(Locale.getDefault()).contains(querytext.toLowerCase(Locale.getDefault())) || jsonObject.getString("Food Type").toLowerCase(Locale.getDefault()).contains(querytext.toLowerCase(Locale.getDefault())) || jsonObject.getString("Recipe Name").toLowerCase(Locale.getDefault()).contains(querytext.toLowerCase(Locale.getDefault()))) {

                        FoodItem foodItem = new FoodItem();

                        foodItem.setIngredientsArray(jsonObject.getString("Ingredients").split("\\r?\\n"));
                        foodItem.setRecipename(jsonObject.getString("Recipe Name"));
                        foodItem.setIngredients(jsonObject.getString("Ingredients"));
                        foodItem.setMethod(jsonObject.getString("Method"));
                        foodItem.setIngredientType(jsonObject.getString("Ingredient Type"));
                        foodItem.setMealType(jsonObject.getString("Meal Type"));
                        foodItem.setFoodType(jsonObject.getString("Food Type"));
                        foodItem.setServings(jsonObject.getString("No. of Servings"));
                        foodItem.setCaloriesBudget(jsonObject.getString("Calorie Budget"));
                        foodItem.setNutriInfo(jsonObject.getString("Nutritional Information"));
                        foodItem.setPremState(jsonObject.getString("isPremium"));

                        // A handler is opened for each matching record and closed after its
                        // favourites are checked.
                        DatabaseHandler db = new DatabaseHandler(getContext());

                        ArrayList<favouriteobject> obj = db.getAllFavourite();
                        // A recipe is marked with "dislike" when a favourite's name equals its name,
                        // compared case-insensitively under the default locale.
                        if (obj != null) {
                            for (int k = 0; k < obj.size(); k++) {
                                if (obj.get(k).getRecipeName().toLowerCase(Locale.getDefault()).contentEquals(jsonObject.getString("Recipe Name").toString().toLowerCase(Locale.getDefault()))) {
                                    foodItem.setFav("dislike");
                                }
                            }
                        }

                        db.close();

                        foodItemslunch.add(foodItem);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }


        // Search results are shown through setadapter and are not stored in the singleton.
        setadapter(foodItemslunch);
        return false;
    }


    public void scrollview_click_buttons(){

        btn_all.setBackgroundResource(R.drawable.round_corner_bg_selected);
        btn_all.setTextColor(Color.WHITE);

        // Every button listener just forwards the clicked view's id to getViewID, which works out
        // the category from the button's text.
        btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getViewID(v.getId());
            }
        });

        btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getViewID(v.getId());
            }
        });

        btn3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getViewID(v.getId());
            }
        });

        btn4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getViewID(v.getId());
            }
        });

        btn5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getViewID(v.getId());
            }
        });

        btn6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getViewID(v.getId());
            }
        });

        btn7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getViewID(v.getId());
            }
        });

        btn8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getViewID(v.getId());
            }
        });

        btn9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getViewID(v.getId());
            }
        });


        btn_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getViewID(v.getId());
            }
        });

    }

    @Override
    public void onResume() {

        // The position is read before refreshAdapter, which applies it once the new adapter is
        // set.
        lv_position = SingeltonPattern.getInstance().getScrollPosition();

        refreshAdapter();

        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onPause() {
        Log.e("DEBUG", "OnPause of HomeFragment");

        Log.d(TAG, "saving listview state @ onPause");
        // Captures the list view's scroll and selection state for onViewCreated.
        state = lv.onSaveInstanceState();

        super.onPause();
    }

    /**
     * Walks only the direct children of the button row. The Button whose id matches gets the
     * selected background and white text and sets type to its text; every other Button child gets
     * the default background and colour. Pressing btn_all loads the full list; any other button
     * runs the category search.
     */
    public void getViewID(int id){
        for (int i = 0; i < linearLayout.getChildCount(); i++)
        {

            View child =  linearLayout.getChildAt(i);

            if (child instanceof Button && child.getId() == id) {
                Button btn = (Button)linearLayout.findViewById(id) ;
                btn.setBackgroundResource(R.drawable.round_corner_bg_selected);
                btn.setTextColor(Color.WHITE);

                if(btn.getText().toString().equals(btn_all.getText().toString())){
                    type = btn.getText().toString();
                    ArrayList<FoodItem> foodItems = new ArrayList<FoodItem>();
                    foodItems = loadJSONFromAsset();
                    setadapter(foodItems);
                }else {
                    type = btn.getText().toString();
                    setUpAdapter();
                }

            } else if (child instanceof Button) {
                Button btn = (Button)linearLayout.findViewById(child.getId()) ;
                btn.setBackgroundResource(R.drawable.butten_bg);
                btn.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
            }

        }
    }

    /**
     * Keeps Wrap records whose ingredients or recipe name contain type, with type lowercased by
     * the no-argument toLowerCase and the record fields under the default locale; unlike search,
     * "Food Type" is not matched against the term. It returns null when the resource cannot be
     * read, and otherwise stores the result in the singleton before returning it.
     */
    public ArrayList<FoodItem> typeLoadJSONFromAsset() {

        ArrayList<FoodItem> foodItems = new ArrayList<FoodItem>();

        String json = null;
        try {
            InputStream is = getResources().openRawResource(R.raw.southeren);

            int size = is.available();

            byte[] buffer = new byte[size];

            is.read(buffer);

            is.close();

            json = new String(buffer,"UTF-8");


        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }


        try {


            sPattern = SingeltonPattern.getInstance();

            JSONObject jsnobject = new JSONObject(json);
            JSONArray jsonArray = jsnobject.getJSONArray("Southern");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);

                if(jsonObject.getString("Food Type").contains(getResources().getString(R.string.Wrap))) {

                    if (jsonObject.getString("Ingredients").toLowerCase(Locale.getDefault()).contains(type.toLowerCase()) || jsonObject.getString("Recipe Name").toLowerCase(Locale.getDefault()).contains(type.toLowerCase())) {

                        FoodItem foodItem = new FoodItem();

                        foodItem.setIngredientsArray(jsonObject.getString("Ingredients").split("\\r?\\n"));
                        foodItem.setRecipename(jsonObject.getString("Recipe Name"));
                        foodItem.setIngredients(jsonObject.getString("Ingredients"));
                        foodItem.setMethod(jsonObject.getString("Method"));
                        foodItem.setIngredientType(jsonObject.getString("Ingredient Type"));
                        foodItem.setMealType(jsonObject.getString("Meal Type"));
                        foodItem.setFoodType(jsonObject.getString("Food Type"));
                        foodItem.setServings(jsonObject.getString("No. of Servings"));
                        foodItem.setCaloriesBudget(jsonObject.getString("Calorie Budget"));
                        foodItem.setNutriInfo(jsonObject.getString("Nutritional Information"));
                        foodItem.setPremState(jsonObject.getString("isPremium"));

                        // Uses the handler created in onCreateView, so onCreateView must run
                        // before this method; favourites are marked as in search.
                        ArrayList<favouriteobject> obj = db.getAllFavourite();
                        if (obj != null) {
                            for (int k = 0; k < obj.size(); k++) {
                                if (obj.get(k).getRecipeName().toLowerCase(Locale.getDefault()).contentEquals(jsonObject.getString("Recipe Name").toString().toLowerCase(Locale.getDefault()))) {

                                    foodItem.setFav("dislike");

                                }


                            }
                        }

                        foodItems.add(foodItem);
                    }
                }

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sPattern.setLunchItems(foodItems);
        return foodItems;
    }

    /**
     * Loads every Wrap record with no text filter, marking favourites the same way as search. It
     * returns null if the resource cannot be read.
     */
    public ArrayList<FoodItem> loadJSONFromAsset() {

        ArrayList<FoodItem> foodItems = new ArrayList<FoodItem>();
        String json = null;
        sPattern = SingeltonPattern.getInstance();
        try {
            InputStream is = getResources().openRawResource(R.raw.southeren);

            int size = is.available();

            byte[] buffer = new byte[size];

            is.read(buffer);

            is.close();

            json = new String(buffer,"UTF-8");


        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }


        try {

            JSONObject jsnobject = new JSONObject(json);
            JSONArray jsonArray = jsnobject.getJSONArray("Southern");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);

                if(jsonObject.getString("Food Type").contains(getResources().getString(R.string.Wrap))) {

                    FoodItem foodItem = new FoodItem();

                    foodItem.setIngredientsArray(jsonObject.getString("Ingredients").split("\\r?\\n"));
                    foodItem.setRecipename(jsonObject.getString("Recipe Name"));
                    foodItem.setIngredients(jsonObject.getString("Ingredients"));
                    foodItem.setMethod(jsonObject.getString("Method"));
                    foodItem.setIngredientType(jsonObject.getString("Ingredient Type"));
                    foodItem.setMealType(jsonObject.getString("Meal Type"));
                    foodItem.setFoodType(jsonObject.getString("Food Type"));
                    foodItem.setServings(jsonObject.getString("No. of Servings"));
                    foodItem.setCaloriesBudget(jsonObject.getString("Calorie Budget"));
                    foodItem.setNutriInfo(jsonObject.getString("Nutritional Information"));
                    foodItem.setPremState(jsonObject.getString("isPremium"));

                    DatabaseHandler db = new DatabaseHandler(getContext());

                    ArrayList<favouriteobject> obj = db.getAllFavourite();
                    if (obj != null) {
                        for (int k = 0; k < obj.size(); k++) {
                            if (obj.get(k).getRecipeName().toLowerCase(Locale.getDefault()).contentEquals(jsonObject.getString("Recipe Name").toString().toLowerCase(Locale.getDefault()))) {
                                foodItem.setFav("dislike");
                            }

                        }
                    }
                    foodItems.add(foodItem);
                }

                // Runs once per JSON record with the same list object, so the singleton ends up
                // holding the complete list; if the array is empty it is never called.
                sPattern.setLunchItems(foodItems);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return foodItems;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // On the first creation state is null and nothing is restored; after a pause the saved
        // list view state is handed back.
        if (state != null) {
            Log.d(TAG, "trying to restore listview state..");
            lv.onRestoreInstanceState(state);
        }
    }

    /**
     * Tag for the log lines in onPause and onViewCreated.
     */
    private final static String TAG = "ContentValues";
}
