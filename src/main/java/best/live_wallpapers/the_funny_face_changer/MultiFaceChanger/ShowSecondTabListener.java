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
        // Only the second tab button is highlighted; the other two get the plain background.
        this.changers.firstTabButton.setBackgroundResource(R.mipmap.notdivided);
        this.changers.thirdTabButton.setBackgroundResource(R.mipmap.notdivided);
        this.changers.secondTabButton.setBackgroundResource(R.mipmap.last_btnbg);
        // The alpha seek bar is the second tab's content, so it is animated in while the first and
        // third panels are hidden and their animations cleared.
        this.changers.alphaSeekBar.startAnimation(this.changers.secondTabAnimation);
        this.changers.alphaSeekBar.setVisibility(0);
        this.changers.alphaSeekBar.setVisibility(0);
        this.changers.firstTabPanel.setVisibility(4);
        this.changers.firstTabExtraView.setVisibility(4);
        this.changers.firstTabPanel.clearAnimation();
        this.changers.thirdTabPanel.clearAnimation();
        this.changers.thirdTabPanel.setVisibility(4);
    }
}
