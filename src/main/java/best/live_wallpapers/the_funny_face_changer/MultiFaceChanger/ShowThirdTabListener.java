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
        // Only the third tab button is highlighted; the other two get the plain background.
        this.changers.firstTabButton.setBackgroundResource(R.mipmap.notdivided);
        this.changers.secondTabButton.setBackgroundResource(R.mipmap.notdivided);
        this.changers.thirdTabButton.setBackgroundResource(R.mipmap.last_btnbg);
        // The third panel animates in; the first panel, its extra view and the alpha seek bar are
        // hidden and their animations cleared.
        this.changers.thirdTabPanel.startAnimation(this.changers.thirdTabAnimation);
        this.changers.thirdTabPanel.setVisibility(0);
        this.changers.thirdTabPanel.setVisibility(0);
        this.changers.firstTabPanel.setVisibility(4);
        this.changers.firstTabExtraView.setVisibility(4);
        this.changers.alphaSeekBar.setVisibility(4);
        this.changers.alphaSeekBar.clearAnimation();
        this.changers.firstTabPanel.clearAnimation();
    }
}
