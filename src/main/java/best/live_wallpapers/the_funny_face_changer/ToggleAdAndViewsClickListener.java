/*
 * Start button handler on the creations screen. It stops the start button's animation, hides the
 * main buttons and the banner, and brings in the style buttons and the hint text, each with its
 * own animation.
 */
package best.live_wallpapers.the_funny_face_changer;

import android.view.View;

/**
 * Start: the main buttons and the banner make way for the three face styles.
 */
class ToggleAdAndViewsClickListener implements View.OnClickListener {
    final MyCreation activity;

    ToggleAdAndViewsClickListener(MyCreation myCreation) {
        this.activity = myCreation;
    }

    @Override
    public void onClick(View view) {
        activity.startButton.clearAnimation();
        activity.mainCategories.setVisibility(View.GONE);
        activity.bannerLayout.setVisibility(View.GONE);
        activity.styleCategories.setVisibility(View.VISIBLE);
        activity.visibleText.setVisibility(View.VISIBLE);
        activity.styleCategories.startAnimation(activity.buttonsAnimation);
        activity.visibleText.startAnimation(activity.blinkAnimation);
    }
}
