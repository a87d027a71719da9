/*
 * Switches to the opacity tab: opacityLayout gets last_btnbg, opacitySeekBar slides in with
 * slideLeftAnimation and is shown, and the masks strip, its scroll view and the saturation bar are
 * hidden with their animations cleared.
 */
package best.live_wallpapers.the_funny_face_changer.MultiFaceChanger;

import android.view.View;

import best.live_wallpapers.the_funny_face_changer.R;

class ShowSecondTabListener implements View.OnClickListener {
    final MaultiFaceChangers changers;
    
    ShowSecondTabListener(MaultiFaceChangers changers) {
        this.changers = changers;
    }
    
    @Override
    public void onClick(View v) {
        this.changers.faceLayout.setBackgroundResource(R.mipmap.notdivided);
        this.changers.saturationLayout.setBackgroundResource(R.mipmap.notdivided);
        this.changers.opacityLayout.setBackgroundResource(R.mipmap.last_btnbg);
        this.changers.opacitySeekBar.startAnimation(this.changers.slideLeftAnimation);
        this.changers.opacitySeekBar.setVisibility(View.VISIBLE);
        this.changers.opacitySeekBar.setVisibility(View.VISIBLE);
        // INVISIBLE, not GONE, keeps the hidden panels' space in the layout, so switching tabs
        // does not shift the rest of the screen.
        this.changers.masksLayout.setVisibility(View.INVISIBLE);
        this.changers.maskScrollView.setVisibility(View.INVISIBLE);
        // Stops the scale or slide animations that the first or third tab handler may have started
        // on these views.
        this.changers.masksLayout.clearAnimation();
        this.changers.saturationSeekBar.clearAnimation();
        this.changers.saturationSeekBar.setVisibility(View.INVISIBLE);
    }
}
