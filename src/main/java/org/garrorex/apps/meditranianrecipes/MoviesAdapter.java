/*
 * Binds a list of recipes to card views in a RecyclerView. Each card's text comes from the recipe,
 * its picture is loaded from the app's assets with Picasso, and a tap starts Main2Activity with
 * that recipe.
 */
package org.garrorex.apps.meditranianrecipes;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * Recipe cards for FilterresultActivity's RecyclerView; a tap opens the recipe in Main2Activity.
 */
public class MoviesAdapter extends RecyclerView.Adapter<MoviesAdapter.MyViewHolder> {
    /**
     * The list is kept as given, not copied, and the adapter reads it at each bind and count.
     */
    private ArrayList<FoodItem> foodItems;
    Context mContext;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView ingredient, mealtype, foodtype, recipiename;
        ImageView recipeImage;

        public MyViewHolder(View view) {
            super(view);
            ingredient = (TextView) view.findViewById(R.id.ingredientvalue);
            mealtype = (TextView) view.findViewById(R.id.mealtypevalue);
            foodtype = (TextView) view.findViewById(R.id.foodtypevalue);
            recipiename = (TextView) view.findViewById(R.id.titletext);
            recipeImage = (ImageView) view.findViewById(R.id.recipieimage);
        }
    }

    public MoviesAdapter(Context context, ArrayList<FoodItem> foodItems) {
        this.mContext = context;
        this.foodItems = foodItems;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the view itself; passing parent
        // still gives the card its layout params.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.cardview, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        final FoodItem foodItem = foodItems.get(position);
        holder.ingredient.setText(foodItem.getIngredientType());
        holder.mealtype.setText(foodItem.getMealType());
        holder.foodtype.setText(foodItem.getFoodType());
        holder.recipiename.setText(foodItem.getRecipename());
        holder.recipeImage.setScaleType(ImageView.ScaleType.FIT_XY);
        // The asset path comes from the recipe name: "Turkey Feta Wrap" loads southeren/Turkey
        // Feta Wrap.jpg, so each name must match an image file exactly.
        Picasso.with(mContext).load("file:///android_asset/southeren/" + foodItem.getRecipename() + ".jpg").into(holder.recipeImage);

        // The listener is set on every bind, so a recycled holder opens the recipe now bound to
        // it, not the one it showed before.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, Main2Activity.class);
                intent.putExtra("recipie", foodItem);
                // Starting from a context that is not an Activity requires FLAG_ACTIVITY_NEW_TASK,
                // which is not added here, so mContext should be an Activity.
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return foodItems.size();
    }
}
