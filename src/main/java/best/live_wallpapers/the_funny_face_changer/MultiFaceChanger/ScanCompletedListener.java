package best.live_wallpapers.the_funny_face_changer.MultiFaceChanger;

import android.media.MediaScannerConnection;
import android.net.Uri;
import android.util.Log;

/**
 * Told by the media scanner that a saved image is now in the device's gallery.
 */
class ScanCompletedListener implements MediaScannerConnection.OnScanCompletedListener {
    final MaultiFaceChangers activity;

    ScanCompletedListener(MaultiFaceChangers activity) {
        this.activity = activity;
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        Log.i("ExternalStorage", "Scanned " + path + " -> uri=" + uri);
    }
}
