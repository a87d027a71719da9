package best.live_wallpapers.the_funny_face_changer;

import com.google.android.gms.ads.AdListener;

/**
 * The home screen's listener of its full-screen ad.
 */
class InterstitialAdListener extends AdListener {
    final MyCreation activity;

    InterstitialAdListener(MyCreation myCreation) {
        this.activity = myCreation;
    }
}
