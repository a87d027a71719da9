/*
 * Tab handler that switches the editing panel to the saturation seek bar.
 */
package best.live_wallpapers.the_funny_face_changer.AnimalFace;

import android.view.View;

import best.live_wallpapers.the_funny_face_changer.R;

class SaturationTabListener implements android.view.View.OnClickListener {

    SaturationTabListener(AnimalFaceChanger animalfacechanger) {
        super();
        changer = animalfacechanger;
    }
final AnimalFaceChanger changer;
    @Override
    public void onClick(View view) {
        // Only the saturation tab gets the selected background; the face and opacity tabs go back
        // to the plain one.
        changer.faceTab.setBackgroundResource(R.mipmap.notdivided);
        changer.opacityTab.setBackgroundResource(R.mipmap.notdivided);
        changer.saturationTab.setBackgroundResource(R.mipmap.last_btnbg);
        changer.saturationSeekBar.startAnimation(changer.slideInAnim);
        changer.saturationSeekBar.setVisibility(View.VISIBLE);
        changer.saturationSeekBar.setVisibility(View.VISIBLE);
        // 4 is INVISIBLE, so the mask strip and opacity bar are hidden but still take their layout
        // space. Their animations are cleared so no slide keeps running on hidden views.
        changer.masksLayout.setVisibility(View.INVISIBLE);
        changer.maskScroller.setVisibility(View.INVISIBLE);
        changer.opacitySeekBar.setVisibility(View.INVISIBLE);
        changer.opacitySeekBar.clearAnimation();
        changer.masksLayout.clearAnimation();

    }
}
