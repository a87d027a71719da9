/*
 * Switches the bottom panel to the masks tab: the face button gets last_btnbg and the other two
 * buttons notdivided, the masks strip animates in with rightScaleAnimation and is shown with its
 * scroll view, and both seek bars are hidden.
 */
package best.live_wallpapers.the_funny_face_changer.MultiFaceChanger;

import android.view.View;

import best.live_wallpapers.the_funny_face_changer.R;

class ShowFirstTabListener implements View.OnClickListener {
    final MaultiFaceChangers changers;
    
    ShowFirstTabListener(MaultiFaceChangers changers) {
        this.changers = changers;
    }
    
    @Override
    public void onClick(View v) {
        this.changers.faceLayout.setBackgroundResource(R.mipmap.last_btnbg);
        this.changers.opacityLayout.setBackgroundResource(R.mipmap.notdivided);
        this.changers.saturationLayout.setBackgroundResource(R.mipmap.notdivided);
        this.changers.masksLayout.startAnimation(this.changers.rightScaleAnimation);
        this.changers.masksLayout.setVisibility(View.VISIBLE);
        this.changers.maskScrollView.setVisibility(View.VISIBLE);
        // INVISIBLE rather than GONE keeps the bars' space in the layout, so the panel does not
        // resize between tabs.
        this.changers.opacitySeekBar.setVisibility(View.INVISIBLE);
        this.changers.saturationSeekBar.setVisibility(View.INVISIBLE);
        // Clearing stops any slide animation still running on the hidden bars from an earlier tab
        // switch.
        this.changers.opacitySeekBar.clearAnimation();
        this.changers.saturationSeekBar.clearAnimation();
    }
}
