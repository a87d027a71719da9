/*
 * Draws a fixed bitmap unscaled at the view's top-left corner, and a null bitmap draws nothing. A
 * SaveTouchHandler can take its touches, so a drag moves the view.
 */
package best.live_wallpapers.the_funny_face_changer.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import best.live_wallpapers.the_funny_face_changer.touch.SaveTouchHandler;

/**
 * A view that draws its bitmap and passes its touches to a SaveTouchHandler.
 */
public class MaskCanvasView extends View {
    private final Bitmap bitmap;

    public MaskCanvasView(Context context, Bitmap bitmap) {
        super(context);
        this.bitmap = bitmap;
    }

    public void setTouchMain(SaveTouchHandler handler) {
        // A View holds one OnTouchListener, so this replaces any listener set before.
        setOnTouchListener(handler);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, 0, 0, null);
        }
    }
}
