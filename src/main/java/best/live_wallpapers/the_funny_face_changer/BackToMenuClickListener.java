/*
 * Click handler that takes the home screen from the face-style chooser back to its main menu. It
 * stops the style buttons' animations, hides the style views, shows the main categories and
 * banner, and replays their entry animations.
 */
package best.live_wallpapers.the_funny_face_changer;

import android.view.View;

/**
 * Back from the face styles: the main buttons and the banner come back.
 */
class BackToMenuClickListener implements View.OnClickListener {
    final MyCreation activity;

    BackToMenuClickListener(MyCreation myCreation) {
        this.activity = myCreation;
    }

    @Override
    public void onClick(View view) {
        activity.dirtyFaceView.clearAnimation();
        activity.animalFaceView.clearAnimation();
        activity.cartoonFaceView.clearAnimation();
        activity.visibleText.clearAnimation();
        activity.styleCategories.setVisibility(View.GONE);
        activity.visibleText.setVisibility(View.GONE);
        // Visibility is set before the animations start below, so mainCategories is on screen
        // while it slides down.
        activity.mainCategories.setVisibility(View.VISIBLE);
        activity.bannerLayout.setVisibility(View.VISIBLE);
        activity.mainCategories.startAnimation(activity.slideDownAnimation);
        activity.startButton.startAnimation(activity.bounceAnimation);
    }
}
