/*
 * Backs the favourites list with recipe cards, using the same shared-list, separator-set and
 * view-holder scheme as DinnerAdapter. Each card also shows icons chosen from the recipe's
 * ingredient and meal types, its calorie budget, and a lock over premium recipes. The lock depends
 * on a BillingProcessor created in the constructor, which getView queries for a product id each
 * time it binds a row. Tapping a row opens the detail screen with that recipe.
 */
package org.garrorex.apps.meditranianrecipes;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.TransactionDetails;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.NativeExpressAdView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.TreeSet;

public class FavouriteAdapter extends BaseAdapter implements BillingProcessor.IBillingHandler {
    /**
     * Static and shared by every instance, so the most recent constructor call decides which list
     * all of them show.
     */
    private static ArrayList<FoodItem> listContact ;

    TypedArray imgs;
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_SEPARATOR = 1;
    private static final int TYPE_MAX_COUNT = TYPE_SEPARATOR + 1;

    private TreeSet mSeparatorsSet = new TreeSet();
    BillingProcessor bp;
    private LayoutInflater mInflater;
    Context mContext;
    /**
     * Sets no context, inflater or billing processor, and leaves the shared list as it was.
     */
    public FavouriteAdapter() {

    }

    public FavouriteAdapter(Context context, ArrayList<FoodItem> results) {
        listContact = results;
        mInflater = LayoutInflater.from(context);

        mContext = context;

        imgs = mContext.getResources().obtainTypedArray(R.array.lunch_imgs);
        imgs.recycle();
        // Every adapter constructed gets its own billing processor, bound to its context and using
        // this adapter for callbacks.
        bp = new BillingProcessor(mContext, mContext.getResources().getString(R.string.billinglicenseKey), this);


    }

    public void addItem(final FoodItem item) {
        listContact.add(item);
        notifyDataSetChanged();
    }

    /**
     * Appends the item and records its index, so getItemViewType reports that row as an ad row.
     */
    public void addSeparatorItem(final FoodItem item) {
        listContact.add(item);
        // save separator position
        mSeparatorsSet.add(listContact.size() - 1);
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return mSeparatorsSet.contains(position) ? TYPE_SEPARATOR : TYPE_ITEM;
    }

    @Override
    public int getViewTypeCount() {
        return TYPE_MAX_COUNT;
    }

    @Override
    public int getCount() {
        return  listContact.size();
    }

