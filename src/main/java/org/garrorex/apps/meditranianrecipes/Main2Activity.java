/*
 * Shows one recipe passed in the launching intent under "recipie": its labels, image, icons,
 * method text and an ingredient list where each line can be added to or removed from a shopping
 * list kept through DatabaseHandler. onCreate first sets up the billing processor and an
 * interstitial ad, then rereads the recipe catalogue from a raw JSON resource into the shared
 * SingeltonPattern instance. It then builds the views in a fixed order: addIngredients, then
 * initializeView, then setValues. A favourite button toggles the recipe in the favourites table
 * and pushes the new list to the singleton. The method button opens MethodNutriDetail and, based
 * on purchase state and two preference values, may show an interstitial or open Main3Activity.
 */
package org.garrorex.apps.meditranianrecipes;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.TransactionDetails;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Main2Activity extends AppCompatActivity implements BillingProcessor.IBillingHandler {

    TextView servings;
    TextView calories;
    ImageView recipeImage;
    TextView recipeName;
    ArrayList<ShoppingItem> sItemglobal;
    List Listtasks;
    /**
     * minusFlag and plusFlag are set by the ingredient buttons; alreadyAdded records whether the
     * last favourites scan found this recipe.
     */
    boolean minusFlag, plusFlag, alreadyAdded;
    ImageView gImageView;
    Context mContext;
    TextView method, nutritiions;
    FoodItem fItem;
    LayoutInflater inflater;
    /**
     * Refilled from the "showAd" preference on every method-button click, so it carries no state
     * between clicks by itself.
     */
    boolean showIntersitial1 = false;
    SingeltonPattern sPattern;
    TextView productdetail;
    Button fav_btn;
    private InterstitialAd interstitial;
    InterstitialAd mInterstitialAd;
    TextView title;
    BillingProcessor bp;
    int resourceID;
    TextView servetxt, ingtxt, caltxt, calLabel;
    ImageView serveicon, ingicon;
    TextView time, ingredients, calicon;
    ImageView textsettingicon;
    String[] ingredientArray;
    /**
     * Text size in sp handed to method.setTextSize when the dialog's Set button is pressed.
     * onCreate starts it at 12.
     */
    int seekbarvalue;
    Button method_btn;
    TextView ingredientCount;
    /**
     * Swatch images for the colour grid, shown in this order. Position i in the grid picks
     * colorIDs[i], and both arrays hold nine entries, so every swatch has a colour.
     */
    Integer[] imageIDs = {R.drawable.first, R.drawable.second, R.drawable.third,
            R.drawable.fourth, R.drawable.sixth, R.drawable.seventh,
            R.drawable.eighth, R.drawable.nineth, R.drawable.tenth};

    String[] colorIDs = {"#0099cc", "#000000", "#7d4b4b","#9fc05a","#ff8b5a","#ff4081","#ffce00","#684D91","#63ffbb"};
    ImageView ivb;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main2);
        Toolbar toolbar = (Toolbar) findViewById(org.garrorex.apps.sandwich.R.id.toolbar);

        serveicon = (ImageView) findViewById(R.id.serveicon2);
        ingicon = (ImageView) findViewById(R.id.ingicon);
        servetxt = (TextView) findViewById(R.id.servetext);
        ingtxt = (TextView) findViewById(R.id.ing_txt);
        calicon = (TextView) findViewById(R.id.calicon);
        caltxt = (TextView) findViewById(R.id.caltxt);

        // This activity is also the billing handler, so the callbacks at the end of the class
        // receive this processor's events.
        bp = new BillingProcessor(Main2Activity.this, getResources().getString(R.string.billinglicenseKey), Main2Activity.this);

        // Requests an ad right away so that one may already be loaded the first time
        // showInterstitial runs.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);

        sPattern = SingeltonPattern.getInstance();
        loadJSONFromAsset();

        // The parsed list replaces the singleton's food items. loadJSONFromAsset also stores the
        // list there itself before returning it.
        sPattern.setFoodItems(loadJSONFromAsset());
        // The recipe must be in the intent, because the next line dereferences it at once.
        fItem = (FoodItem) getIntent().getSerializableExtra("recipie");

        // Splits the nutrition text on LF or CRLF line breaks. setValues reads the calorie figure
        // from the first of these lines.
        ingredientArray = fItem.getNutriInfo().split("\\r?\\n");

        // mContext must be set before addIngredients, which builds its DatabaseHandler instances
        // from it.
        mContext = this;

        addIngredients(fItem);
        // initializeView binds the TextViews and ImageViews that setValues writes into, so it has
        // to run first.
        initializeView();
        setValues();
        productdetail.setText(fItem.getRecipename());

        setSupportActionBar(toolbar);


        seekbarvalue = 12;
        fav_btn = (Button) findViewById(R.id.fav);
        fav_btn.setBackgroundResource(R.drawable.like);
        // Needs fav_btn assigned and the "like" background set. It switches the icon to "dislike"
        // only when the recipe is already a favourite.
        enableDisableFav_Button();


        // With no favourites at all, the recipe is simply added. Otherwise a case-insensitive name
        // match deletes that favourite and restores the "like" icon, and no match adds it. For
        // example, stored "Pasta Salad" and current "pasta salad" count as a match, so the click
        // removes the favourite.
        fav_btn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                DatabaseHandler handler = new DatabaseHandler(Main2Activity.this);

                favouriteobject favItem = new favouriteobject();
                favItem.setRecipeName(fItem.getRecipename());

                ArrayList<favouriteobject> data = handler.getAllFavourite();

                if (data.size() == 0) {

                    add_fav(favItem);
                    fav_btn.setBackgroundResource(R.drawable.dislike);

                }

                if (data.size() > 0) {
                    Locale locale = new Locale("en", "");

                    for (int j = 0; j < data.size(); j++) {

                        if (data.get(j).getRecipeName().toLowerCase(Locale.getDefault()).contentEquals(fItem.getRecipename().toLowerCase(Locale.getDefault()))) {
                            alreadyAdded = true;
                            handler.deleteFavourite(data.get(j));
                            fav_btn.setBackgroundResource(R.drawable.like);
                            break;
                        } else {

                            alreadyAdded = false;
                        }

                    }

                    for (int k = 0; k < data.size(); k++) {

                        if (data.get(k).getRecipeName().toLowerCase(Locale.getDefault()).contentEquals(fItem.getRecipename().toLowerCase(Locale.getDefault()))) {
                            alreadyAdded = true;
                            fav_btn.setBackgroundResource(R.drawable.like);
                            handler.deleteFavourite(data.get(k));
                            break;
                        } else {

                            alreadyAdded = false;
                        }

                    }

                    if (!alreadyAdded) {

                        add_fav(favItem);
                        fav_btn.setBackgroundResource(R.drawable.dislike);
                    }
                }

                // Reloads favourites from the database into the singleton so that other screens
                // see the change.
                SingeltonPattern.getInstance().setFavRecipes(handler.getAllFavourite());

            }
        });

       method_btn = (Button) findViewById(R.id.method_btn);
        method_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent in = new Intent(Main2Activity.this,MethodNutriDetail.class);
                in.putExtra("recipie", fItem);
                startActivity(in);
                showInterstitial();

            }
        });

        // Each click opens the method screen first. It then decides on an ad or on Main3Activity
        // from the purchase state and two preference values.
        method_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent in = new Intent(Main2Activity.this, MethodNutriDetail.class);

                in.putExtra("recipie", fItem);
                startActivity(in);

                SharedPreferences pfs = getSharedPreferences("", MODE_PRIVATE);
                showIntersitial1 = pfs.getBoolean("showAd", true);
                boolean productFlag = bp.isPurchased(getResources().getString(R.string.productID));

                // While the product is purchased, this counter climbs 1, 2, 3, 4, 5 over five
                // clicks. On the sixth click it reads 5, Main3Activity opens and the counter
                // resets to 0.
                int counter = pfs.getInt("ad_counter", 0);

                if (productFlag && counter == 5) {
                    Intent intent = new Intent(Main2Activity.this, Main3Activity.class);
                    startActivity(intent);
                    pfs.edit().putInt("ad_counter", 0).apply();
                }
                // This test uses the local counter read before the reset, so the click that resets
                // the counter does not also increment it.
                if (productFlag && counter < 5) {
                    counter = pfs.getInt("ad_counter", 0) + 1;
                    pfs.edit().putInt("ad_counter", counter).apply();
                }

                // Ads are shown on every other click when not purchased
                if (showIntersitial1 && !productFlag) {
                    showInterstitial();

                    pfs.edit().putBoolean("showAd", false).apply();
                } else if (!showIntersitial1 && !productFlag) {
                    // When not purchased and the flag is false, the flag flips back to true and
                    // Main3Activity opens in place of an ad.
                    pfs.edit().putBoolean("showAd", true).apply();

                    Intent intent = new Intent(Main2Activity.this, Main3Activity.class);
                    startActivity(intent);

                }

            }
        });

    }

    /**
     * Does nothing once the product is purchased. If no ad is loaded yet, it shows a toast and
     * starts a new request so that a later call may find one ready.
     */
    private void showInterstitial() {
        boolean productFlag = bp.isPurchased(getResources().getString(R.string.productID));
        if (!productFlag) {

            if (mInterstitialAd.isLoaded()) {
                mInterstitialAd.show();
            } else {
                Toast.makeText(this, "Not Loaded", Toast.LENGTH_SHORT).show();

                AdRequest adRequest = new AdRequest.Builder().build();
                mInterstitialAd.loadAd(adRequest);
            }

            // Replaced on every call. After the user closes an ad, a fresh one is requested so the
            // next call has something to show.
            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    AdRequest adRequest = new AdRequest.Builder().build();
                    mInterstitialAd.loadAd(adRequest);
                }
            });

        }
    }


    /**
     * Inserts the favourite through a new DatabaseHandler. The caller updates the button icon.
     */
    public void add_fav(favouriteobject item) {
        DatabaseHandler db = new DatabaseHandler(this);

        Log.d("Insert: ", "Inserting ..");
        db.addFavourite(item);

        Log.d("Reading: ", "Reading all contacts..");

    }

    /**
     * Reads the whole raw resource into a buffer sized by available(), decodes it as UTF-8 and
     * walks the "Southern" array. It keeps only entries whose "Ingredient Type" contains
     * "Nutribullet". On IOException it returns null without touching the singleton. On
     * JSONException it keeps the items parsed so far, stores them and returns them.
     */
    public ArrayList<FoodItem> loadJSONFromAsset() {
        String json = null;
        ArrayList<FoodItem> items = new ArrayList<FoodItem>();
        try {
            InputStream is1 = getResources().openRawResource(R.raw.southeren);
            int size = is1.available( );
            byte[] buffer = new byte[size];
            is1.read(buffer);
            is1.close( );

            json = new String(buffer, "UTF-8");
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }

        try {

            sPattern = SingeltonPattern.getInstance();

            JSONObject obj = new JSONObject(json);
            JSONArray m_jArry = obj.getJSONArray("Southern");

            for (int i = 0; i < m_jArry.length(); i++) {
                JSONObject jo_inside = m_jArry.getJSONObject(i);

                if (jo_inside.getString("Ingredient Type").contains("Nutribullet")) {
                    FoodItem item = new FoodItem();
                    // Each line of the ingredients text becomes one row in addIngredients. A line
                    // containing ":" is shown there as a bold header.
                    String[] ingredientArray = jo_inside.getString("Ingredients").split("\\r?\\n");

                    item.setIngredientsArray(ingredientArray);
                    item.setRecipename(jo_inside.getString("Recipe Name"));
                    item.setIngredients(jo_inside.getString("Ingredients"));
                    item.setMethod(jo_inside.getString("Method"));
                    item.setIngredientType(jo_inside.getString("Ingredient Type"));
                    item.setMealType(jo_inside.getString("Meal Type"));
                    item.setFoodType(jo_inside.getString("Food Type"));
                    item.setServings(jo_inside.getString("No. of Servings"));
                    item.setCaloriesBudget(jo_inside.getString("Calorie Budget"));
                    item.setNutriInfo(jo_inside.getString("Nutritional Information"));

                    // The favourites table is queried again for each kept entry, and its names are
                    // compared with this entry's name.
                    DatabaseHandler handler = new DatabaseHandler(this);
                    ArrayList<favouriteobject> dataFav = handler.getAllFavourite();

                    // A recipe is marked "dislike" when a favourite's name equals this recipe's
                    // name, ignoring case, as the favourite button compares them.
                    if (dataFav != null) {
                        for (int k = 0; k < dataFav.size(); k++) {
                            if (dataFav.get(k).getRecipeName().toLowerCase(Locale.getDefault()).contentEquals(jo_inside.getString("Recipe Name").toString().toLowerCase(Locale.getDefault()))) {
                                item.setFav("dislike");

                            }
                        }
                    }
                    items.add(item);

                }

            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Stores the list in the singleton as well as returning it, so callers that ignore the
        // return value still refresh the shared catalogue.
        sPattern.setFoodItems(items);
        return items;

    }

    /**
     * Scans all favourites for a case-insensitive match with the current recipe name. On a match
     * it sets alreadyAdded and shows the "dislike" icon. With no match, the background set in
     * onCreate stays.
     */
    public void enableDisableFav_Button() {

        DatabaseHandler handler = new DatabaseHandler(this);
        ArrayList<favouriteobject> data = handler.getAllFavourite();
        SingeltonPattern pattern = SingeltonPattern.getInstance();


        for (int i = 0; i < data.size(); i++) {

            if (fItem.getRecipename().toLowerCase(Locale.getDefault()).contentEquals(data.get(i).getRecipeName().toLowerCase(Locale.getDefault()))) {
                alreadyAdded = true;
                fav_btn.setBackgroundResource(R.drawable.dislike);
            }

        }

    }


    /**
     * Binds the detail views. The text-settings icon opens the size and colour dialog for the
     * method text.
     */
    public void initializeView() {
        servings = (TextView) findViewById(R.id.mealtypevalue);
        calories = (TextView) findViewById(R.id.foodtypevalue);
        method = (TextView) findViewById(R.id.method);
        recipeImage = (ImageView) findViewById(R.id.recipieimage);
        recipeName = (TextView) findViewById(R.id.titletext);
        nutritiions = (TextView) findViewById(R.id.nutritionalfacts);
        productdetail = (TextView) findViewById(R.id.product_details_title);
        textsettingicon = (ImageView) findViewById(R.id.textsettingsicon);
        textsettingicon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                seekbarTextSize();

            }
        });


    }

    public void setValues() {
        SpannableStringBuilder sb = new SpannableStringBuilder();

        sb.append("\n");
        sb.append(Html.fromHtml("<sup>five</sup>"+"/"+"<sub>9</sub>"));
        sb.append("\n");

        List allMatches = new ArrayList();

        // Collects quantity tokens from the ingredients: whole numbers, decimals, fractions and
        // mixed numbers. For "1 1/2 cups flour, 0.5 tsp salt, 2 eggs" it finds "1 1/2", "0.5" and
        // "2". In "2 eggs" the optional part fails because no "/" follows, so only "2" is kept.
        Pattern pattern = Pattern.compile("\\d{1,5}([.]\\d{1,3}|(\\s\\d{1,5})?[/]\\d{1,3})?");

        String input = fItem.getIngredients();
        Matcher m = pattern.matcher(input);

        while (m.find()) {
            allMatches.add(m.group());
        }

        // Keeps every digit of the first nutrition line. "Calories: 350 kcal" gives "350", but
        // "350 kcal, 12 g fat" gives "35012" because all digits are joined together.
        String s = ingredientArray[0].replaceAll("\\D+", "");
        servings.setText(fItem.getServings());
        calories.setText(s + " calories");
        recipeImage.setScaleType(ImageView.ScaleType.FIT_XY);
        recipeName.setText(fItem.getRecipename());
        nutritiions.setText(fItem.getNutriInfo());
        // The image is looked up in the assets folder under the exact recipe name plus ".jpg", so
        // the file name must match the name, case included.
        String impath = "file:///android_asset/southeren/" + fItem.getRecipename()+".jpg";

        Picasso.with(mContext).load(impath).into(recipeImage);
         servetxt.setText(fItem.foodType);
        ingtxt.setText(fItem.ingredientType);
        calicon.setText(fItem.caloriesBudget);
        caltxt.setText("No of Calories");

       // Exact, case-sensitive match on the ingredient type. "Fish" and "Seafood" share one icon,
       // and any unlisted type keeps whatever image the layout gave ingicon.
       switch(fItem.ingredientType){
            case "Turkey" :
                ingicon.setImageResource(R.drawable.turkey);

                break;
            case "Chicken":
                ingicon.setImageResource(R.drawable.chicken);
                break;
           case "Beef" :
                ingicon.setImageResource(R.drawable.beef);
                break;
           case "Egg":
               ingicon.setImageResource(R.drawable.egg);
               break;
           case "Fish" :
               ingicon.setImageResource(R.drawable.fish);
                break;
            case "Seafood":
                ingicon.setImageResource(R.drawable.fish);
                break;

            case "Nuts" :
                ingicon.setImageResource(R.drawable.nuts);
                break;
           case "Chocolate" :
               ingicon.setImageResource(R.drawable.chocolate);
                break;

            case "Pasta":
                ingicon.setImageResource(R.drawable.pasta);
                break;
            case "Fruit" :
                ingicon.setImageResource(R.drawable.apple);
                break;
            case "Vegetable":
                ingicon.setImageResource(R.drawable.carrot);
                break;
            case "Bread":
                ingicon.setImageResource(R.drawable.bread);
                break;
            case "Cereal":
                ingicon.setImageResource(R.drawable.cereals);
                break;
            case "Starch":
                ingicon.setImageResource(R.drawable.starch);
                break;

        }

       // Tested in order, and the first substring found wins. "Dinner Wrap" gets the wrap icon
       // because "Wrap" is checked before "Dinner". A type matching none of the four keeps the
       // layout default.
       if(fItem.foodType.contains("Sandwich")){
            serveicon.setImageResource(R.drawable.sandwich);

        }else if(fItem.foodType.contains("Wrap")){
            serveicon.setImageResource(R.drawable.wrap);

        }else if(fItem.foodType.contains("Dinner")){
            serveicon.setImageResource(R.drawable.mealtype);

        }else if(fItem.foodType.contains("Snack")){
            serveicon.setImageResource(R.drawable.snack);

        }
        method.setText(fItem.getMethod());

    }


    /**
     * Inflates one row per ingredient line into optionlist. Each row's starting state comes from a
     * database lookup by the line's own text. Lines with stored entries show minus and the tag
     * "negative". Lines without entries show plus and the tag "positive", except header lines.
     */
    public void addIngredients(FoodItem fItem) {
        inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout checkBoxLayout = (LinearLayout) findViewById(R.id.optionlist);
        final String[] options = fItem.getIngredientsArray();

        for (int i = 0; i < fItem.getIngredientsArray().length; i++) {


            View view = inflater.inflate(R.layout.ingredientitem, checkBoxLayout, false);
            TextView ctv = (TextView) view.findViewById(R.id.text);
            final ImageView ivb = (ImageView) view.findViewById(R.id.button);

            DatabaseHandler handler = new DatabaseHandler(mContext);
            ArrayList items = new ArrayList();
            ArrayList<ShoppingItem> data3 = handler.getRecipeName(options[i]);
            final int j = i;

            // Lines containing ":" are section headers and get no button state
            if (data3.size() == 0 && !fItem.getIngredientsArray()[i].contains(":")) {
                ivb.setImageResource(R.drawable.plus);
                ivb.setTag("positive");
            }
            if (data3.size() > 0) {
                ivb.setImageResource(R.drawable.minus);
                ivb.setTag("negative");
            }

            // Holds the last row's button after building, and the clicked button afterwards.
            gImageView = ivb;

            ivb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    gImageView = ivb;
                    DatabaseHandler db = new DatabaseHandler(mContext);


                    // checkFlag stops the second branch from running in the same click. Without
                    // it, the tag just set to "negative" would make the click add the item and
                    // then remove it at once.
                    boolean checkFlag = false;
                    if (ivb.getTag() == "positive") {
                        ivb.setImageResource(R.drawable.minus);
                        minusFlag = true;
                        plusFlag = false;
                        // The shopping item pairs the recipe name with the ingredient line text.
                        ShoppingItem sitem = new ShoppingItem(fItem.getRecipename(), options[j]);
                        add(sitem, v);
                        checkFlag = true;
                        ivb.setTag("negative");
                    }

                    if (ivb.getTag() == "negative" && !checkFlag) {
                        ivb.setImageResource(R.drawable.plus);
                        DatabaseHandler handler2 = new DatabaseHandler(mContext);
                        // Looks the entries up again at click time, so an entry added earlier in
                        // this session is found and deleted.
                        ArrayList<ShoppingItem> data2 = handler2.getRecipeName(options[j]);

                        delete(data2, v);
                        ivb.setTag("positive");

                    }
                }

            });

            ctv.setText(options[i]);

           if (fItem.getIngredientsArray()[i].contains(":") && fItem.getIngredientsArray()[i].contains("")) {
                ctv.setTypeface(Typeface.DEFAULT_BOLD);
            }
            // Rows are added in ingredient order, so the list on screen follows the order of lines
            // in the recipe text.
            checkBoxLayout.addView(view);
        }
    }


    /**
     * Inserts the item and shows a snackbar. Its action opens ShoppingListActivity and finishes
     * this activity, so Back does not return to this recipe.
     */
    public void add(ShoppingItem item, View v) {
        DatabaseHandler db = new DatabaseHandler(mContext);
        Log.d("Insert: ", "Inserting ..");
        db.addContact(item);
        Log.d("Reading: ", "Reading all contacts..");

        String msg = "Ingredient Added";

        Snackbar.make(v, Html.fromHtml("<font color=\"#ffffff\">"+msg+"</font>"), Snackbar.LENGTH_LONG).setAction(Html.fromHtml("<font color=\"#b4ac01\">View Shopping List</font>"), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent in = new Intent(Main2Activity.this, ShoppingListActivity.class);
                startActivity(in);
                finish();

            }
        }).show();

    }

    /**
     * Deletes each entry it was given, and an empty list deletes nothing but still shows the
     * snackbar. Unlike add, the snackbar action here opens the shopping list without finishing
     * this activity.
     */
    public void delete(ArrayList<ShoppingItem> data, View v) {

        DatabaseHandler handler = new DatabaseHandler(mContext);

        if (data.size() > 0) {
            for (int j = 0; j < data.size(); j++) {
                handler.deleteContact(data.get(j));
            }
        }
        String msg = "Ingredient Item Deleted";
        Snackbar.make(v, Html.fromHtml("<font color=\"#ffffff\">"+msg+"</font>"), Snackbar.LENGTH_LONG).setAction("View List", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent in = new Intent(Main2Activity.this, ShoppingListActivity.class);
                startActivity(in);

            }
        }).show();

    }


    /**
     * Builds a dialog with a size slider and a colour grid. The slider runs 0 to 40 and starts at
     * the last chosen size, because seekbarvalue is a field that persists between dialogs.
     */
    public void seekbarTextSize(){

        AlertDialog.Builder alert = new AlertDialog.Builder(this);

        LayoutInflater inflater2 = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater2.inflate(R.layout.textsizedialoge, (ViewGroup) findViewById(R.id.root));



        SeekBar seekbar = (SeekBar) layout.findViewById(R.id.textsizeseekbar);
        seekbar.setMax(40);
        seekbar.setProgress(seekbarvalue);

        seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar seekbar, int progress, boolean comingFromUser) {

                // Any value of 10 or less is stored as 12. Dragging to 8 and pressing Set gives
                // size 12, while dragging to 25 gives 25.
                if (progress > 10) {
                    seekbarvalue = progress;
                } else {

                    seekbarvalue = 12;
                }

            }

            public void onStartTrackingTouch(SeekBar seekbar) {
            }

            public void onStopTrackingTouch(SeekBar seekbar) {
            }


        });

        // Only Set applies the size. Cancel leaves the text unchanged, but the slider value is
        // already saved in seekbarvalue and will be the start position next time.
        alert.setPositiveButton("Set", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {

                method.setTextSize(seekbarvalue);
            }
        });
        alert.setNegativeButton("Cancel", null);

        GridView gridView = (GridView) layout.findViewById(R.id.gridview);
        gridView.setAdapter(new ImageAdapter(this));

        // A colour is applied as soon as a swatch is tapped, regardless of whether the dialog then
        // ends with Set or Cancel.
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                method.setTextColor(Color.parseColor(colorIDs[position]));

            }
        });
        alert.setView(layout);
        alert.create().show();
    }


    /**
     * Feeds the colour grid from imageIDs. Each item's id and value is just its position, and the
     * grid click handler uses that position to index colorIDs.
     */
    public class ImageAdapter extends BaseAdapter {
        private Context context;


        public ImageAdapter(Context c) {
            context = c;

        }

        //---returns the number of images---
        public int getCount() {
            return imageIDs.length;
        }

        //---returns the ID of an item---
        public Object getItem(int iPosition) {
            return iPosition;
        }

        public long getItemId(int iPosition) {
            return iPosition;
        }

        //---returns an ImageView view---
        public View getView(int iPosition, View iconView, ViewGroup viewGroup) {
            ImageView imageView;
            // Recycled views are reused as they are. New ones are 185 by 185 pixels, with a
            // 5-pixel padding and center cropping.
            if (iconView == null) {
                imageView = new ImageView(Main2Activity.this);
                imageView.setLayoutParams(new GridView.LayoutParams(185, 185));
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imageView.setPadding(5, 5, 5, 5);
            } else {
                imageView = (ImageView) iconView;
            }

           imageView.setImageResource(imageIDs[iPosition]);
            return imageView;
        }
    }

    /*********************************************Remove Ads***************************************************/

    @Override
    public void onBillingInitialized() {
         // Loads owned purchases once billing is ready, so that later isPurchased checks reflect
         // the store's records.
         bp.loadOwnedPurchasesFromGoogle();
    }

    @Override
    public void onProductPurchased(@NonNull String productId, @Nullable TransactionDetails details) {

    }

    @Override
    public void onPurchaseHistoryRestored() {

    }

    @Override
    public void onBillingError(int errorCode, @Nullable Throwable error) {
        Log.d("error code :", String.valueOf(errorCode));
        // Logs every error code. For this one code it starts a purchase flow for the product id
        // given here.
        if (errorCode == 102) {
            bp.purchase(null, "weight_loss");
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
         // The billing processor sees the result first, and only results it does not handle reach
         // the superclass.
         if (!bp.handleActivityResult(requestCode, resultCode, data)) {
             super.onActivityResult(requestCode, resultCode, data);
         }

        }
}
