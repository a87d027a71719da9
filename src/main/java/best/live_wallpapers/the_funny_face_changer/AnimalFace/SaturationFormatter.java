/*
 * Seek bar listener that reapplies saturation on every change and puts the result on screen.
 */
package best.live_wallpapers.the_funny_face_changer.AnimalFace;

import best.live_wallpapers.the_funny_face_changer.seekbar.SeekBarChangeListener;

class SaturationFormatter extends SeekBarChangeListener {
        final AnimalFaceChanger changer;

        SaturationFormatter(AnimalFaceChanger changer) {
            super();
            this.changer = changer;
        }

        @Override
        public int transform(int progess) {

            changer.getSaturatedBitmap();
            changer.photoView.setImageBitmap(changer.resultBitmap);

            return progess;
        }
    }
