/*
 * Gives the Robolectric tests helpers to start screens, drive list rows and record which screens
 * get started. Screens are run through setup and then the main looper is drained, so posted work
 * finishes before a test looks at views. Robolectric keeps started intents as a stack that started
 * pops one at a time. startedScreens drains it and restores start order, and openFromHome uses
 * that to discard the starts made while building the home screen. buy writes a purchase record
 * into the billing library's cache.
 */
package org.garrorex.apps.meditranianrecipes;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.TransactionDetails;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the tests share: starting screens as the app starts them, and reading what they start.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    static <T extends Activity> T start(Class<T> screen, Intent intent) {
        // setup runs the activity through create, start and resume and makes it visible; idle then
        // runs whatever was posted to the main looper.
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        idle();
        return activity;
    }

    static <T extends Activity> T start(Intent intent) {
        // The intent must name an explicit component, otherwise getComponent returns null and this
        // throws. The class is loaded by the name it holds.
        try {
            @SuppressWarnings("unchecked")
            Class<T> screen = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return start(screen, intent);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    static HomeScreen home() {
        // A null intent starts the home screen as if it were launched with no extras.
        return start(HomeScreen.class, null);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The intent of the activity started last, or null. */
    static Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static String startedScreen() {
        Intent intent = started();
        // For ".HomeScreen" this gives "HomeScreen". Dots are removed, not replaced, so a
        // subpackage name would be joined to the class name.
        return intent == null ? null : intent.getComponent().getShortClassName().replace(".", "");
    }

    /** The screens started since the last call, in the order they were started. */
    static List<String> startedScreens() {
        List<String> screens = new ArrayList<String>();
        // Each call pops the latest start, so inserting at 0 turns last-first into start order.
        // The loop ends with the record empty.
        for (String screen; (screen = startedScreen()) != null; ) {
            screens.add(0, screen);
        }
        return screens;
    }

    static ListAdapter list(Activity activity, int listId) {
        return ((ListView) activity.findViewById(listId)).getAdapter();
    }

    static View row(Activity activity, int listId, int position) {
        ListView listView = (ListView) activity.findViewById(listId);
        // A null convertView makes the adapter build a fresh row, so clicks on it run the
        // listeners the adapter sets in getView, not those of the row on screen.
        return listView.getAdapter().getView(position, null, listView);
    }

    static List<String> names(ListAdapter adapter) {
        List<String> names = new ArrayList<String>();
        for (int i = 0; i < adapter.getCount(); i++) {
            // View type 1 is taken as an ad row and shown as "[ad]"; every other row must hold a
            // FoodItem.
            names.add(adapter.getItemViewType(i) == 1 ? "[ad]" : ((FoodItem) adapter.getItem(i)).getRecipename());
        }
        return names;
    }

    static int position(ListAdapter adapter, String name) {
        for (int i = 0; i < adapter.getCount(); i++) {
            // Only view type 0 rows are matched, by exact name, and the first match wins.
            if (adapter.getItemViewType(i) == 0 && ((FoodItem) adapter.getItem(i)).getRecipename().equals(name)) {
                return i;
            }
        }
        fail(name + " is not listed");
        // Not reached, because fail throws first.
        return -1;
    }

    /** The intent that tapping this recipe on the home screen's list sends. */
    static Intent openFromHome(int listId, String name) {
        HomeScreen home = home();
        // Drains the starts made while building home, so that started returns only the tap's
        // intent.
        startedScreens();
        row(home, listId, position(list(home, listId), name)).performClick();
        return started();
    }

    /** Makes the pro product purchased, as the billing library records a purchase. */
    static void buy() throws Exception {
        BillingProcessor bp = new BillingProcessor(app(), app().getString(R.string.billinglicenseKey),
                new BillingProcessor.IBillingHandler() {
                    public void onProductPurchased(@NonNull String productId, @Nullable TransactionDetails details) {
                    }

                    public void onPurchaseHistoryRestored() {
                    }

                    public void onBillingError(int errorCode, @Nullable Throwable error) {
                    }

                    public void onBillingInitialized() {
                    }
                });
        // Reads the processor's private product cache by reflection, so this depends on the
        // library's internal field and method names.
        Field field = BillingProcessor.class.getDeclaredField("cachedProducts");
        field.setAccessible(true);
        Object products = field.get(bp);
        Method put = products.getClass().getDeclaredMethod("put", String.class, String.class, String.class);
        put.setAccessible(true);
        String productId = app().getString(R.string.productID);
        // The record holds only the product id as JSON, with an empty third argument.
        put.invoke(products, productId, "{\"productId\":\"" + productId + "\"}", "");
    }
}
