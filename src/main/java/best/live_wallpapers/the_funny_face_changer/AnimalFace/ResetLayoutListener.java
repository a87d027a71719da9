/*
 * Click handler that puts the editor back into mask picking: the face tab gets a different
 * background from the opacity and saturation tabs, the masks strip animates in, and both seek bars
 * are hidden.
 */
package best.live_wallpapers.the_funny_face_changer.AnimalFace;

import android.view.View;

import best.live_wallpapers.the_funny_face_changer.R;

class ResetLayoutListener implements View.OnClickListener {
    final AnimalFaceChanger activity;

    ResetLayoutListener(AnimalFaceChanger animalFaceChanger) {
        activity = animalFaceChanger;
    }

    @Override
    public void onClick(View view) {
        activity.faceTab.setBackgroundResource(R.mipmap.last_btnbg);
        activity.opacityTab.setBackgroundResource(R.mipmap.notdivided);
        activity.saturationTab.setBackgroundResource(R.mipmap.notdivided);
        activity.masksLayout.startAnimation(activity.scaleAnim);
        activity.masksLayout.setVisibility(View.VISIBLE);
        activity.maskScroller.setVisibility(View.VISIBLE);
        activity.opacitySeekBar.setVisibility(View.INVISIBLE);
        activity.saturationSeekBar.setVisibility(View.INVISIBLE);
        // An animation left attached to a hidden view can still make its parent draw it, so both
        // seek bars have theirs cleared.
        activity.opacitySeekBar.clearAnimation();
        activity.saturationSeekBar.clearAnimation();
    }
}
