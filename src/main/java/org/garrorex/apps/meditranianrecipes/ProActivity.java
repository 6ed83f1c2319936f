/*
 * Upgrade screen that sells one in-app product through the anjlab BillingProcessor. onCreate
 * builds the processor with the license key resource and this activity as the handler.
 * upgradeToPro starts a purchase of the productID resource. The billing result comes back through
 * onActivityResult to the processor, which reports success through onProductPurchased. After a
 * purchase the user goes to Main2Activity with the same recipe if one came in the "recipie" extra,
 * and to HomeScreen otherwise.
 */
package org.garrorex.apps.meditranianrecipes;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.TransactionDetails;

public class ProActivity extends AppCompatActivity implements BillingProcessor.IBillingHandler  {
    BillingProcessor bp ;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upgradeto_pro);
        bp = new BillingProcessor(this, getResources().getString(R.string.billinglicenseKey), this);

    }

    public void upgradeToPro(View view) {
        bp.purchase(this, getResources().getString(R.string.productID));
    }

    @Override
    public void onProductPurchased(@NonNull String productId, @Nullable TransactionDetails details) {
        // The recipe extra is forwarded unchanged. A user who opened this screen from a recipe
        // therefore lands back on that recipe's detail screen.
        if (getIntent().getSerializableExtra("recipie")!=null) {
            Intent intent = new Intent(this, Main2Activity.class);
            intent.putExtra("recipie", getIntent().getSerializableExtra("recipie"));
            startActivity(intent);
            finish();
        }else {
            Intent intent = new Intent(this, HomeScreen.class);
            startActivity(intent);
            finish();
        }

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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The processor gets the first chance at every activity result. Only results it does not
        // claim as its own reach the default handling.
        if (!bp.handleActivityResult(requestCode, resultCode, data))
            super.onActivityResult(requestCode, resultCode, data);
    }

    public void closeactivity(View view) {
        finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
