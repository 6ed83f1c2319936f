/*
 * Shows two recipe lists in swipeable tabs and offers an ingredient filter over the wrap list. The
 * filter takes the wraps from SingeltonPattern and asks the user for one ingredient type. It then
 * writes the matching wraps and a reset calorie budget back into SingeltonPattern, and only after
 * that opens FilterresultActivity, which works from that shared state.
 */
package org.garrorex.apps.meditranianrecipes;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.TransactionDetails;

import java.util.ArrayList;

/**
 * The home screen: the wrap list (LunchFragment) and the lunch list (DinnerFragment) as two tabs,
 * and a menu leading to the favourites, the shopping list and the calorie filter. It is the
 * billing handler that ListViewFoodAdapter casts LunchFragment's activity to.
 */
public class HomeScreen extends AppCompatActivity implements BillingProcessor.IBillingHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_screen);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        ViewPager viewPager = (ViewPager) findViewById(R.id.viewpager);
        // The adapter builds a page's fragment only when the fragment manager does not already
        // hold one for that position, so getItem may not run again after recreation.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // getCount limits positions to 0 and 1: 0 is the wrap list, titled "Wraps", and 1
                // is the lunch list, titled "Lunch".
                return position == 0 ? new LunchFragment() : new DinnerFragment();
            }

            @Override
            public int getCount() {
                return 2;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return position == 0 ? "Wraps" : "Lunch";
            }
        });
        TabLayout tabLayout = (TabLayout) findViewById(R.id.tabs);
        // This must follow setAdapter, because the tabs are built from the adapter's page count
        // and titles.
        tabLayout.setupWithViewPager(viewPager);

        // This runs on every onCreate, including recreation after a rotation.
        RateUs.app_launched(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_home, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_favourites:
                startActivity(new Intent(this, FavouriteActivity.class));
                return true;
            case R.id.action_shopping_list:
                startActivity(new Intent(this, ShoppingListActivity.class));
                return true;
            case R.id.action_filter:
                chooseIngredientType();
                return true;
        }
        // Items not handled here go to the default handling; returning true above marks the tapped
        // item as consumed.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Asks for one of the ingredient types of the listed wraps, then opens FilterresultActivity
     * with those wraps of that type and no calorie limit.
     */
    public void chooseIngredientType() {
        // The wrap list must already be loaded here, since a null list would make the loop throw.
        final ArrayList<FoodItem> wraps = SingeltonPattern.getInstance().getLunchItems();
        final ArrayList<String> types = new ArrayList<String>();
        for (FoodItem wrap : wraps) {
            // Types keep first-seen order, with duplicates dropped by equals. Wraps typed Chicken,
            // Falafel, Chicken give the choices Chicken, Falafel, while types that differ only in
            // case stay separate.
            if (!types.contains(wrap.getIngredientType())) {
                types.add(wrap.getIngredientType());
            }
        }

        new AlertDialog.Builder(this)
                .setTitle("Filter by ingredient")
                .setItems(types.toArray(new String[types.size()]), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which indexes the array built from types in the same order, so it picks
                        // the label that was tapped.
                        String type = types.get(which);
                        ArrayList<FoodItem> filterArray = new ArrayList<FoodItem>();
                        for (FoodItem wrap : wraps) {
                            // This is an exact, case-sensitive match, consistent with how the
                            // choices were gathered.
                            if (wrap.getIngredientType().equals(type)) {
                                filterArray.add(wrap);
                            }
                        }
                        SingeltonPattern sPattern = SingeltonPattern.getInstance();
                        sPattern.setIngredientType(type);
                        sPattern.setFilterArray(filterArray);
                        // values[0] and index 0 are set together so the budget and its index
                        // agree; index 0 means no calorie limit.
                        sPattern.setMaxCalorie(sPattern.values[0]);
                        sPattern.setCaloriesBudgetIndex(0);
                        // The intent carries no extras, and the result screen depends on the state
                        // set just above, so those calls must come first.
                        startActivity(new Intent(HomeScreen.this, FilterresultActivity.class));
                    }
                })
                .show();
    }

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
