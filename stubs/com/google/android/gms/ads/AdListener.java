// Stand-in for the ad service's AdListener: with no ad service no ad opens, so nothing calls it.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdClosed() {
    }
}
