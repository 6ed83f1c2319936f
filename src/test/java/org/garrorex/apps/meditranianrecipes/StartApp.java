/*
 * Lets the launch be run as a program. main runs this class's test with JUnitCore, prints each
 * failure's trace and exits with 0 on success and 1 otherwise. The test starts each screen Splash
 * launched and prints the two home lists, marking ad rows and pro recipes.
 */
package org.garrorex.apps.meditranianrecipes;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;

/**
 * Starts the app in its host, Robolectric, as a launcher would: Splash, then what Splash starts
 * after its 2 s, and prints what the home screen lists. Run: mvn test-compile exec:exec@start
 */
public class StartApp extends AppTest {

    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(StartApp.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void launch() throws InterruptedException {
        Robolectric.buildActivity(Splash.class).setup();
        System.out.println("Splash shown");
        List<Intent> intents = new ArrayList<Intent>();
        // Polls every 100 ms for at most 100 rounds, about 10 s, and stops once two intents have
        // arrived.
        for (int waited = 0; waited < 100 && intents.size() < 2; waited++) {
            Thread.sleep(100);
            // Empties every pending intent; inserting each at the front reverses the order in
            // which started() hands them back.
            for (Intent intent; (intent = started()) != null; ) {
                intents.add(0, intent);
            }
        }
        Activity home = null;
        for (Intent intent : intents) {
            Activity activity = start(intent);
            System.out.println("Started " + activity.getClass().getSimpleName());
            if (activity instanceof HomeScreen) {
                home = activity;
            }
        }
        print(home, "Wraps", R.id.listViewlunch);
        print(home, "Lunch", R.id.listView);
    }

    private static void print(Activity home, String title, int listId) {
        ListAdapter adapter = list(home, listId);
        System.out.println(title + ":");
        for (int i = 0; i < adapter.getCount(); i++) {
            FoodItem item = (FoodItem) adapter.getItem(i);
            // Rows of view type 1 print as ad rows; other rows print name, ingredient type and
            // calorie budget, plus pro when the premium state is "YES".
            System.out.println(adapter.getItemViewType(i) == 1 ? "  [ad]"
                    : "  " + item.getRecipename() + " (" + item.getIngredientType() + ", "
                    + item.getCaloriesBudget() + " kcal budget"
                    + ("YES".equals(item.getPremState()) ? ", pro" : "") + ")");
        }
    }
}
