package best.live_wallpapers.the_funny_face_changer.MultiFaceChanger;

import best.live_wallpapers.the_funny_face_changer.seekbar.SeekBarChangeListener;

class SeekBarBitmapListener extends SeekBarChangeListener {
    final MaultiFaceChangers changers;
    
    SeekBarBitmapListener(MaultiFaceChangers changers) {
        super();
        this.changers = changers;
    }
    
    @Override
    public int transform(int value) {
        // Any slider change reprocesses the bitmap, then shows resultBitmap; the value passes
        // through unchanged.
        this.changers.getSaturatedBitmap();
        this.changers.photoView.setImageBitmap(this.changers.resultBitmap);
        return value;
    }
}
