/*
 * Adds drag-to-delete to GridView. A long press stores the cell's item and position, and this view
 * then handles the touch stream itself, drawing a translucent copy of the image above the
 * children. The delete view's image level follows the finger, and the listener hears when a drag
 * starts and ends. The delete view, drag controller and a DynGridAdapter must all be set before
 * any long press, because a drag uses all three.
 */
package best.live_wallpapers.the_funny_face_changer.dyngrid;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.widget.GridView;

/**
 * A grid of images. A long press picks a cell up; it follows the finger, and let go over the
 * delete view, its image leaves the grid and its file is deleted. Let go anywhere else, nothing
 * changes.
 */
public class DynGridView extends GridView {
    private DynGridListener listener;
    private DeleteView deleteView;
    private DragController dragController;
    private final Paint dragPaint = new Paint();
    /**
     * This is non-null only during a drag, and it switches onTouchEvent between normal grid
     * handling and drag handling.
     */
    private GridItem dragItem;
    private int dragPosition;
    private float dragX;
    private float dragY;

    public DynGridView(Context context, DynGridListener listener) {
        super(context);
        this.listener = listener;
        dragPaint.setAlpha(160);
        // The id is the folder index supplied by DynGridAdapter.getItemId.
        setOnItemClickListener((parent, view, position, id) -> this.listener.onItemClick(view, position, (int) id));
        setOnItemLongClickListener((parent, view, position, id) -> {
            // The copy first appears at the cell's own top-left corner.
            startDrag(position, view.getLeft(), view.getTop());
            return true;
        });
    }

    public void setDynGridViewListener(DynGridListener listener) {
        this.listener = listener;
    }

    public void setDeleteView(DeleteView deleteView) {
        this.deleteView = deleteView;
    }

    public void setDragController(DragController dragController) {
        this.dragController = dragController;
    }

    private void startDrag(int position, float x, float y) {
        dragItem = (GridItem) getAdapter().getItem(position);
        dragPosition = position;
        dragX = x;
        dragY = y;
        deleteView.setImageLevel(1);
        listener.onDragStarted();
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (dragItem == null) {
            return super.onTouchEvent(event);
        }
        boolean overDelete = deleteView.contains(event.getRawX(), event.getRawY());
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // The copy is centred on the finger in this view's coordinates, while the delete
                // test uses screen coordinates.
                dragX = event.getX() - dragItem.width / 2f;
                dragY = event.getY() - dragItem.height / 2f;
                deleteView.setImageLevel(overDelete ? 2 : 1);
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Only a lift over the delete view deletes; a cancel there does not. The cell
                // leaves the adapter by its grid position and the file goes by its listing index,
                // and these two differ once earlier cells are gone.
                if (overDelete && event.getActionMasked() == MotionEvent.ACTION_UP) {
                    ((DynGridAdapter) getAdapter()).remove(dragPosition);
                    dragController.deleteImage(dragItem.index);
                }
                dragItem = null;
                deleteView.setImageLevel(0);
                listener.onDragEnded();
                // The grid still thinks the long-pressed cell is held; let it go.
                super.onTouchEvent(MotionEvent.obtain(event.getDownTime(), event.getEventTime(), MotionEvent.ACTION_CANCEL, 0, 0, 0));
                invalidate();
                break;
        }
        return true;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (dragItem != null) {
            Bitmap image = dragItem.bitmap;
            canvas.save();
            canvas.translate(dragX, dragY);
            // For example, a 400x400 bitmap in a 200x300 cell is drawn at 0.5 by 0.75.
            canvas.scale((float) dragItem.width / image.getWidth(), (float) dragItem.height / image.getHeight());
            canvas.drawBitmap(image, 0, 0, dragPaint);
            canvas.restore();
        }
    }
}
