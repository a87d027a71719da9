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
        // Only the chosen tab button gets the highlighted background; the other two are reset so
        // exactly one looks selected.
        this.changers.firstTabButton.setBackgroundResource(R.mipmap.last_btnbg);
        this.changers.secondTabButton.setBackgroundResource(R.mipmap.notdivided);
        this.changers.thirdTabButton.setBackgroundResource(R.mipmap.notdivided);
        this.changers.firstTabPanel.startAnimation(this.changers.firstTabAnimation);
        // Visibility 0 is VISIBLE and 4 is INVISIBLE, so hidden panels keep their layout space.
        this.changers.firstTabPanel.setVisibility(0);
        this.changers.firstTabExtraView.setVisibility(0);
        this.changers.alphaSeekBar.setVisibility(4);
        this.changers.thirdTabPanel.setVisibility(4);
        // Clearing animations on the hidden panels stops a running slide-in from redrawing them
        // after they are hidden.
        this.changers.alphaSeekBar.clearAnimation();
        this.changers.thirdTabPanel.clearAnimation();
    }
}
