package best.live_wallpapers.the_funny_face_changer;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/** The device's media store, which the host supplies: each image is a file, found by its Uri. */
public class MediaStoreProvider extends ContentProvider {
    final List<File> images = new ArrayList<>();
    /** A store that takes no image, as one without room or rights answers. */
    public boolean refuses;
    private File folder;

    public static MediaStoreProvider register() {
        return Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
    }

    /** Adds a picture that is already on the device, as the photo picker would answer it. */
    public Uri add(File image) {
        images.add(image);
        return ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, images.size() - 1);
    }

    public File image(Uri uri) {
        return images.get((int) ContentUris.parseId(uri));
    }

    /** The colour at the centre of the image that a share sent. */
    public int sharedColor(Intent send) {
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        Bitmap image = BitmapFactory.decodeFile(image(uri).getPath());
        return image.getPixel(image.getWidth() / 2, image.getHeight() / 2);
    }

    @Override
    public boolean onCreate() {
        folder = new File(System.getProperty("java.io.tmpdir"), "media-" + System.nanoTime());
        return folder.mkdirs();
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return refuses ? null : add(new File(folder, "image" + images.size() + ".jpg"));
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws java.io.FileNotFoundException {
        File image = image(uri);
        try {
            image.createNewFile();
        } catch (IOException e) {
            throw new java.io.FileNotFoundException(e.getMessage());
        }
        return ParcelFileDescriptor.open(image, ParcelFileDescriptor.parseMode(mode));
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
        cursor.addRow(new Object[]{image(uri).getAbsolutePath()});
        return cursor;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 1;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        return "image/jpeg";
    }
}
