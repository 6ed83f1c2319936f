/*
 * Checks the home screen's two lists through their adapters. It covers which recipes and ad rows
 * appear and in what order, what a card shows, and how search and the category buttons narrow the
 * wrap list. It also covers how the favourite icon saves and removes recipes and which screen a
 * tap opens. Each test builds a fresh HomeScreen, builds rows directly from the adapter and reads
 * started intents back from AppTest's record. After buy, a newly built home screen is expected to
 * drop ad rows and locks.
 */
package org.garrorex.apps.meditranianrecipes;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.SearchView;
import android.widget.TextView;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeListsTest extends AppTest {

    /**
     * The full wrap list after btn_all, with an "[ad]" at positions 2, 5 and 8, after every two
     * recipes, giving 11 rows for 8 wraps.
     */
    static final List<String> WRAPS = Arrays.asList("Chicken Souvlaki Wrap", "Falafel Wrap", "[ad]",
            "Beef Kofta Wrap", "Turkey Feta Wrap", "[ad]", "Egg and Spinach Wrap", "Chicken Shawarma Wrap", "[ad]",
            "Grilled Fish Wrap", "Garlic Prawn Wrap");

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    static int imageOf(View view, int id) {
        // getCreatedFromResId gives the drawable's resource id, so cards are compared by which
        // drawable they load.
        return shadowOf(((ImageView) view.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    static List<String> search(HomeScreen home, String query) {
        ((SearchView) home.findViewById(R.id.searchone_Fragment)).setQuery(query, false);
        return names(list(home, R.id.listViewlunch));
    }

    @Test
    public void wrapListShowsWrapCardsWithLocksAndAdRowsThatOpenTheAffiliatePage() {
        HomeScreen home = home();
        ListAdapter wraps = list(home, R.id.listViewlunch);
        for (int i = 0; i < wraps.getCount(); i++) {
            // The cast runs on every row, ad rows included, so the adapter's getItem must return a
            // FoodItem for them too.
            assertTrue(((FoodItem) wraps.getItem(i)).getFoodType().contains("Wrap"));
        }
        View card = row(home, R.id.listViewlunch, position(wraps, "Turkey Feta Wrap"));
        assertEquals("Turkey Feta Wrap", text(card, R.id.titletext));
        assertEquals("Turkey", text(card, R.id.ingredientvalue));
        assertEquals("Lunch", text(card, R.id.mealtypevalue));
        assertEquals("Wrap", text(card, R.id.foodtypevalue));
        // The calorie budget is shown as its text, which is "400" for this wrap.
        assertEquals("400", text(card, R.id.caloriesicon));
        assertEquals(R.drawable.turkey, imageOf(card, R.id.ingicon));
        assertEquals(R.drawable.wrap, imageOf(card, R.id.serveicon));
        assertEquals(View.INVISIBLE, card.findViewById(R.id.lockView).getVisibility());
        View premium = row(home, R.id.listViewlunch, position(wraps, "Falafel Wrap"));
        // Falafel Wrap is premium, so its lock shows while the product is not bought.
        assertEquals(View.VISIBLE, premium.findViewById(R.id.lockView).getVisibility());

        // With WRAPS this is 2, the first ad slot, which must follow at least one recipe.
        int ad = names(wraps).indexOf("[ad]");
        assertTrue(ad > 0);
        row(home, R.id.listViewlunch, ad).performClick();
        Intent affiliate = started();
        assertEquals(Intent.ACTION_VIEW, affiliate.getAction());
        // An ad row opens a web page with a view intent rather than a screen of the app.
        assertTrue(affiliate.getDataString().startsWith("https://"));
    }

    @Test
    public void adRowsTakeEveryThirdSlotOfBothListsUntilPurchased() throws Exception {
        HomeScreen home = home();
        // btn_all is clicked first so that no category narrows the wrap list before it is
        // compared.
        home.findViewById(R.id.btn_all).performClick();
        assertEquals(WRAPS, names(list(home, R.id.listViewlunch)));
        // The lunch list follows the same rule, with 8 rows and ads at 2 and 5.
        assertEquals(Arrays.asList("Chicken Souvlaki Wrap", "Turkey Feta Wrap", "[ad]", "Grilled Fish Wrap",
                "Greek Village Salad", "[ad]", "Tuna and White Bean Salad", "Halloumi Pitta Sandwich"),
                names(list(home, R.id.listView)));

        buy();
        // A new home screen is built after buy, because the purchase is expected to count when the
        // lists are built.
        home = home();
        home.findViewById(R.id.btn_all).performClick();
        List<String> withoutAds = new ArrayList<String>(WRAPS);
        // removeAll drops every "[ad]", leaving the 8 wraps in the same order.
        withoutAds.removeAll(Arrays.asList("[ad]"));
        ListAdapter wraps = list(home, R.id.listViewlunch);
        assertEquals(withoutAds, names(wraps));
        View premium = row(home, R.id.listViewlunch, position(wraps, "Falafel Wrap"));
        assertEquals(View.INVISIBLE, premium.findViewById(R.id.lockView).getVisibility());
    }

    @Test
    public void searchListsTheMatchingWrapsEvenWhenTheFirstIsPremium() {
        HomeScreen home = home();
        assertEquals(Arrays.asList("Falafel Wrap", "Beef Kofta Wrap", "[ad]", "Chicken Shawarma Wrap"),
                search(home, "cumin"));
        // The ad row is built before the others, and rows 0, 1 and 3 must still carry their own
        // lock state: Falafel and Chicken Shawarma locked, Beef Kofta free.
        row(home, R.id.listViewlunch, 2);
        assertEquals(View.VISIBLE, row(home, R.id.listViewlunch, 0).findViewById(R.id.lockView).getVisibility());
        assertEquals(View.INVISIBLE, row(home, R.id.listViewlunch, 1).findViewById(R.id.lockView).getVisibility());
        assertEquals(View.VISIBLE, row(home, R.id.listViewlunch, 3).findViewById(R.id.lockView).getVisibility());
    }

    @Test
    public void searchMatchesNamesAndIngredientsWhateverTheirCase() {
        HomeScreen home = home();
        assertEquals(Arrays.asList("Chicken Souvlaki Wrap"), search(home, "souvlaki"));
        assertEquals(Arrays.asList("Turkey Feta Wrap"), search(home, "FETA"));
        // No match gives an empty list, with no ad rows either.
        assertEquals(Arrays.asList(), search(home, "lamb"));
    }

    @Test
    public void categoryButtonListsItsWrapsAndIsHighlightedUntilAllRecipes() {
        HomeScreen home = home();
        Button beef = (Button) home.findViewById(R.id.btn3);
        Button all = (Button) home.findViewById(R.id.btn_all);
        beef.performClick();
        assertEquals(Arrays.asList("Beef Kofta Wrap"), names(list(home, R.id.listViewlunch)));
        // The chosen button gets the selected background and white text, while btn_all keeps the
        // plain one.
        assertEquals(R.drawable.round_corner_bg_selected, shadowOf(beef.getBackground()).getCreatedFromResId());
        assertEquals(Color.WHITE, beef.getCurrentTextColor());
        assertEquals(R.drawable.butten_bg, shadowOf(all.getBackground()).getCreatedFromResId());

        all.performClick();
        assertEquals(WRAPS, names(list(home, R.id.listViewlunch)));
        // Choosing all recipes returns the category button to the plain background.
        assertEquals(R.drawable.butten_bg, shadowOf(beef.getBackground()).getCreatedFromResId());
    }

    @Test
    public void categoryWordMatchesIngredientsAndNamesWhateverTheirCase() {
        HomeScreen home = home();
        // btn4 and btn7 each narrow the list to one wrap, matched by ingredient or name regardless
        // of case.
        home.findViewById(R.id.btn4).performClick();
        assertEquals(Arrays.asList("Beef Kofta Wrap"), names(list(home, R.id.listViewlunch)));
        home.findViewById(R.id.btn7).performClick();
        assertEquals(Arrays.asList("Egg and Spinach Wrap"), names(list(home, R.id.listViewlunch)));
    }

    @Test
    public void favouriteIconOfACardSavesAndRemovesTheRecipe() {
        HomeScreen home = home();
        ListAdapter wraps = list(home, R.id.listViewlunch);
        int position = position(wraps, "Grilled Fish Wrap");
        View icon = row(home, R.id.listViewlunch, position).findViewById(R.id.fav_icon);
        DatabaseHandler db = new DatabaseHandler(home);

        icon.performClick();
        // getItem must return the same FoodItem the icon updates, so the change shows through the
        // adapter.
        assertEquals("dislike", ((FoodItem) wraps.getItem(position)).getFav());
        // The first click saves the recipe name to the favourites table.
        assertEquals("Grilled Fish Wrap", db.getAllFavourite().get(0).getRecipeName());
        icon.performClick();
        assertEquals("like", ((FoodItem) wraps.getItem(position)).getFav());
        // The second click deletes it again, leaving no favourites.
        assertTrue(db.getAllFavourite().isEmpty());
    }

    @Test
    public void favouriteIconMatchesSavedNamesWhateverTheirCase() {
        favouriteobject saved = new favouriteobject();
        saved.setRecipeName("GRILLED FISH WRAP");
        // The name is saved in upper case before home is built, so the list must mark the wrap
        // while loading.
        new DatabaseHandler(app()).addFavourite(saved);
        HomeScreen home = home();
        ListAdapter wraps = list(home, R.id.listViewlunch);
        int position = position(wraps, "Grilled Fish Wrap");
        assertEquals("dislike", ((FoodItem) wraps.getItem(position)).getFav());

        row(home, R.id.listViewlunch, position).findViewById(R.id.fav_icon).performClick();
        // Tapping removes the upper-case row too, so removal matches names in the same case-blind
        // way.
        assertTrue(new DatabaseHandler(app()).getAllFavourite().isEmpty());
    }

    @Test
    public void tappingACardOpensTheRecipeOrTheUpgradeOfferForPremium() {
        Intent free = openFromHome(R.id.listViewlunch, "Turkey Feta Wrap");
        assertEquals(Main2Activity.class.getName(), free.getComponent().getClassName());
        assertEquals("Turkey Feta Wrap", ((FoodItem) free.getSerializableExtra("recipie")).getRecipename());
        // A fresh home screen gives the same position, which must equal the one stored when the
        // free card was tapped.
        assertEquals(position(list(home(), R.id.listViewlunch), "Turkey Feta Wrap"),
                SingeltonPattern.getInstance().getScrollPosition());

        Intent premium = openFromHome(R.id.listViewlunch, "Falafel Wrap");
        // A premium card opens the upgrade offer instead, carrying the same recipe extra.
        assertEquals(ProActivity.class.getName(), premium.getComponent().getClassName());
        assertEquals("Falafel Wrap", ((FoodItem) premium.getSerializableExtra("recipie")).getRecipename());
    }

    @Test
    public void lunchListOpensTheTappedRecipe() {
        // R.id.listView is the second tab's list, and its cards open Main2Activity with the recipe
        // extra in the same way.
        Intent intent = openFromHome(R.id.listView, "Greek Village Salad");
        assertEquals(Main2Activity.class.getName(), intent.getComponent().getClassName());
        assertEquals("Greek Village Salad", ((FoodItem) intent.getSerializableExtra("recipie")).getRecipename());
    }
}
