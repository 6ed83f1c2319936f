/*
 * Robolectric tests for the recipe detail screen (Main2Activity) and the steps screen it opens.
 * Each test reaches a recipe the way a user does, through the home wraps list. The static helpers
 * find an ingredient row, search a view tree for text, read the favourite icon and drive the
 * text-settings dialog. Tests pair them with a DatabaseHandler to check that the plus/minus
 * toggles and the favourite button write to and delete from the store the screen reads.
 */
package org.garrorex.apps.meditranianrecipes;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static org.garrorex.apps.meditranianrecipes.HomeListsTest.imageOf;
import static org.garrorex.apps.meditranianrecipes.HomeListsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RecipeTest extends AppTest {

    /**
     * Wrap opened by most tests; the expected values below (470 calories, four steps) are its own.
     */
    static final String SOUVLAKI = "Chicken Souvlaki Wrap";

    /**
     * Clicks the named row of the wraps list and starts the intent that click produced, so the
     * recipe arrives as the screen's extra.
     */
    static Main2Activity open(String name) {
        return start(openFromHome(R.id.listViewlunch, name));
    }

    /**
     * Scans the ingredient list's direct children for the row whose R.id.text equals the line
     * exactly; the AssertionError names the missing line rather than returning null.
     */
    static View ingredient(Main2Activity recipe, String line) {
        LinearLayout lines = (LinearLayout) recipe.findViewById(R.id.optionlist);
        for (int i = 0; i < lines.getChildCount(); i++) {
            if (text(lines.getChildAt(i), R.id.text).equals(line)) {
                return lines.getChildAt(i);
            }
        }
        throw new AssertionError(line + " is not shown");
    }

    /**
     * Depth-first search for a TextView whose whole text equals the string, stopping at the first
     * hit; partial matches do not count.
     */
    static boolean shows(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Gives the drawable resource the favourite button's background was built from, for comparing
     * with R.drawable.like or R.drawable.dislike.
     */
    static int favouriteImage(Main2Activity recipe) {
        return shadowOf(recipe.findViewById(R.id.fav).getBackground()).getCreatedFromResId();
    }

    /**
     * Presses Set and then idles so work posted by the press has run; the dialog is returned
     * because its colour grid is still used afterwards.
     */
    static AlertDialog textSettings(Main2Activity recipe, int progress) {
        recipe.findViewById(R.id.textsettingsicon).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((SeekBar) dialog.findViewById(R.id.textsizeseekbar)).setProgress(progress);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        return dialog;
    }

    @Test
    public void detailShowsTheRecipe() {
        View screen = open(SOUVLAKI).getWindow().getDecorView();
        assertEquals(SOUVLAKI, text(screen, R.id.product_details_title));
        assertEquals(SOUVLAKI, text(screen, R.id.titletext));
        assertEquals("2", text(screen, R.id.mealtypevalue));
        assertEquals("470 calories", text(screen, R.id.foodtypevalue));
        assertTrue(text(screen, R.id.nutritionalfacts).startsWith("Calories: 470 kcal\nProtein"));
        assertTrue(text(screen, R.id.method).startsWith("1. Mix the chicken"));
        assertEquals(R.drawable.chicken, imageOf(screen, R.id.ingicon));
        assertEquals(R.drawable.wrap, imageOf(screen, R.id.serveicon2));
    }

    @Test
    public void caloriesAreTheDigitsOfTheFirstNutritionLine() {
        // The recipe in the intent is edited before the screen starts; only the digits of the
        // first line are kept, so "Energy: 1,200 kcal" becomes "1200 calories".
        Intent intent = openFromHome(R.id.listViewlunch, SOUVLAKI);
        ((FoodItem) intent.getSerializableExtra("recipie")).setNutriInfo("Energy: 1,200 kcal\nProtein: 30 g");
        Main2Activity recipe = start(intent);
        assertEquals("1200 calories", text(recipe.getWindow().getDecorView(), R.id.foodtypevalue));
    }

    @Test
    public void ingredientPlusStoresTheLineAndMinusRemovesIt() {
        Main2Activity recipe = open(SOUVLAKI);
        DatabaseHandler db = new DatabaseHandler(recipe);
        ImageView toggle = (ImageView) ingredient(recipe, "2 flatbreads").findViewById(R.id.button);
        // The tag holds the toggle state: "positive" for a line not on the shopping list,
        // "negative" for one that is.
        assertEquals("positive", toggle.getTag());

        toggle.performClick();
        // Lets work posted by the click run before the database and the View Shopping List prompt
        // are checked.
        idle();
        assertEquals(SOUVLAKI, db.getRecipeName("2 flatbreads").get(0).getRecipeRefrence());
        assertEquals("negative", toggle.getTag());
        assertTrue(shows(recipe.getWindow().getDecorView(), "View Shopping List"));

        toggle.performClick();
        assertTrue(db.getRecipeName("2 flatbreads").isEmpty());
        assertEquals("positive", toggle.getTag());

        // Section headers are bold and carry no tag, so they have no plus/minus state.
        View header = ingredient(recipe, "For the sauce:");
        assertEquals(Typeface.BOLD, ((TextView) header.findViewById(R.id.text)).getTypeface().getStyle());
        assertNull(header.findViewById(R.id.button).getTag());
    }

    @Test
    public void storedLineShowsMinusAndMinusRemovesEveryEntryOfThatLine() {
        DatabaseHandler db = new DatabaseHandler(app());
        // Two entries share the exact line under different recipes and a third is only a prefix of
        // it, so getRecipeName, matching the whole line, finds 2.
        db.addContact(new ShoppingItem("Grilled Fish Wrap", "1 lemon, juiced"));
        db.addContact(new ShoppingItem("Picnic", "1 lemon, juiced"));
        db.addContact(new ShoppingItem("Picnic", "1 lemon"));
        assertEquals(2, db.getRecipeName("1 lemon, juiced").size());

        Main2Activity recipe = open(SOUVLAKI);
        ImageView toggle = (ImageView) ingredient(recipe, "1 lemon, juiced").findViewById(R.id.button);
        assertEquals("negative", toggle.getTag());
        toggle.performClick();
        // Minus deletes every entry with that exact line whatever its recipe, leaving only "1
        // lemon".
        assertTrue(db.getRecipeName("1 lemon, juiced").isEmpty());
        assertEquals(1, db.getAllContacts().size());
        assertEquals("1 lemon", db.getAllContacts().get(0).getShoppingItem());
    }

    @Test
    public void favouriteButtonSavesAndRemovesTheRecipe() {
        Main2Activity recipe = open(SOUVLAKI);
        DatabaseHandler db = new DatabaseHandler(recipe);
        assertEquals(R.drawable.like, favouriteImage(recipe));

        recipe.findViewById(R.id.fav).performClick();
        assertEquals(SOUVLAKI, db.getAllFavourite().get(0).getRecipeName());
        assertEquals(R.drawable.dislike, favouriteImage(recipe));

        recipe.findViewById(R.id.fav).performClick();
        assertTrue(db.getAllFavourite().isEmpty());
        assertEquals(R.drawable.like, favouriteImage(recipe));
    }

    @Test
    public void favouriteButtonMatchesSavedNamesWhateverTheirCase() {
        favouriteobject saved = new favouriteobject();
        // Stored in lower case; the screen must still show it as a favourite, and the click must
        // delete that entry.
        saved.setRecipeName(SOUVLAKI.toLowerCase());
        new DatabaseHandler(app()).addFavourite(saved);
        Main2Activity recipe = open(SOUVLAKI);
        assertEquals(R.drawable.dislike, favouriteImage(recipe));

        recipe.findViewById(R.id.fav).performClick();
        assertTrue(new DatabaseHandler(app()).getAllFavourite().isEmpty());
    }

    @Test
    public void methodButtonOpensTheStepsAndAlternatesAdAndMain3() {
        Main2Activity recipe = open(SOUVLAKI);
        // Called only to empty the record of screens started while opening, so the next assertion
        // sees just what the click started.
        startedScreens();
        recipe.findViewById(R.id.method_btn).performClick();
        // First click: steps plus the Not Loaded toast, no Main3Activity; second click: steps and
        // Main3Activity together.
        assertEquals(Arrays.asList("MethodNutriDetail"), startedScreens());
        assertEquals("Not Loaded", ShadowToast.getTextOfLatestToast());
        recipe.findViewById(R.id.method_btn).performClick();
        assertEquals(Arrays.asList("MethodNutriDetail", "Main3Activity"), startedScreens());

        recipe.findViewById(R.id.method_btn).performClick();
        Intent intent = started();
        MethodNutriDetail method = start(intent);
        LinearLayout steps = (LinearLayout) method.findViewById(R.id.methods);
        // The leading "1." is stripped but the space after it is kept.
        assertEquals(" Mix the chicken with the oil, lemon juice, oregano and garlic and leave it for a short while.",
                text(steps.getChildAt(0), R.id.text));
        assertEquals(4, steps.getChildCount());
        assertTrue(text(method.getWindow().getDecorView(), R.id.nutritionalfacts).startsWith("Calories: 470 kcal"));
    }

    @Test
    public void buyersReachMain3EverySixthMethodClickWithoutAds() throws Exception {
        buy();
        Main2Activity recipe = open(SOUVLAKI);
        startedScreens();
        for (int click = 1; click <= 5; click++) {
            recipe.findViewById(R.id.method_btn).performClick();
        }
        // Five clicks start no Main3Activity and show no toast; this call also empties the record,
        // so the sixth click's screens are counted alone.
        assertFalse(startedScreens().contains("Main3Activity"));
        assertNull(ShadowToast.getTextOfLatestToast());
        recipe.findViewById(R.id.method_btn).performClick();
        assertEquals(Arrays.asList("MethodNutriDetail", "Main3Activity"), startedScreens());
    }

    @Test
    public void methodStepsLoseTheirNumbersWhateverTheLineEnding() {
        Intent intent = openFromHome(R.id.listViewlunch, SOUVLAKI);
        FoodItem item = (FoodItem) intent.getSerializableExtra("recipie");
        // Steps split on both \r\n and \n, and numbers inside a step survive because only the
        // leading number is removed.
        item.setMethod("1. Chop\r\n2. Fry\n3. Bake 3 wraps for 20 minutes at 200 C.");
        MethodNutriDetail method = start(new Intent(app(), MethodNutriDetail.class).putExtra("recipie", item));
        LinearLayout steps = (LinearLayout) method.findViewById(R.id.methods);
        assertEquals(" Chop", text(steps.getChildAt(0), R.id.text));
        assertEquals(" Fry", text(steps.getChildAt(1), R.id.text));
        assertEquals(" Bake 3 wraps for 20 minutes at 200 C.", text(steps.getChildAt(2), R.id.text));
    }

    @Test
    public void textSettingsSetTheSizeOnSetAndTheColourAtOnce() {
        Main2Activity recipe = open(SOUVLAKI);
        TextView method = (TextView) recipe.findViewById(R.id.method);
        AlertDialog dialog = textSettings(recipe, 25);
        // Progress 25 gives a text size of 25 once Set is pressed.
        assertEquals(25f, method.getTextSize(), 0.01f);

        ((GridView) dialog.findViewById(R.id.gridview)).performItemClick(null, 2, 2);
        assertEquals(Color.parseColor("#7d4b4b"), method.getCurrentTextColor());
    }

    @Test
    public void textSizeOfTenOrLessBecomesTwelve() {
        Main2Activity recipe = open(SOUVLAKI);
        // A progress of 8 is ten or less, so the size becomes 12.
        textSettings(recipe, 8);
        assertEquals(12f, ((TextView) recipe.findViewById(R.id.method)).getTextSize(), 0.01f);
    }
}
