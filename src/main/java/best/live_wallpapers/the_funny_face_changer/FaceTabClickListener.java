/*
 * Click handler for the editor's faces tab. It marks this tab as selected, gives the opacity and
 * saturation tabs the plain background, brings the masks strip back with scaleAnim, and hides both
 * seek bars.
 */
package best.live_wallpapers.the_funny_face_changer;

import android.view.View;

/**
 * The faces tab: highlights itself, shows the faces strip again and hides both bars.
 */
class FaceTabClickListener implements View.OnClickListener {
    final FaceChangerActivity_t activity;

    FaceTabClickListener(FaceChangerActivity_t faceChangerActivity_t) {
        this.activity = faceChangerActivity_t;
    }

    @Override
    public void onClick(View view) {
        activity.faceTab.setBackgroundResource(R.mipmap.last_btnbg);
        activity.opacityTab.setBackgroundResource(R.mipmap.notdivided);
        activity.saturationTab.setBackgroundResource(R.mipmap.notdivided);
        // The animation is started in the same call that makes the strip visible, so it plays as
        // the strip appears.
        activity.masksLayout.startAnimation(activity.scaleAnim);
        activity.masksLayout.setVisibility(View.VISIBLE);
        activity.maskScroll.setVisibility(View.VISIBLE);
        // INVISIBLE rather than GONE keeps the two bars' space in the layout.
        activity.opacitySeekBar.setVisibility(View.INVISIBLE);
        activity.saturationSeekBar.setVisibility(View.INVISIBLE);
        activity.opacitySeekBar.clearAnimation();
        activity.saturationSeekBar.clearAnimation();
    }
}
