/*
 * Stand-in for Android's media provider (authority "media"), part of the device and not in
 * Robolectric. It serves the pictures of one folder, the Pictures folder on external storage: the
 * last segment of a Uri such as content://media/external/images/media/photo.jpg names the file.
 * Its query answers the columns asked for, _data (the file's path) and orientation (0), in one row
 * when the file exists and in none when it doesn't; openFile opens the file for reading.
 * Tests register it with Robolectric.setupContentProvider(MediaStandInProvider.class, "media").
 */
package mediastore;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;

public class MediaStandInProvider extends ContentProvider {

    /** The file of the picture that uri names. */
    public static File pictureFile(Uri uri) {
        File folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        return new File(folder, new File(uri.getLastPathSegment()).getName());
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        File picture = pictureFile(uri);
        String[] columns = projection != null ? projection : new String[]{"_data", "orientation"};
        MatrixCursor cursor = new MatrixCursor(columns);
        if (picture.isFile()) {
            Object[] row = new Object[columns.length];
            for (int i = 0; i < columns.length; i++) {
                if (columns[i].equals("_data")) {
                    row[i] = picture.getAbsolutePath();
                } else if (columns[i].equals("orientation")) {
                    row[i] = 0;
                }
            }
            cursor.addRow(row);
        }
        return cursor;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        return ParcelFileDescriptor.open(pictureFile(uri), ParcelFileDescriptor.MODE_READ_ONLY);
    }

    @Override
    public String getType(Uri uri) {
        return "image/jpeg";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException("The media stand-in only serves pictures");
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("The media stand-in only serves pictures");
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("The media stand-in only serves pictures");
    }
}
