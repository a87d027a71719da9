package best.live_wallpapers.the_funny_face_changer.seekbar.support;

import android.view.View;

public class ViewHelper {
    /**
     * A hardware-accelerated view redraws its moved children by itself; any other one must be
     * invalidated.
     */
    public static boolean isInvalidationHandled(View view) {
        return view.isHardwareAccelerated();
    }
}
