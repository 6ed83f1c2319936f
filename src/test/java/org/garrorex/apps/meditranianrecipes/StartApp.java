package org.garrorex.apps.meditranianrecipes;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app in its host, Robolectric, as a launcher would: Splash, then what Splash starts
 * after its 2 s, and prints what the home screen lists. Run: mvn test-compile exec:exec@start
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(StartApp.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.buildActivity(Splash.class).setup();
        System.out.println("Splash shown");
        List<Intent> started = new ArrayList<Intent>();
        for (int waited = 0; waited < 100 && started.size() < 2; waited++) {
            Thread.sleep(100);
            for (Intent intent; (intent = shadowOf(app).getNextStartedActivity()) != null; ) {
                started.add(0, intent);
            }
        }
        Activity home = null;
        for (Intent intent : started) {
            Activity activity = Robolectric.buildActivity(classOf(intent), intent).setup().get();
            System.out.println("Started " + activity.getClass().getSimpleName());
            if (activity instanceof HomeScreen) {
                home = activity;
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        print(home, "Wraps", R.id.listViewlunch);
        print(home, "Lunch", R.id.listView);
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> classOf(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void print(Activity home, String title, int listId) {
        ListAdapter adapter = ((ListView) home.findViewById(listId)).getAdapter();
        System.out.println(title + ":");
        for (int i = 0; i < adapter.getCount(); i++) {
            FoodItem item = (FoodItem) adapter.getItem(i);
            System.out.println(adapter.getItemViewType(i) == 1 ? "  [ad]"
                    : "  " + item.getRecipename() + " (" + item.getIngredientType() + ", "
                    + item.getCaloriesBudget() + " kcal budget"
                    + ("YES".equals(item.getPremState()) ? ", pro" : "") + ")");
        }
    }
}
