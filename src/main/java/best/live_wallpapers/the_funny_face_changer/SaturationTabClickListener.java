/*
 * Switches the face editor's bottom panel to saturation, as the counterpart of the opacity tab.
 * The other two tabs lose their highlight, the saturation bar slides in with the right-slide
 * animation, and the faces strip and opacity bar are hidden.
 */
package best.live_wallpapers.the_funny_face_changer;

import android.view.View;

/**
 * The saturation tab: highlights itself, shows the saturation bar and hides the faces strip and
 * the opacity bar.
 */
class SaturationTabClickListener implements View.OnClickListener {
    final FaceChangerActivity_t activity;

    SaturationTabClickListener(FaceChangerActivity_t faceChangerActivity_t) {
        this.activity = faceChangerActivity_t;
    }

    @Override
    public void onClick(View view) {
        activity.faceTab.setBackgroundResource(R.mipmap.notdivided);
        activity.opacityTab.setBackgroundResource(R.mipmap.notdivided);
        activity.saturationTab.setBackgroundResource(R.mipmap.last_btnbg);
        activity.saturationSeekBar.startAnimation(activity.slideRightAnim);
        activity.saturationSeekBar.setVisibility(View.VISIBLE);
        activity.masksLayout.setVisibility(View.INVISIBLE);
        activity.maskScroll.setVisibility(View.INVISIBLE);
        // Clearing the hidden views' animations stops any slide still in progress.
        activity.opacitySeekBar.setVisibility(View.INVISIBLE);
        activity.opacitySeekBar.clearAnimation();
        activity.masksLayout.clearAnimation();
    }
}
