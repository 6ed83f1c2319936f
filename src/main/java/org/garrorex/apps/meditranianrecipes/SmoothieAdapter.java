/*
 * ListView adapter that mixes FoodItem recipe cards with ad rows, the ad rows at the positions
 * added through addSeparatorItem. Cards show ingredient type, meal type, food type, name and an
 * asset image loaded by Picasso. Ad rows hold a native express ad that loads when the row is first
 * inflated. Rows are recycled through a ViewHolder tag. A click on any row starts Main2Activity
 * with that position's FoodItem. updateList only re-notifies the ListView, for callers that
 * changed the list they passed in.
 */
package org.garrorex.apps.meditranianrecipes;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.NativeExpressAdView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.TreeSet;

public class SmoothieAdapter extends BaseAdapter {
    /**
     * Each SmoothieAdapter keeps its own list, which the click handlers of its rows read.
     */
    private ArrayList<FoodItem> listContact;
    Context mContext;
    private LayoutInflater mInflater;
    /**
     * List indexes of the ad rows, stored as boxed Integers. Entries are only ever added, by
     * addSeparatorItem.
     */
    private TreeSet mSeparatorsSet = new TreeSet();
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_SEPARATOR = 1;
    private static final int TYPE_MAX_COUNT = 2;
    /**
     * Leaves the list and the inflater null, so getView and getCount need the two-argument
     * constructor.
     */
    public SmoothieAdapter() {
    }

    public SmoothieAdapter(Context context, ArrayList<FoodItem> results) {
        // Keeps the caller's list by reference, so items the caller adds later also show after
        // updateList.
        listContact = results;
        mInflater = LayoutInflater.from(context);
        this.mContext = context;
    }

    public void addItem(final FoodItem item) {
        listContact.add(item);
        notifyDataSetChanged();
    }

    public void addSeparatorItem(final FoodItem item) {
        listContact.add(item);
        // save separator position
        mSeparatorsSet.add(listContact.size() - 1);
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Any position not recorded as a separator is a recipe card.
        return mSeparatorsSet.contains(position) ? TYPE_SEPARATOR : TYPE_ITEM;
    }

    @Override
    public int getCount() {
        return listContact.size();
    }

    @Override
    public Object getItem(int i) {
        return listContact.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public int getViewTypeCount() {
        // Separate recycling pools per type keep a card from being handed to an ad position and
        // the other way round.
        return TYPE_MAX_COUNT;
    }

    private class ViewHolder {
        TextView ingredient;
        TextView mealtype;
        ImageView foodName;
        TextView foodtype;
        TextView recipiename;
        ImageView recipeImage;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        View v = convertView;
        int type = getItemViewType(position);
        if (convertView == null) {

            holder = new ViewHolder();
            type = getItemViewType(position);
            // Prints the position and type of each freshly built row to standard output.
            System.out.println("getView " + position + " " + convertView + " type = " + type);

            switch (type) {
                case TYPE_ITEM:
                    v = mInflater.inflate(R.layout.cardview, null);
                    holder.ingredient = (TextView) v.findViewById(R.id.ingredientvalue);
                    holder.mealtype = (TextView) v.findViewById(R.id.mealtypevalue);
                    holder.foodtype = (TextView) v.findViewById(R.id.foodtypevalue);
                    holder.recipeImage = (ImageView) v.findViewById(R.id.recipieimage);
                    holder.recipiename = (TextView) v.findViewById(R.id.titletext);
                    break;

                case TYPE_SEPARATOR:
                    v = mInflater.inflate(R.layout.list_fruit, null);
                    NativeExpressAdView adView = (NativeExpressAdView) v.findViewById(R.id.adView);

                    // Initiate a generic request to load it with an ad
                    adView.loadAd(new AdRequest.Builder().build());
                    break;
            }
            // The ad row's holder is stored empty, so its fields remain null. The fill below skips
            // such rows by checking the type again.
            v.setTag(holder);

        } else {
            holder = (ViewHolder) v.getTag();
        }
        // Only recipe cards have holder fields to fill.
        if (getItemViewType(position) == TYPE_ITEM) {
            holder.ingredient.setText(listContact.get(position).getIngredientType().toString());
            holder.mealtype.setText(listContact.get(position).getMealType().toString());
            holder.foodtype.setText(listContact.get(position).getFoodType().toString());
            holder.recipiename.setText(listContact.get(position).getRecipename().toString());
            holder.recipeImage.setScaleType(ImageView.ScaleType.FIT_XY);
            // Loads from the southeren asset folder using the recipe name plus .jpg, so the asset
            // file name must match the recipe name exactly.
            Picasso.with(mContext).load("file:///android_asset/southeren/" + listContact.get(position).getRecipename() + ".jpg").into(holder.recipeImage);
        }
        // A new listener is attached on each bind so recycled rows open the item at their current
        // position.
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads this adapter's list, so the row opens the recipe it shows.
                FoodItem fItem = listContact.get(position);
                Intent intent = new Intent(mContext, Main2Activity.class);
                // Passes the FoodItem as a Serializable under "recipie", the key Main2Activity is
                // given by the other screens too.
                intent.putExtra("recipie", fItem);
                mContext.startActivity(intent);

            }
        });


        return v;
    }
    public void updateList(){
        this.notifyDataSetChanged();
    }
}
