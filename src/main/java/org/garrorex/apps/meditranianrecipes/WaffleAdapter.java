/*
 * Adapts a list of FoodItem objects for a list view, mixing recipe cards with native ad rows whose
 * positions are recorded by addSeparatorItem. getItemViewType checks those positions so each row
 * kind is inflated and recycled in its own pool; card child views are cached in a ViewHolder tag
 * and refilled on every getView call with the item's text and an asset image loaded by Picasso. A
 * tap on any row opens Main2Activity carrying that row's FoodItem, and updateList lets callers
 * refresh after changing the shared list directly.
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

public class WaffleAdapter extends BaseAdapter {
	Context mContext;
	private static final int TYPE_ITEM = 0;
	private static final int TYPE_SEPARATOR = 1;
	private static final int TYPE_MAX_COUNT = 2;
	private ArrayList<FoodItem> listContact;
	private LayoutInflater mInflater;
	/**
	 * Holds indices of ad rows; a list given to the constructor has none until addSeparatorItem
	 * appends one.
	 */
	private TreeSet mSeparatorsSet = new TreeSet();

	private class ViewHolder {
		TextView ingredient;
		TextView mealtype;
		TextView foodtype;
		ImageView foodName;
		ImageView recipeImage;
		TextView recipiename;

	}
	public WaffleAdapter() {
	}

	public WaffleAdapter(Context context, ArrayList<FoodItem> results) {
		// The list is shared with the caller, so edits made outside this class show after
		// updateList.
		listContact = results;
		mInflater = LayoutInflater.from(context);
		mContext=context;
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
		return mSeparatorsSet.contains(position) ? TYPE_SEPARATOR : TYPE_ITEM;
	}

	@Override
	public int getViewTypeCount() {
		return TYPE_MAX_COUNT;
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
	public View getView(final int position, View convertView, ViewGroup parent) {

		final ViewHolder holder;

		if (convertView == null) {
			holder = new ViewHolder();

			final int itemType = getItemViewType(position);
			System.out.println("getView " + position + " " + convertView + " type = " + itemType);

			switch (itemType) {
				case TYPE_ITEM:
					convertView = mInflater.inflate(R.layout.cardview, null);
					holder.ingredient= (TextView) convertView.findViewById(R.id.ingredientvalue);
					holder.mealtype= (TextView) convertView.findViewById(R.id.mealtypevalue);
					holder.foodtype= (TextView) convertView.findViewById(R.id.foodtypevalue);
					holder.recipeImage= (ImageView) convertView.findViewById(R.id.recipieimage);
					holder.recipiename= (TextView) convertView.findViewById(R.id.titletext);
					break;
				case TYPE_SEPARATOR:
					// Each newly inflated ad row loads one ad; a recycled ad view keeps its ad and
					// does not request again.
					convertView = mInflater.inflate(R.layout.list_fruit, null);
					NativeExpressAdView mAdView = (NativeExpressAdView) convertView.findViewById(R.id.adView);
					AdRequest request = new AdRequest.Builder().build();
					mAdView.loadAd(request);
					break;
			}
			convertView.setTag(holder);
		} else {

			holder = (ViewHolder) convertView.getTag();
		}
		// Only card rows are bound here; an ad row keeps what its own view already shows.
		if(getItemViewType(position)==TYPE_ITEM) {
		holder.ingredient.setText(listContact.get(position).getIngredientType().toString());
		holder.mealtype.setText(listContact.get(position).getMealType().toString());
		holder.foodtype.setText(listContact.get(position).getFoodType().toString());
		holder.recipiename.setText(listContact.get(position).getRecipename().toString());
		holder.recipeImage.setScaleType(ImageView.ScaleType.FIT_XY);

		Picasso.with(mContext)
				.load("file:///android_asset/southeren/"+listContact.get(position).getRecipename()+".jpg")
				.into(holder.recipeImage);



}

		/**card view click listener**/

		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Reads the item at click time, so the list's contents at that moment decide which
				// FoodItem is sent.
				FoodItem tempValues = listContact.get(position);
				Intent intent = new Intent(mContext, Main2Activity.class);
				intent.putExtra("recipie", tempValues);
				mContext.startActivity(intent);


			}
		});


		return convertView;
	}
	/**
	 * Tells the list to redraw after the backing list changed outside addItem and
	 * addSeparatorItem.
	 */
	public void updateList(){
		notifyDataSetChanged();
	}


}