    @Override
    public Object getItem(int position) {
        return listContact.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View v = convertView;

        ViewHolder holder;

        // Ad rows get a holder with null fields; only recipe rows are filled in below.
        if (convertView == null) {

            holder = new ViewHolder();
            int type = getItemViewType(position);
            System.out.println("getView " + position + " " + v + " type = " + type);
            switch (type) {
                case TYPE_ITEM:
                    v = mInflater.inflate(R.layout.cardview, null);

                    holder.ingredient=(TextView)v.findViewById(R.id.ingredientvalue);
                    holder.mealtype=(TextView)v.findViewById(R.id.mealtypevalue);
                    holder.foodtype=(TextView)v.findViewById(R.id.foodtypevalue);
                    holder.recipeImage=(ImageView)v.findViewById(R.id.recipieimage);
                    holder.recipiename=(TextView)v.findViewById(R.id.titletext);
                    holder.fav_btn=(ImageView)v.findViewById(R.id.fav_icon);
                    holder.lock=(ImageView)v.findViewById(R.id.lockView);
                    holder.ingicon = (ImageView) v.findViewById(R.id.ingicon);
                    holder.serveicon = (ImageView) v.findViewById(R.id.serveicon);
                    holder.calory_icon = (TextView) v.findViewById(R.id.caloriesicon);
                    break;
                case TYPE_SEPARATOR:
                    v = mInflater.inflate(R.layout.list_fruit, null);
                    NativeExpressAdView adView= (NativeExpressAdView)v.findViewById(R.id.adView);
                    AdRequest adRequest = new AdRequest.Builder().build();
                    adView.loadAd(adRequest);
                    break;
            }

            v.setTag(holder);
        }
        else {
            // Recycling is per view type, so this holder matches the row's type.
            holder=(ViewHolder)convertView.getTag();
        }


        int getype=getItemViewType(position);
        if(getype==TYPE_ITEM){

            holder.ingredient.setText(listContact.get(position).getIngredientType().toString());
            holder.mealtype.setText(listContact.get(position).getMealType().toString());
            holder.foodtype.setText(listContact.get(position).getFoodType().toString());
            holder.recipiename.setText(listContact.get(position).getRecipename().toString());
            holder.recipeImage.setScaleType(ImageView.ScaleType.FIT_XY);

            // The favourite button is hidden on every recipe card in this list.
            holder.fav_btn.setVisibility(View.INVISIBLE);
            Picasso.with(mContext)
                    // Here, you can pass an image resource (R.drawable.myImage) or an URL ("http://....")
                    .load("file:///android_asset/southeren/"+listContact.get(position).getRecipename()+".jpg")
                    .into(holder.recipeImage);
            // A switch on a String compares with equals, so matches are exact and case-sensitive,
            // and a null type throws NullPointerException. Seafood and Fish share one icon. A type
            // not listed here leaves the icon view unchanged, which on a recycled card means the
            // earlier recipe's icon.
            switch (listContact.get(position).ingredientType) {
                case "Seafood":
                    holder.ingicon.setImageResource(R.drawable.fish);
                    break;
                case "Vegetable":
                    holder.ingicon.setImageResource(R.drawable.carrot);
                    break;
                case "Egg":
                    holder.ingicon.setImageResource(R.drawable.egg);
                    break;
                case "Fruit":
                    holder.ingicon.setImageResource(R.drawable.apple);
                    break;
                case "Starch":
                    holder.ingicon.setImageResource(R.drawable.starch);
                    break;
                case "Cereal":
                    holder.ingicon.setImageResource(R.drawable.cereals);
                    break;
                case "Beef":
                    holder.ingicon.setImageResource(R.drawable.beef);
                    break;
                case "Chicken":
                    holder.ingicon.setImageResource(R.drawable.chicken);
                    break;
                case "Bread":
                    holder.ingicon.setImageResource(R.drawable.bread);
                    break;
                case "Fish":
                    holder.ingicon.setImageResource(R.drawable.fish);
                    break;
                case "Turkey":
                    holder.ingicon.setImageResource(R.drawable.turkey);
                    break;
                case "Pasta":
                    holder.ingicon.setImageResource(R.drawable.pasta);
                    break;
                case "Chocolate":
                    holder.ingicon.setImageResource(R.drawable.chocolate);
                    break;
                case "Nuts":
                    holder.ingicon.setImageResource(R.drawable.nuts);
                    break;

            }


            // The checks run in this order with substring matches, so a meal type naming both
            // Lunch and Dinner gets the lunch icon. If none match, the icon is left unchanged.
            if (listContact.get(position).mealType.contains("Breakfast")) {
                holder.serveicon.setImageResource(R.drawable.breakfast);
            } else if (listContact.get(position).mealType.contains("Lunch")) {
                holder.serveicon.setImageResource(R.drawable.lunch);
            } else if (listContact.get(position).mealType.contains("Dinner")) {
                holder.serveicon.setImageResource(R.drawable.mealtype);
            } else if (listContact.get(position).mealType.contains("Snack")) {
                holder.serveicon.setImageResource(R.drawable.snack);
            }



            // The calorie budget string is shown exactly as stored.
            String Calories = listContact.get(position).getCaloriesBudget();
            holder.calory_icon.setText(Calories);

        }

        // YES shows the lock unless the product id from resources has been purchased, and NO hides
        // it. Any other value leaves the lock as the recycled view had it.
        if (listContact.get(position).getPremState().toString().contentEquals("YES")) {
            // Queried on every bind, so the lock follows the billing processor's purchase record
            // at that moment.
            if (bp.isPurchased(mContext.getResources().getString(R.string.productID))) {
                holder.lock.setVisibility(View.INVISIBLE);
            } else {
                holder.lock.setVisibility(View.VISIBLE);
            }

        }
        if (listContact.get(position).getPremState().toString().contentEquals("NO")){
            holder.lock.setVisibility(View.INVISIBLE);
        }



            // Set again on every bind so a recycled view opens the item at its current position.
            v.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    FoodItem item = listContact.get(position);
                    Intent intent = new Intent(mContext, Main2Activity.class);
                    intent.putExtra("recipie", item);
                    mContext.startActivity(intent);

                }

            });


            return v;


    }

    /**
     * Only tells the list to redraw from the shared list; it adds or removes nothing.
     */
    public void updateList(){
        notifyDataSetChanged();
    }
    private class ViewHolder
    {
        ImageView foodName;
        TextView ingredient ;
        TextView mealtype ;
        TextView foodtype ;
        TextView recipiename ;
        TextView calory_icon;
        ImageView recipeImage;
        ImageView fav_btn;
        ImageView lock;
        ImageView ingicon;
        ImageView serveicon;
    }

    /**
     * All four billing callbacks are empty, so a new purchase changes the locks only when rows are
     * bound again and isPurchased is queried anew.
     */
    @Override
    public void onProductPurchased(@NonNull String productId, @Nullable TransactionDetails details) {

    }

    @Override
    public void onPurchaseHistoryRestored() {

    }

    @Override
    public void onBillingError(int errorCode, @Nullable Throwable error) {

    }

    @Override
    public void onBillingInitialized() {

    }
}
