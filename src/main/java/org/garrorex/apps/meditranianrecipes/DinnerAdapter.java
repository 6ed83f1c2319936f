/*
 * Backs a ListView of recipe cards mixed with ad rows. Recipe rows and ad rows sit in one list,
 * and the positions of the ad rows are kept in a set. getItemViewType reads that set, so the
 * ListView recycles each row only as a view of the same kind. getView inflates a card or an ad
 * layout on first use and caches the card's views in a holder stored as the view's tag. It then
 * fills the card from the item and makes a tap open the detail screen with that item.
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

public class DinnerAdapter extends BaseAdapter {
    /**
     * Static, so every instance shares one list. Constructing any adapter makes its list the
     * backing list of all the others, and a caller still holding that list sees each row added
     * here.
     */
    private static ArrayList<FoodItem> listContact ;

    private static final int TYPE_ITEM = 0;
    private static final int TYPE_SEPARATOR = 1;
    private static final int TYPE_MAX_COUNT = TYPE_SEPARATOR + 1;

    /**
     * Holds the list indexes of ad rows. The indexes stay valid because both add methods only
     * append to the end of the list.
     */
    private TreeSet mSeparatorsSet = new TreeSet();

    private LayoutInflater mInflater;
    Context mContext;
    /**
     * Sets no context or inflater and leaves the shared list as it was.
     */
    public DinnerAdapter() {

    }
    public DinnerAdapter(Context context, ArrayList<FoodItem> results) {
        listContact = results;
        mInflater = LayoutInflater.from(context);

        mContext = context;


    }

    public void addItem(final FoodItem item) {
        listContact.add(item);
        notifyDataSetChanged();
    }

    /**
     * Appends the item and records its index as an ad row. The item's own fields are not shown for
     * that row, since getView fills in only recipe rows.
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

    /**
     * Must cover both type values, 0 and 1. The ListView keeps a separate recycle pool per type,
     * which is why getView can assume a convertView matches the row's type.
     */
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
        // The position doubles as the id, so an id changes whenever rows before it move.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View v=convertView;

        ViewHolder holder;

        // First use of a slot, so inflate the layout for this row's kind. An ad row gets a holder
        // whose fields stay null; that is harmless because the fill step below runs only for
        // recipe rows.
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
                    String foodname = listContact.get(position).getRecipename().toString();
                    break;
                case TYPE_SEPARATOR:
                    v = mInflater.inflate(R.layout.list_fruit, null);
                    // Each newly inflated ad row requests its own ad, and a recycled ad row keeps
                    // the ad it already loaded.
                    NativeExpressAdView adView= (NativeExpressAdView)v.findViewById(R.id.adView);
                    AdRequest adRequest = new AdRequest.Builder().build();
                    adView.loadAd(adRequest);
                    break;
            }

            v.setTag(holder);
        }
        else {
            // A recycled view has the same type as this position, so its tag holds a holder set up
            // for that type.
            holder=(ViewHolder)convertView.getTag();


        }
        int getype=getItemViewType(position);
        if(getype==TYPE_ITEM){

            holder.ingredient.setText(listContact.get(position).getIngredientType().toString());
            holder.mealtype.setText(listContact.get(position).getMealType().toString());
            holder.foodtype.setText(listContact.get(position).getFoodType().toString());
            holder.recipiename.setText(listContact.get(position).getRecipename().toString());
            holder.recipeImage.setScaleType(ImageView.ScaleType.FIT_XY);


            // The asset path is built from the recipe name, so a recipe named X loads
            // southeren/X.jpg. Picasso fills the cached image view once the image has loaded.
            Picasso.with(mContext)
                    // Here, you can pass an image resource (R.drawable.myImage) or an URL ("http://....")
                    .load("file:///android_asset/southeren/"+listContact.get(position).getRecipename()+".jpg")
                    .into(holder.recipeImage);
        }

        // Set again on every bind so that a recycled view opens the item at its current position,
        // not the one it was first inflated for. Ad rows get the listener too and open whatever
        // item sits at their index.
        v.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                FoodItem item = listContact.get(position);
                Intent intent = new Intent(mContext,Main2Activity.class);
                intent.putExtra("recipie",item);
                mContext.startActivity(intent);
            }
        });

        return v;
    }

    private class ViewHolder
    {
        ImageView foodName;
        TextView ingredient ;
        TextView mealtype ;
        TextView foodtype ;
        TextView recipiename ;
        ImageView recipeImage;
    }
}
