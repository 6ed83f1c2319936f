/*
 * Robolectric tests for the screens around the recipes: the upgrade offer, favourites, the
 * shopping list, the calorie filter, the other recipe adapters and the smoothie loader. The
 * helpers write favourites straight to the database and read recipe names out of a RecyclerView by
 * binding each position by hand. They also drive the shopping list's add dialog. Filter tests
 * either open the filter from the home menu or first seed SingeltonPattern's filter state and then
 * start FilterresultActivity with no intent.
 */
package org.garrorex.apps.meditranianrecipes;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.garrorex.apps.meditranianrecipes.HomeListsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ScreensTest extends AppTest {

    /**
     * Writes through the application context, so a favourite can exist before any screen opens.
     */
    static void saveFavourite(String name) {
        favouriteobject favourite = new favouriteobject();
        favourite.setRecipeName(name);
        new DatabaseHandler(app()).addFavourite(favourite);
    }

    /**
     * Binds each position into a fresh view holder of type 0 and reads its title, so names come
     * out in adapter order without a layout pass.
     */
    static List<String> names(RecyclerView recyclerView) {
        List<String> names = new ArrayList<String>();
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(recyclerView, 0);
            adapter.bindViewHolder(holder, i);
            names.add(text(holder.itemView, R.id.titletext));
        }
        return names;
    }

    /**
     * Types the recipe name and the item into the dialog's two fields and presses Add; the dialog
     * is returned so a caller can check it stayed open.
     */
    static Dialog addItem(ShoppingListActivity shopping, String recipe, String item) {
        shopping.findViewById(R.id.add_recipes_data).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.editText3)).setText(recipe);
        ((EditText) dialog.findViewById(R.id.editText4)).setText(item);
        dialog.findViewById(R.id.add).performClick();
        return dialog;
    }

    @Test
    public void upgradeBuysNothingWithoutAStoreAndAPurchaseOpensTheRecipeOrHome() {
        // Falafel Wrap's row starts the upgrade offer instead of the recipe, and after a purchase
        // the offer opens that recipe.
        ProActivity offer = start(openFromHome(R.id.listViewlunch, "Falafel Wrap"));
        offer.findViewById(R.id.buy_button).performClick();
        // With no store available, buying starts nothing and the offer stays open.
        assertNull(started());
        assertFalse(offer.isFinishing());

        offer.onProductPurchased(offer.getString(R.string.productID), null);
        Intent recipe = started();
        assertEquals(Main2Activity.class.getName(), recipe.getComponent().getClassName());
        assertEquals("Falafel Wrap", ((FoodItem) recipe.getSerializableExtra("recipie")).getRecipename());
        assertTrue(offer.isFinishing());

        // Without a recipe in its intent, a purchase leads to HomeScreen instead.
        ProActivity fromStart = start(ProActivity.class, null);
        fromStart.onProductPurchased(fromStart.getString(R.string.productID), null);
        assertEquals("HomeScreen", startedScreen());

        ProActivity closed = start(ProActivity.class, null);
        closed.findViewById(R.id.close_button).performClick();
        assertTrue(closed.isFinishing());
    }

    @Test
    public void favouritesListsSavedRecipesOpensThemAndIsRebuiltOnReturn() {
        saveFavourite("Chicken Shawarma Wrap");
        // The controller is kept so the screen can later be stopped and restarted.
        ActivityController<FavouriteActivity> controller = Robolectric.buildActivity(FavouriteActivity.class).setup();
        FavouriteActivity favourites = controller.get();
        ListAdapter list = list(favourites, R.id.listView);
        assertEquals(Arrays.asList("Chicken Shawarma Wrap"), names(list));
        View card = row(favourites, R.id.listView, 0);
        assertEquals(View.VISIBLE, card.findViewById(R.id.lockView).getVisibility());
        card.performClick();
        assertEquals("Chicken Shawarma Wrap", ((FoodItem) started().getSerializableExtra("recipie")).getRecipename());

        saveFavourite("Greek Village Salad");
        // The favourite added while the screen is open must appear after restart and resume; the
        // adapter is fetched again because it may have been replaced.
        controller.pause().stop().restart().start().resume();
        assertEquals(Arrays.asList("Chicken Shawarma Wrap", "Greek Village Salad"),
                names(list(favourites, R.id.listView)));
    }

    @Test
    public void shoppingListAddsThroughItsDialogAndRemovesWithTheMinus() {
        ShoppingListActivity shopping = start(ShoppingListActivity.class, null);
        // An empty list shows the cart picture and text; once a row exists, the picture is hidden.
        assertEquals(View.VISIBLE, shopping.findViewById(R.id.cart_img).getVisibility());
        assertEquals(View.VISIBLE, shopping.findViewById(R.id.cart_txt).getVisibility());

        addItem(shopping, "Picnic", "2 lemons");
        idle();
        ListView listView = (ListView) shopping.findViewById(R.id.listView);
        assertEquals(1, listView.getAdapter().getCount());
        assertEquals(View.GONE, shopping.findViewById(R.id.cart_img).getVisibility());
        View row = listView.getAdapter().getView(0, null, listView);
        assertEquals("Picnic", text(row, R.id.reciperefrence));
        assertEquals("2 lemons", text(row, R.id.ingredientitem));

        row.findViewById(R.id.minusbutton).performClick();
        idle();
        // The adapter is read again after the delete, and the database must be empty as well as
        // the list.
        assertEquals(0, ((ListView) shopping.findViewById(R.id.listView)).getAdapter().getCount());
        assertTrue(new DatabaseHandler(shopping).getAllContacts().isEmpty());
        assertEquals(View.VISIBLE, shopping.findViewById(R.id.cart_txt).getVisibility());
    }

    @Test
    public void shoppingListNeedsBothFields() {
        ShoppingListActivity shopping = start(ShoppingListActivity.class, null);
        // With the item field empty, a toast asks for input, the dialog stays up and nothing is
        // stored.
        Dialog dialog = addItem(shopping, "Picnic", "");
        assertEquals("Enter Some Information", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        assertTrue(new DatabaseHandler(shopping).getAllContacts().isEmpty());
    }

    @Test
    public void calorieFilterStepsThroughTheBudgetsOfTheChosenIngredientType() {
        HomeScreen home = home();
        shadowOf(home).clickMenuItem(R.id.action_filter);
        ListView types = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // Finds Chicken's position by scanning the dialog's items rather than assuming an index.
        int chicken = 0;
        while (!"Chicken".equals(types.getAdapter().getItem(chicken))) {
            chicken++;
        }
        types.performItemClick(null, chicken, chicken);
        // The type choice recorded an intent for the filter screen, which is started here.
        FilterresultActivity filter = start(started());

        CollapsingToolbarLayout toolbar = (CollapsingToolbarLayout) filter.findViewById(R.id.collapsing_toolbar);
        assertEquals("Chicken", toolbar.getTitle().toString());
        TextView budget = (TextView) filter.findViewById(R.id.caloriesfilter);
        RecyclerView recipes = (RecyclerView) filter.findViewById(R.id.recyclerView);
        // The label starts at "All recipies", spelled as the app shows it, and lists both chicken
        // wraps.
        assertEquals("All recipies", budget.getText().toString());
        assertEquals(Arrays.asList("Chicken Souvlaki Wrap", "Chicken Shawarma Wrap"), names(recipes));

        // Three steps up reach a budget of 500, which keeps only the Souvlaki wrap; its card opens
        // that recipe.
        for (int step = 0; step < 3; step++) {
            filter.findViewById(R.id.increasecalories).performClick();
        }
        assertEquals("500", budget.getText().toString());
        assertEquals(Arrays.asList("Chicken Souvlaki Wrap"), names(recipes));
        RecyclerView.ViewHolder card = recipes.getAdapter().createViewHolder(recipes, 0);
        recipes.getAdapter().bindViewHolder(card, 0);
        card.itemView.performClick();
        assertEquals("Chicken Souvlaki Wrap", ((FoodItem) started().getSerializableExtra("recipie")).getRecipename());

        // Four steps down, one more than went up, still end at All recipies with both wraps.
        for (int step = 0; step < 4; step++) {
            filter.findViewById(R.id.decreasesecalories).performClick();
        }
        assertEquals("All recipies", budget.getText().toString());
        assertEquals(2, recipes.getAdapter().getItemCount());
    }

    @Test
    public void filterKeepsAnExactBudgetUnlessAllRecipiesAndTheIngredientTypesNamed() {
        // home() fills the singleton's lunch list that the filter state is built from.
        home();
        SingeltonPattern sPattern = SingeltonPattern.getInstance();
        // Seeds what FilterresultActivity reads at start: all lunch wraps, the first calorie
        // value, budget index 0 and no ingredient type.
        sPattern.setFilterArray(new ArrayList<FoodItem>(sPattern.getLunchItems()));
        sPattern.setMaxCalorie(sPattern.values[0]);
        sPattern.setCaloriesBudgetIndex(0);
        sPattern.setIngredientType(null);
        FilterresultActivity filter = start(FilterresultActivity.class, null);
        List<String> names = new ArrayList<String>();
        // filter takes a budget text and a comma-separated type list; "Vegetable, Seafood" matches
        // either type.
        for (FoodItem item : filter.filter("400", "Vegetable, Seafood", null)) {
            names.add(item.getRecipename());
        }
        assertEquals(Arrays.asList("Falafel Wrap", "Garlic Prawn Wrap"), names);
        // A budget of 40 does not match the 400 Falafel Wrap: the comparison is exact, not by
        // prefix.
        assertTrue(filter.filter("40", "Vegetable", null).isEmpty());
        // All recipies drops the budget test, leaving only the type.
        assertEquals(2, filter.filter("All recipies", "Chicken", null).size());
        assertEquals(1, filter.filter("All recipies", "Beef", null).size());

        // With no ingredient type set, one step up keeps only Egg and Spinach Wrap.
        filter.findViewById(R.id.increasecalories).performClick();
        assertEquals(Arrays.asList("Egg and Spinach Wrap"), names((RecyclerView) filter.findViewById(R.id.recyclerView)));
    }

    @Test
    public void otherRecipeAdaptersShowCardsAndAdRowsAndOpenTheRecipe() throws Exception {
        home();
        Activity context = start(Main3Activity.class, null);
        ArrayList<FoodItem> wraps = SingeltonPattern.getInstance().getLunchItems();
        // Each adapter gets its own copy of the wraps.
        BaseAdapter[] adapters = {
                new SandwichAdapter(context, new ArrayList<FoodItem>(wraps)),
                new SmoothieAdapter(context, new ArrayList<FoodItem>(wraps)),
                new SnacksAdapter(context, new ArrayList<FoodItem>(wraps)),
                new WaffleAdapter(context, new ArrayList<FoodItem>(wraps))};
        for (BaseAdapter adapter : adapters) {
            // addSeparatorItem is reached by reflection because BaseAdapter does not declare it;
            // the separator lands after the wraps, where the view type is 1.
            adapter.getClass().getMethod("addSeparatorItem", FoodItem.class).invoke(adapter, wraps.get(0));
            assertEquals(1, adapter.getItemViewType(wraps.size()));
            // A second instance built on an empty list must leave this adapter at every wrap plus
            // the separator.
            adapter.getClass().getConstructor(Context.class, ArrayList.class).newInstance(context, new ArrayList<FoodItem>());
            assertEquals(wraps.size() + 1, adapter.getCount());
            // Position 1 is the second wrap, shown as a card whose click opens that recipe.
            View card = adapter.getView(1, null, new ListView(context));
            assertEquals("Falafel Wrap", text(card, R.id.titletext));
            assertEquals("Vegetable", text(card, R.id.ingredientvalue));
            card.performClick();
            assertEquals("Falafel Wrap", ((FoodItem) started().getSerializableExtra("recipie")).getRecipename());
        }
    }

    @Test
    public void smoothiesComeFromBreakfastJson() {
        // No home() here: an empty filter array and the first calorie value are enough to start
        // the screen, and its loader yields the three smoothies, each typed Smoothie.
        SingeltonPattern sPattern = SingeltonPattern.getInstance();
        sPattern.setFilterArray(new ArrayList<FoodItem>());
        sPattern.setMaxCalorie(sPattern.values[0]);
        FilterresultActivity filter = start(FilterresultActivity.class, null);
        List<String> names = new ArrayList<String>();
        for (FoodItem item : filter.loadJSONFromAsset()) {
            names.add(item.getRecipename() + "/" + item.getFoodType());
        }
        assertEquals(Arrays.asList("Fig and Yogurt Smoothie/Smoothie", "Orange and Date Smoothie/Smoothie",
                "Strawberry Almond Smoothie/Smoothie"), names);
    }
}
