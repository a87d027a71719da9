/*
 * Tab handler that switches the editing panel to the opacity seek bar.
 */
package best.live_wallpapers.the_funny_face_changer.AnimalFace;

import android.view.View;

import best.live_wallpapers.the_funny_face_changer.R;

class OpacityTabListener implements android.view.View.OnClickListener {

    OpacityTabListener(AnimalFaceChanger animalfacechanger) {
        super();
        changer = animalfacechanger;
    }
final AnimalFaceChanger changer;
    @Override
    public void onClick(View view) {

        // Only the opacity tab gets the selected background; the face and saturation tabs go back
        // to the plain one.
        changer.faceTab.setBackgroundResource(R.mipmap.notdivided);
        changer.saturationTab.setBackgroundResource(R.mipmap.notdivided);
        changer.opacityTab.setBackgroundResource(R.mipmap.last_btnbg);
        changer.opacitySeekBar.startAnimation(changer.slideLeftAnim);
        changer.opacitySeekBar.setVisibility(View.VISIBLE);
        changer.opacitySeekBar.setVisibility(View.VISIBLE);
        // 0 is VISIBLE and 4 is INVISIBLE, so the mask strip and saturation bar are hidden but
        // keep their layout space. Clearing their animations stops any slide still running on the
        // hidden views.
        changer.masksLayout.setVisibility(View.INVISIBLE);
        changer.maskScroller.setVisibility(View.INVISIBLE);
        changer.masksLayout.clearAnimation();
        changer.saturationSeekBar.clearAnimation();
        changer.saturationSeekBar.setVisibility(View.INVISIBLE);

    }
}
