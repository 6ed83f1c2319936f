/*
 * Shows a full-screen splash for two seconds, then routes the user by an in-app purchase check. A
 * BillingProcessor is created with the license key from resources and this activity as its
 * handler, whose callbacks are left empty, so the purchase state is read only from the timer
 * thread. Without the product purchase, HomeScreen and then ProActivity are started so the upgrade
 * screen opens on top.
 */
package org.garrorex.apps.meditranianrecipes;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;
import android.view.WindowManager;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.TransactionDetails;

public class Splash extends AppCompatActivity implements BillingProcessor.IBillingHandler {
    BillingProcessor bp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Title removal and fullscreen flags come before setContentView, because window features
        // must be requested before content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);


        // initialize billing processor
        bp = new BillingProcessor(this, getResources().getString(R.string.billinglicenseKey), this);

        setContentView(R.layout.activity_splash);
        Thread timerThread = new Thread() {
            public void run() {
                try {
                    // An interrupt during this sleep or any other exception ends the thread
                    // without starting a screen or finishing the splash.
                    sleep(2000);
                    // check in app purchase
                    if (bp.isPurchased(getResources().getString(R.string.productID))) {
                        Intent intent2 = new Intent(getBaseContext(), HomeScreen.class);
                        startActivity(intent2);
                    } else {
                        Intent intent1 = new Intent(getBaseContext(), HomeScreen.class);
                        startActivity(intent1);
                        // Started after HomeScreen so it lands above it, and leaving it returns to
                        // the home screen.
                        Intent intent2 = new Intent(getBaseContext(), ProActivity.class);
                        startActivity(intent2);
                    }
                    // Removing the splash keeps Back from returning to it.
                    finish();
                } catch (Exception e) {

                }
            }
        };
        timerThread.start();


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
