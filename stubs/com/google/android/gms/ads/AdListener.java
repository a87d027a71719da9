// Stand-in for Google's ad library (see AdRequest): no ad loads, so no callback is ever made.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {
    }
}
