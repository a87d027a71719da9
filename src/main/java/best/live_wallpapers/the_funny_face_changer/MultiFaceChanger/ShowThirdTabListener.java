/*
 * Switches to the saturation tab: saturationLayout gets last_btnbg, saturationSeekBar animates in
 * with rightAnimation and is shown, and the masks strip, its scroll view and the opacity bar are
 * hidden.
 */
package best.live_wallpapers.the_funny_face_changer.MultiFaceChanger;

import android.view.View;

import best.live_wallpapers.the_funny_face_changer.R;

class ShowThirdTabListener implements View.OnClickListener {
    final MaultiFaceChangers changers;
    
    ShowThirdTabListener(MaultiFaceChangers changers) {
        this.changers = changers;
    }
    
    @Override
    public void onClick(View v) {
        this.changers.faceLayout.setBackgroundResource(R.mipmap.notdivided);
        this.changers.opacityLayout.setBackgroundResource(R.mipmap.notdivided);
        this.changers.saturationLayout.setBackgroundResource(R.mipmap.last_btnbg);
        this.changers.saturationSeekBar.startAnimation(this.changers.rightAnimation);
        this.changers.saturationSeekBar.setVisibility(View.VISIBLE);
        this.changers.saturationSeekBar.setVisibility(View.VISIBLE);
        this.changers.masksLayout.setVisibility(View.INVISIBLE);
        this.changers.maskScrollView.setVisibility(View.INVISIBLE);
        this.changers.opacitySeekBar.setVisibility(View.INVISIBLE);
        // Only opacitySeekBar and masksLayout get clearAnimation here; none of the three tab
        // handlers starts an animation on maskScrollView.
        this.changers.opacitySeekBar.clearAnimation();
        this.changers.masksLayout.clearAnimation();
    }
}
