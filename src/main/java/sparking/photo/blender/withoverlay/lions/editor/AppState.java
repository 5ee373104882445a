package sparking.photo.blender.withoverlay.lions.editor;

import android.graphics.Bitmap;
import android.net.Uri;

/**
 * What travels between screens, one field per value.
 */
public final class AppState {
    /** The picture picked from the gallery; null for the camera's temp.jpg. */
    public static Uri selectedImageUri;
    /** The file path of selectedImageUri, from the provider's _data column. */
    public static String selectedImagePath;
    /** The crop that the overlay editor opens on, or lays over its photo. */
    public static Bitmap sharedBitmap;
    /** True on the Blend path, false on the Mix path. */
    public static boolean isBlendMode;
    /** The crop screen's "camera" extra: "cameraimage" or "gallery". */
    public static String imageSource;
    public static Bitmap selectedImage;
}
