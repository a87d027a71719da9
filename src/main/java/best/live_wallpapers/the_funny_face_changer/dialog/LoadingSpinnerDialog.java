/*
 * The whole dialog is built in the constructor, with one image view as its only content. Because
 * it cannot be cancelled, the code that shows it must also dismiss it.
 */
package best.live_wallpapers.the_funny_face_changer.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.ImageView;

/**
 * A dialog showing the given spinner image.
 */
public class LoadingSpinnerDialog extends Dialog {
    public LoadingSpinnerDialog(Context context, int spinnerResId) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        ImageView spinner = new ImageView(context);
        spinner.setImageResource(spinnerResId);
        setContentView(spinner);
        setCancelable(false);
    }
}
