/*
 * Supplies rows for a ListView of FoodItem recipes, mixing recipe cards with separator rows that
 * show an ad layout. addSeparatorItem records positions in mSeparatorsSet, and getItemViewType
 * checks that set so getView inflates either the card layout or the ad layout. Each card shows the
 * recipe's fields and picks icons from its ingredient and food type. It loads its image and
 * favourite icon from assets with Picasso and toggles a favourite in DatabaseHandler when that
 * icon is tapped. A BillingProcessor decides whether premium cards show a lock and whether a tap
 * opens Main2Activity or ProActivity. The context passed in must also implement
 * BillingProcessor.IBillingHandler.
 */
package org.garrorex.apps.meditranianrecipes;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.TransactionDetails;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Locale;
import java.util.TreeSet;

public class ListViewFoodAdapter extends BaseAdapter implements BillingProcessor.IBillingHandler {

    /**
     * Created anew on each getView call and stored as the row's tag; only card rows get their
     * fields filled, so a separator row's holder keeps null fields.
     */
    private class ViewHolder {
        TextView ingredient;
        TextView mealtype;
        TextView foodtype;
        ImageView recipeImage;
        ImageView foodName;
        TextView recipiename;
        ImageView fav_btn;
        TextView calory_icon;
        ImageView serveicon;
        ImageView ingicon;
        ImageView lock;
    }

    Context mContext;

    /**
     * Static, so every instance of this adapter works on the list passed to the most recent
     * constructor call.
     */
    private static ArrayList<FoodItem> listContact;
    private LayoutInflater mInflater;
    BillingProcessor bp;
    public ListViewFoodAdapter() {
    }

    public ListViewFoodAdapter(Context c, ArrayList<FoodItem> results) {
        listContact = results;
        mInflater = LayoutInflater.from(c);
        mContext = c;
        // The cast requires the context to implement BillingProcessor.IBillingHandler, or it
        // throws ClassCastException here. Billing callbacks go to that context, not to the handler
        // methods of this adapter.
        bp = new BillingProcessor(mContext, mContext.getResources().getString(R.string.billinglicenseKey), (BillingProcessor.IBillingHandler)mContext);

    }

