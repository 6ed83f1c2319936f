/*
 * Binds ShoppingItem rows for the shopping list screen and handles their delete buttons. Each row
 * shows a recipe reference and an ingredient. Its minus button deletes that item through
 * DatabaseHandler and then sends an ACTION_MAIN broadcast, which ShoppingListActivity turns into a
 * reload. The adapter itself does not remove the row from its list; the screen's refresh replaces
 * the data.
 */
package org.garrorex.apps.meditranianrecipes;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

public class ShoppingListActivityAdapter extends BaseAdapter {
    /**
     * The field is static, so every instance of this adapter shares one list. Constructing a new
     * adapter or calling swapItems changes what all instances read.
     */
    private static List<ShoppingItem> listContact;
    Context mContext;
    private LayoutInflater mInflater;
    String extractedIntegers;


    public ShoppingListActivityAdapter() {
    }

    public ShoppingListActivityAdapter(Context context, List<ShoppingItem> results) {
        listContact = results;
        mInflater = LayoutInflater.from(context);
        this.mContext = context;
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

    private class ViewHolder {
        TextView recipeRefrence;
        TextView shopingIngredient;
        ImageView minusButton;

    }

    /**
     * Rows are recycled through a ViewHolder tag. The minus listener is set again on each bind, so
     * it acts on the row's current position.
     */
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        View v = convertView;
        if (convertView == null) {
            v = mInflater.inflate(R.layout.shopinglistitem, null);
            holder = new ViewHolder();
            holder.recipeRefrence = (TextView) v.findViewById(R.id.reciperefrence);
            holder.shopingIngredient = (TextView) v.findViewById(R.id.ingredientitem);
            holder.minusButton = (ImageView) v.findViewById(R.id.minusbutton);
            v.setTag(holder);

        } else {
            holder = (ViewHolder) v.getTag();
        }
        holder.recipeRefrence.setText(listContact.get(position).getRecipeRefrence());
        holder.shopingIngredient.setText(listContact.get(position).getShoppingItem());
        holder.minusButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DatabaseHandler db = new DatabaseHandler(mContext);

                Log.d("Insert: ", "Inserting ..");
                // Deletes the ShoppingItem found at this position at click time, read from the
                // shared static list.
                db.deleteContact(listContact.get(position));

                // Sends a broadcast with no extras. The shopping screen registers for this action
                // and reloads its list from the database when it arrives.
                Intent broadcastIntent = new Intent(Intent.ACTION_MAIN);
                mContext.sendBroadcast(broadcastIntent);

            }
        });

        return v;

    }

    public void updateList() {
        this.notifyDataSetChanged();
    }

    public void swapItems(List<ShoppingItem> foodItems) {
        // Assigns the static field, so this swap also applies to every other instance.
        this.listContact = foodItems;
        this.notifyDataSetChanged();
    }

}
