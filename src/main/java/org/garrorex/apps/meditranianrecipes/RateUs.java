/*
 * Counts app launches in the "rateus" preferences and shows a dialog asking the user to rate the
 * app in the store. The dialog appears once enough launches, and enough time since the first
 * launch, have passed. app_launched is meant to be called once per launch: it updates the counter
 * and the first-launch time, then hands its open editor to showRateDialog so the dialog buttons
 * can store the user's choice. Choosing Now sets a flag that makes later calls return at once.
 * Remind me later resets the counter to zero, so the count starts over.
 */
package org.garrorex.apps.meditranianrecipes;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class RateUs {

    // Change this as needed
    private static final int DAYS_UNTIL_PROMPT = 1;
    private static final int LAUNCHES_UNTIL_PROMPT = 5;
    private static final String PACKAGE_NAME = "org.garrorex.apps.sandwich";
    private static final String TITLE = "Healthy Recipies for Weight Loss";
    private static SharedPreferences prefs;
    private static long launch_count;

    public static void app_launched(Context mContext) {
        prefs = mContext.getSharedPreferences("rateus", Context.MODE_PRIVATE);
        // Once the flag is set, nothing is counted or written again.
        if (prefs.getBoolean("dontshowagain", false)) {
            return;
        }

        SharedPreferences.Editor editor = prefs.edit();

        // Increment launch counter
        launch_count = prefs.getLong("launch_count", 0) + 1;
        editor.putLong("launch_count", launch_count);

        // Get date of first launch
        Long date_firstLaunch = prefs.getLong("date_firstlaunch", 0);
        // Zero means no first launch is stored yet. The current time is recorded this once and
        // kept for every later launch.
        if (date_firstLaunch == 0) {
            date_firstLaunch = System.currentTimeMillis();
            editor.putLong("date_firstlaunch", date_firstLaunch);
        }

        // Wait at least n days before opening
        if (launch_count >= LAUNCHES_UNTIL_PROMPT) {
            // With the current constants the delay is 1 * 24 * 60 * 60 * 1000 = 86,400,000 ms. The
            // dialog therefore shows from the fifth launch that is at least a day after the first,
            // and again on each later launch until a button is pressed.
            if (System.currentTimeMillis() >= date_firstLaunch +
                    (DAYS_UNTIL_PROMPT * 24 * 60 * 60 * 1000)) {
                showRateDialog(mContext, editor, launch_count);
            }
        }

        // Commits the counter and the first-launch time. The dialog buttons write later through
        // this same editor.
        editor.commit();
    }

    public static void showRateDialog(final Context mContext, final SharedPreferences.Editor editor, long launch_count) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        LinearLayout ll = new LinearLayout(mContext);
        ll.setOrientation(LinearLayout.VERTICAL);
        TextView tv = new TextView(mContext);
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View convertView = inflater.inflate(R.layout.rank_dialog, null);

        builder.setPositiveButton("Now", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                try {
                    mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + PACKAGE_NAME)));
                } catch (ActivityNotFoundException e) {
                    // No app store on this device to open the page.
                }
                editor.putBoolean("dontshowagain", true);
                editor.commit();
            }
        });

        editor.putLong("launch_count", RateUs.launch_count);

        builder.setNegativeButton("Remind me later", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Resetting to zero means the next LAUNCHES_UNTIL_PROMPT launches must pass before
                // the dialog can show again.
                editor.putLong("launch_count", 0);
                editor.commit();
            }
        });

        builder.setView(R.layout.rank_dialog);
        builder.show();
    }
}
