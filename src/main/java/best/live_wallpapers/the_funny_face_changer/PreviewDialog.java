/*
 * Dialog without a title that displays a bitmap of the edit. The bitmap is kept from construction
 * and bound to the image view once onCreate inflates the layout.
 */
package best.live_wallpapers.the_funny_face_changer;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Window;
import android.widget.ImageView;

/**
 * Shows the snapshot of the edit; a tap on it closes the preview.
 */
public class PreviewDialog extends Dialog {
    private final Bitmap snapshot;

    public PreviewDialog(Activity activity, Bitmap snapshot) {
        super(activity);
        this.snapshot = snapshot;
        // Window features must be requested before content is set, so this happens in the
        // constructor, ahead of onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.preview_dialog);
        ImageView preview = (ImageView) findViewById(R.id.preview_image);
        preview.setImageBitmap(snapshot);
        preview.setOnClickListener(v -> dismiss());
    }
}
