/*
 * Static helpers that decode images at reduced size and turn them upright. Orientation comes from
 * two sources: the content provider's orientation column for a Uri, in degrees, or a file's EXIF
 * Orientation tag, a code from 1 to 8. The sampling helpers first read only the image bounds, then
 * pick a sample size, then decode again. applyExifRotation and applyFileOrientation also record
 * the size before rotation in lastWidth and lastHeight, static state that each later call
 * overwrites.
 */
package sparking.photo.blender.withoverlay.lions.editor;

import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.media.ExifInterface;
import android.net.Uri;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class BitmapUtils {
    /**
     * Size before rotation as last seen by applyExifRotation (only when its query returns one row)
     * or applyFileOrientation.
     */
    static int lastHeight;
    static int lastWidth;

    /**
     * Rotates by the provider's orientation in degrees only when the query returns exactly one row
     * and the value is positive. It always returns a mutable ARGB_8888 copy, which is unrotated if
     * there are zero or several rows. The rotation is done without filtering.
     */
    public static Bitmap applyExifRotation(Context context, Uri uri, Bitmap bitmap) {
        Matrix matrix = new Matrix();
        Cursor cursor = context.getContentResolver().query(uri, new String[]{"orientation"}, null, null, null);
        if (cursor.getCount() == 1) {
            cursor.moveToFirst();
            int cursorInt = cursor.getInt(0);
            lastWidth = bitmap.getWidth();
            lastHeight = bitmap.getHeight();
            if (cursorInt > 0) {
                matrix.preRotate((float) cursorInt);
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, lastWidth, lastHeight, matrix, false);
            }
        }
        cursor.close();
        return bitmap.copy(Bitmap.Config.ARGB_8888, true);
    }

    /**
     * Returns the orientation column in degrees, or -1 when the query yields anything other than
     * exactly one row.
     */
    public static int getExifOrientation(Context context, Uri uri) {
        int orientation = -1;
        Cursor query = context.getContentResolver().query(uri, new String[]{"orientation"}, null, null, null);
        if (query.getCount() == 1) {
            query.moveToFirst();
            orientation = query.getInt(0);
        }
        query.close();
        return orientation;
    }

    /**
     * Example: bounds 4000x3000 with a 1000x1000 request. The halves are 2000 and 1500, both over
     * 1000, so the sample becomes 2. The next test is 1500/2=750 > 1000, which fails, so the
     * result is 2 and decoding gives 2000x1500, never below the request.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int height = options.outHeight;
        int width = options.outWidth;
        int inSampleSize = 1;
        if (height > reqHeight || width > reqWidth) {
            // Double the sample size while both halved dimensions still exceed the requested size
            for (int halfHeight = height / 2; halfHeight / inSampleSize > reqHeight && width / 2 / inSampleSize > reqWidth; inSampleSize *= 2) {
            }
        }
        return inSampleSize;
    }

    /**
     * Maps EXIF codes 2 to 8 to a flip, a rotation or both. Any other code, including 0 and 1,
     * returns the input unchanged. On success the input is recycled and must not be used again. On
     * OutOfMemoryError the input is kept and null is returned.
     */
    public static Bitmap transformByOrientation(Bitmap bitmap, int orientation) {
        Matrix matrix = new Matrix();
        switch (orientation) {
            case 2:
                matrix.setScale(-1.0f, 1.0f);
                break;
            case 3:
                matrix.setRotate(180.0f);
                break;
            case 4:
                matrix.setRotate(180.0f);
                // postScale appends to the matrix, so the mirror is applied after the rotation.
                matrix.postScale(-1.0f, 1.0f);
                break;
            case 5:
                matrix.setRotate(90.0f);
                matrix.postScale(-1.0f, 1.0f);
                break;
            case 6:
                matrix.setRotate(90.0f);
                break;
            case 7:
                matrix.setRotate(-90.0f);
                matrix.postScale(-1.0f, 1.0f);
                break;
            case 8:
                matrix.setRotate(-90.0f);
                break;
            default:
                return bitmap;
        }
        try {
            Bitmap createBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            bitmap.recycle();
            return createBitmap;
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Scales the bitmap to cover the whole target, taking the larger ratio and splitting the
     * overflow evenly off both sides. Note the argument order: height, then width. Example:
     * 200x100 into 100x100 gives max(0.5, 1)=1, scaled to 200x100, left=-50, so the middle 100
     * columns show.
     */
    public static Bitmap scaleToFill(Bitmap bitmap, int targetHeight, int targetWidth) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        float max = Math.max(((float) targetWidth) / ((float) width), ((float) targetHeight) / ((float) height));
        float scaledWidth = ((float) width) * max;
        float scaledHeight = max * ((float) height);
        float left = (((float) targetWidth) - scaledWidth) / 2.0f;
        float top = (((float) targetHeight) - scaledHeight) / 2.0f;
        RectF rectF = new RectF(left, top, scaledWidth + left, scaledHeight + top);
        Bitmap createBitmap = Bitmap.createBitmap(targetWidth, targetHeight, bitmap.getConfig());
        new Canvas(createBitmap).drawBitmap(bitmap, null, rectF, null);
        return createBitmap;
    }

    /**
     * Decodes with the largest power of two that keeps both sides at or above the request;
     * arguments are height, then width. Example: 4000x3000 for 1000x1000 gives 2000 and 1500, both
     * large enough, so sample 2. The next step gives 750, below 1000, so it stops at 2. Any
     * IOException returns null.
     */
    public static Bitmap decodeSampledFile(File file, int reqHeight, int reqWidth) {
        Bitmap bitmap = null;
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The bounds-only pass fills outWidth and outHeight without allocating pixels. The
            // first stream is used up by this pass, so a second one is opened for the pixels.
            options.inJustDecodeBounds = true;
            FileInputStream boundsStream = new FileInputStream(file);
            BitmapFactory.decodeStream(boundsStream, null, options);
            boundsStream.close();
            int sampleSize = 1;
            for (; options.outWidth / sampleSize / 2 >= reqWidth && options.outHeight / sampleSize / 2 >= reqHeight; sampleSize *= 2) {
            }
            BitmapFactory.Options options2 = new BitmapFactory.Options();
            options2.inSampleSize = sampleSize;
            FileInputStream pixelStream = new FileInputStream(file);
            bitmap = BitmapFactory.decodeStream(pixelStream, null, options2);
            pixelStream.close();
        } catch (IOException e) {
        }
        return bitmap;
    }

    /**
     * Rotates only for EXIF codes 6, 3 and 8 (90, 180 and 270 degrees). Code 1 maps to 1, so the
     * degrees > 1 test skips it. Codes 2, 4, 5 and 7 stay at 0 and are not rotated. Returns a
     * mutable ARGB_8888 copy, or null if reading the EXIF data throws.
     */
    public static Bitmap applyFileOrientation(File file, Bitmap bitmap) {
        Bitmap result = null;
        try {
            int degrees = 0;
            switch (new ExifInterface(file.getAbsolutePath()).getAttributeInt("Orientation", 0)) {
                case 1:
                    degrees = 1;
                    break;
                case 6:
                    degrees = 90;
                    break;
                case 3:
                    degrees = 180;
                    break;
                case 8:
                    degrees = 270;
                    break;
            }
            Matrix matrix = new Matrix();
            lastWidth = bitmap.getWidth();
            lastHeight = bitmap.getHeight();
            Bitmap rotated = bitmap;
            if (degrees > 1) {
                matrix.preRotate((float) degrees);
                rotated = Bitmap.createBitmap(bitmap, 0, 0, lastWidth, lastHeight, matrix, false);
            }
            result = rotated.copy(Bitmap.Config.ARGB_8888, true);
        } catch (IOException e) {
        }
        return result;
    }

    /**
     * Decodes a resource in two passes: bounds, then calculateInSampleSize, then the real decode.
     * The same options object is reused, so inJustDecodeBounds must be turned back off before the
     * second decode.
     */
    public static Bitmap decodeSampledResource(Resources resources, int resId, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(resources, resId, options);
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeResource(resources, resId, options);
    }

    /**
     * Decodes so the larger side is near maxSize, then rotates by the provider's orientation. The
     * sample is the truncated ratio, not a power of two. Example: 4000x3000 with maxSize 1024
     * gives scale=max(3.906, 2.929)=3.906 and inSampleSize 3, so the sides come out about
     * 1333x1000 or larger, above maxSize.
     */
    public static Bitmap decodeSampledBitmap(Context context, Uri uri, int maxSize) throws IOException {
        InputStream openInputStream = context.getContentResolver().openInputStream(uri);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeStream(openInputStream, null, options);
        openInputStream.close();
        int exifOrientation = getExifOrientation(context, uri);
        int width;
        int height;
        // Swap the dimensions for images stored turned by a quarter
        if (exifOrientation == 90 || exifOrientation == 270) {
            width = options.outHeight;
            height = options.outWidth;
        } else {
            width = options.outWidth;
            height = options.outHeight;
        }
        InputStream openInputStream2 = context.getContentResolver().openInputStream(uri);
        Bitmap decodeStream;
        // Images already within maxSize on both sides are decoded at full size with no options.
        if (width <= maxSize && height <= maxSize) {
            decodeStream = BitmapFactory.decodeStream(openInputStream2);
        } else {
            float scale = Math.max(((float) width) / maxSize, ((float) height) / maxSize);
            BitmapFactory.Options options2 = new BitmapFactory.Options();
            options2.inSampleSize = (int) scale;
            decodeStream = BitmapFactory.decodeStream(openInputStream2, null, options2);
        }
        openInputStream2.close();
        // -1 (no single row) and 0 skip rotation. This rotation is filtered, unlike the one in
        // applyExifRotation.
        if (exifOrientation > 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate((float) exifOrientation);
            decodeStream = Bitmap.createBitmap(decodeStream, 0, 0, decodeStream.getWidth(), decodeStream.getHeight(), matrix, true);
        }
        return decodeStream;
    }
}