    private final static int TYPE_ITEM = 0;
    private final static int TYPE_SEPARATOR = 1;
    /**
     * Two view types, 0 and 1, so getViewTypeCount reports 2 and the ListView keeps recycled views
     * of each kind apart.
     */
    private final static int TYPE_MAX_COUNT = TYPE_SEPARATOR + 1;
    /**
     * Raw TreeSet of the Integer positions in listContact that hold separator rows.
     */
    private TreeSet mSeparatorsSet = new TreeSet();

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
        // The int position is autoboxed and compared against the stored Integer positions.
        return mSeparatorsSet.contains(position) ? TYPE_SEPARATOR : TYPE_ITEM;
    }

    @Override
    public int getCount() {
        return listContact.size();
    }

    @Override
    public Object getItem(int position) {
        return listContact.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so ids shift when items are added before a row.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // The convertView passed in is replaced by a freshly inflated layout in both cases below.
        ViewHolder holder = new ViewHolder();;
        int type = getItemViewType(position);
        System.out.println("getView " + position + " " + null + " type = " + type);
        switch (type) {
            case TYPE_ITEM:
                // Inflating with a null parent means the layout root's XML layout parameters are
                // not applied.
                convertView = mInflater.inflate(R.layout.cardview, null);
                holder.ingredient = (TextView)convertView.findViewById(R.id.ingredientvalue);
                holder.mealtype = (TextView)convertView.findViewById(R.id.mealtypevalue);
                holder.foodtype = (TextView)convertView.findViewById(R.id.foodtypevalue);
                holder.recipeImage = (ImageView)convertView.findViewById(R.id.recipieimage);
                holder.recipiename = (TextView)convertView.findViewById(R.id.titletext);
                holder.fav_btn=(ImageView)convertView.findViewById(R.id.fav_icon);
                holder.calory_icon=(TextView)convertView.findViewById(R.id.caloriesicon);
                holder.serveicon=(ImageView)convertView.findViewById(R.id.serveicon);
                holder.ingicon=(ImageView)convertView.findViewById(R.id.ingicon);
                holder.lock = (ImageView)convertView.findViewById(R.id.lockView);
                break;
            case TYPE_SEPARATOR:
                convertView = mInflater.inflate(R.layout.ad_layout, null);
                break;
        }

        convertView.setTag(holder);
        if (getItemViewType(position) == TYPE_ITEM) {
            holder.ingredient.setText(listContact.get(position).getIngredientType().toString());
            holder.mealtype.setText(listContact.get(position).getMealType().toString());
            holder.foodtype.setText(listContact.get(position).getFoodType().toString());
            holder.recipiename.setText(listContact.get(position).getRecipename().toString());

            // Switch on the raw ingredientType string; a type not listed leaves ingicon as
            // inflated, and Seafood reuses the fish drawable.
            switch (listContact.get(position).ingredientType) {
                case "Fruit":
                    holder.ingicon.setImageResource(R.drawable.apple);
                    break;
                case "Bread":
                    holder.ingicon.setImageResource(R.drawable.bread);
                    break;
                case "Egg":
                    holder.ingicon.setImageResource(R.drawable.egg);
                    break;
                case "Vegetable":
                    holder.ingicon.setImageResource(R.drawable.carrot);
                    break;
                case "Cereal":
                    holder.ingicon.setImageResource(R.drawable.cereals);
                    break;
                case "Fish":
                    holder.ingicon.setImageResource(R.drawable.fish);
                    break;
                case "Chicken":
                    holder.ingicon.setImageResource(R.drawable.chicken);
                    break;
                case "Chocolate":
                    holder.ingicon.setImageResource(R.drawable.chocolate);
                    break;
                case "Turkey":
                    holder.ingicon.setImageResource(R.drawable.turkey);
                    break;
                case "Nuts":
                    holder.ingicon.setImageResource(R.drawable.nuts);
                    break;
                case "Pasta":
                    holder.ingicon.setImageResource(R.drawable.pasta);
                    break;
                case "Seafood":
                    holder.ingicon.setImageResource(R.drawable.fish);
                    break;
                case "Beef":
                    holder.ingicon.setImageResource(R.drawable.beef);
                    break;
                case "Starch":
                    holder.ingicon.setImageResource(R.drawable.starch);
                    break;
            }

            // Checked in order with contains, so a food type naming both Sandwich and Wrap gets
            // the sandwich icon; matching none of the four leaves the layout's icon.
            if (listContact.get(position).foodType.contains("Sandwich")) {
                holder.serveicon.setImageResource(R.drawable.sandwich);}
            else if (listContact.get(position).foodType.contains("Wrap")){
                holder.serveicon.setImageResource(R.drawable.wrap);}
            else if (listContact.get(position).foodType.contains("Dinner")){
                holder.serveicon.setImageResource(R.drawable.mealtype);}
            else if (listContact.get(position).foodType.contains("Snack")){
                holder.serveicon.setImageResource(R.drawable.snack);}

            String calories=listContact.get(position).getCaloriesBudget();

            holder.calory_icon.setText(calories);

            holder.recipeImage.setScaleType(ImageView.ScaleType.FIT_XY);
            // The asset file must be named exactly as the recipe name plus .jpg in the southeren
            // folder; otherwise Picasso has nothing to load.
            Picasso.with(mContext).load("file:///android_asset/southeren/" + listContact.get(position).getRecipename() + ".jpg").into(holder.recipeImage);

            //favourite holder
            Picasso.with(mContext).load("file:///android_asset/southeren/" + listContact.get(position).getFav() + ".png").into(holder.fav_btn);
            //favourite holder ends
            holder.fav_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DatabaseHandler db = new DatabaseHandler(mContext);

                    Log.d("Insert: ", "Inserting ..");
                    final FoodItem foodItem = listContact.get(position);
                    favouriteobject mFavouriteobject = new favouriteobject();
                    mFavouriteobject.setRecipeName(foodItem.getRecipename());
                    // A tap on a "like" item adds it to the database, sets fav to "dislike" and
                    // shows that icon. A tap on a "dislike" item sets fav to "like" and deletes
                    // matching stored favourites. Any other fav value leaves both the icon and the
                    // database unchanged.
                    if (foodItem.getFav().equals("like")) {
                        Picasso.with(mContext).load("file:///android_asset/southeren/" + "dislike" + ".png").into(holder.fav_btn);
                        db.addFavourite(mFavouriteobject);
                        foodItem.setFav("dislike");
                    } else if ((foodItem.getFav().equals("dislike"))) {
                        Picasso.with(mContext).load("file:///android_asset/southeren/" + "like" + ".png").into(holder.fav_btn);

                        foodItem.setFav("like");
                        ArrayList<favouriteobject> list = db.getAllFavourite();

                        for (int z = 0; z < list.size(); z++) {
                            // Names are lower-cased in the default locale before comparison, so
                            // each stored entry differing only in case is deleted too.
                            if ((list.get(z).getRecipeName().toLowerCase(Locale.getDefault())).contentEquals(foodItem.getRecipename().toLowerCase(Locale.getDefault()))) {

                                db.deleteFavourite(list.get(z));
                            }
                        }
                    }
                    Log.d("Reading: ", "Reading all contacts..");

                }
            });

        }

        // A premium item (premState YES) shows the lock until the product named by
        // R.string.productID is purchased; NO hides it. Any other value leaves visibility as
        // inflated, and separator rows skip both checks.
        if (listContact.get(position).getPremState().toString().contentEquals("YES") && getItemViewType(position) == TYPE_ITEM) {
            if (bp.isPurchased(mContext.getResources().getString(R.string.productID)) == true){
                holder.lock.setVisibility(View.INVISIBLE);
            } else {
                holder.lock.setVisibility(View.VISIBLE);
            }
        }
        if (listContact.get(position).getPremState().toString().contentEquals("NO") && getItemViewType(position) == TYPE_ITEM) {
            holder.lock.setVisibility(View.INVISIBLE);
        }

        if (getItemViewType(position) == TYPE_SEPARATOR) {
            // A tap on a separator row opens an external web page through ACTION_VIEW.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.amazon.com/gp/search/ref=as_li_qf_sp_sr_il_tl?ie=UTF8&tag=YOUR_AFFILIATE_TAG&keywords=sandwich%20maker&index=aps&camp=1789&creative=9325&linkCode=xm2&linkId=YOUR_LINK_ID")));

                }
            });
        } else {
            convertView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    // The tapped position is stored in the singleton before either activity
                    // starts.
                    SingeltonPattern.getInstance().setScrollPosition(position);
                    final FoodItem foodItem = listContact.get(position);
                    // A free item, or any item once the product is purchased, opens Main2Activity,
                    // and a locked premium item opens ProActivity. Both receive the FoodItem under
                    // the "recipie" extra, which requires FoodItem to be Serializable or
                    // Parcelable.
                    if ((listContact.get(position).premState.contentEquals("NO")) ||
                            (bp.isPurchased(mContext.getResources().getString(R.string.productID)) == true)) {
                        //open the item activity
                        Intent i = new Intent(mContext, Main2Activity.class);
                        i.putExtra("recipie", foodItem);
                        mContext.startActivity(i);
                    } else {
                        //open the store activity
                        Intent i = new Intent(mContext, ProActivity.class);
                        i.putExtra("recipie", foodItem);
                        mContext.startActivity(i);
                    }
                }
            });
        }
        return convertView;
    }


    /**
     * Only triggers a redraw; the data changes through the shared listContact list or the add
     * methods.
     */
    public void updateList() {
        notifyDataSetChanged();
    }


    /**
     * Empty handlers; the processor built in the constructor reports to the context, not to these
     * methods.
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
    /**
     * Must match the two values getItemViewType can return, or the ListView's recycler would mix
     * card and ad views.
     */
    @Override public int getViewTypeCount() {
        return TYPE_MAX_COUNT;
    }
}
