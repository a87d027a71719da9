/*
 * Switches the face editor's bottom panel to opacity. It resets the face and saturation tabs'
 * backgrounds, marks the opacity tab, slides the opacity bar in and hides the faces strip and the
 * saturation bar. Every view and animation it touches is a field of the activity passed in.
 */
package best.live_wallpapers.the_funny_face_changer;

import android.view.View;

/**
 * The opacity tab: highlights itself, shows the opacity bar and hides the faces strip and the
 * saturation bar.
 */
class OpacityTabClickListener implements View.OnClickListener {
    final FaceChangerActivity_t activity;

    OpacityTabClickListener(FaceChangerActivity_t faceChangerActivity_t) {
        this.activity = faceChangerActivity_t;
    }

    @Override
    public void onClick(View view) {
        activity.faceTab.setBackgroundResource(R.mipmap.notdivided);
        activity.saturationTab.setBackgroundResource(R.mipmap.notdivided);
        activity.opacityTab.setBackgroundResource(R.mipmap.last_btnbg);
        activity.opacitySeekBar.startAnimation(activity.slideLeftAnim);
        activity.opacitySeekBar.setVisibility(View.VISIBLE);
        activity.masksLayout.setVisibility(View.INVISIBLE);
        activity.maskScroll.setVisibility(View.INVISIBLE);
        // Clearing the hidden views' animations stops any slide still running on them.
        activity.masksLayout.clearAnimation();
        activity.saturationSeekBar.clearAnimation();
        activity.saturationSeekBar.setVisibility(View.INVISIBLE);
    }
}
