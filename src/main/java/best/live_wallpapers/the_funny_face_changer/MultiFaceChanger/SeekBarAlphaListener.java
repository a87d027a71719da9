package best.live_wallpapers.the_funny_face_changer.MultiFaceChanger;

import best.live_wallpapers.the_funny_face_changer.seekbar.SeekBarChangeListener;

class SeekBarAlphaListener extends SeekBarChangeListener {
    final MaultiFaceChangers changers;
    
    SeekBarAlphaListener(MaultiFaceChangers changers) {
        super();
        this.changers = changers;
    }
    
    @Override
    public int transform(int value) {
        // The level is read from opacitySeekBar, not from the value passed in.
        int progress = this.changers.opacitySeekBar.getProgress();
        // setAlpha(int) on an ImageView takes 0 to 255; the same level is kept in static
        // maxOpacity for later use.
        this.changers.photoView.setAlpha(progress);
        MaultiFaceChangers.maxOpacity = progress;
        return value;
    }
}
