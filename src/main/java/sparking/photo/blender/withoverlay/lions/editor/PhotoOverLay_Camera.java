/*
 * Entry screen of the overlay flow, which mirrors the blend flow but uses different views and
 * request codes. onCreate keeps the screen on, picks where temp.jpg lives, builds a FileProvider
 * URI and wires the camera, gallery and back listeners. onActivityResult handles request code 1
 * (camera) and 4 (gallery). In both cases it stores the choice in AppState and opens the crop
 * screen with "isFromMain" set to true and "camera" set to "cameraimage" or "gallery".
 */
package sparking.photo.blender.withoverlay.lions.editor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.WindowManager;
import android.widget.ImageView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class PhotoOverLay_Camera extends Activity {
    /**
     * Static so other classes can reach it; reassigned on each onCreate.
     */
    public static File tempPhotoFile = null;
    Uri photoUri;
    ImageView cameraButton, galleryButton, backButton;

    /**
     * Decodes the full image from the URI. Returns null if opening or reading throws IOException,
     * or if the data cannot be decoded.
     */
    public static Bitmap loadBitmapFromUri(Context context, Uri uri) {
        Bitmap bitmap = null;
        try {
            InputStream in = context.getContentResolver().openInputStream(uri);
            bitmap = BitmapFactory.decodeStream(in);
            in.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    private void loadBannerAd() {
        AdView mAdView = (AdView) findViewById(R.id.google_ad_banner);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent imageReturnedIntent) {
        // Only successful results are handled; the switch has no default, so other request codes
        // do nothing.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                /**
                 * Get the image from camera
                 */
                case 1:
                    // Clears any URI left from a gallery pick, because the camera image is not
                    // identified by a URI here.
                    AppState.selectedImageUri = null;
                    Intent intentCrop = new Intent(
                            PhotoOverLay_Camera.this, CropImageActivity.class);
                    intentCrop.putExtra("isFromMain", true);
                    intentCrop.putExtra("camera", "cameraimage");
                    startActivity(intentCrop);
                    break;
                /**
                 * Get image from gallery
                 */
                case 4:
                    // Resolves the gallery URI to a file path through
                    // MediaStore.Images.Media.DATA, then stores both in AppState.
                    Uri originalUri = imageReturnedIntent.getData();
                    String[] projection = {MediaStore.Images.Media.DATA};
                    Cursor cursor = getContentResolver().query(originalUri, projection, null,
                            null, null);
                    // Expects the cursor to hold at least one row that contains the DATA column.
                    cursor.moveToFirst();
                    int column_index = cursor
                            .getColumnIndex(projection[0]);
                    String photoPath = cursor.getString(column_index);
                    cursor.close();
                    AppState.selectedImagePath = photoPath;
                    AppState.selectedImageUri = originalUri;
                    Intent intentGotoCrop = new Intent(
                            PhotoOverLay_Camera.this, CropImageActivity.class);
                    intentGotoCrop.putExtra("isFromMain", true);
                    intentGotoCrop.putExtra("camera", "gallery");
                    startActivity(intentGotoCrop);

                    break;
            }
        } else if (requestCode == 0 && resultCode == android.app.Activity.RESULT_OK) {
            Log.d("CameraDemo", "Pic saved");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.overlaycamera);

        loadBannerAd();

        // Keeps the display awake while this screen is in front.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // External storage is used when mounted, otherwise app-private internal storage.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()))
            tempPhotoFile = new File(Environment.getExternalStorageDirectory(), "temp.jpg");
        else
            tempPhotoFile = new File(getFilesDir(), "temp.jpg");

        // Built for MainActivity.tempFile. The authority must match the FileProvider
        // declared for the app.
        photoUri = FileProvider.getUriForFile(PhotoOverLay_Camera.this, "sparking.photo.blender.withoverlay.lions.llc.fileprovider", MainActivity.tempFile);

        // These ids differ from the blend screen's (btnCamera1, btnGallery1); the layout must
        // define them.
        backButton = (ImageView) findViewById(R.id.back);
        cameraButton = (ImageView) findViewById(R.id.btnCamera1);
        cameraButton.setOnClickListener(new OverlayCaptureClickListener(this));
        galleryButton = (ImageView) findViewById(R.id.btnGallery1);
        galleryButton.setOnClickListener(new PhotoOverLayGalleryClick(this));
        backButton.setOnClickListener(new OverlayBackClickListener(this));
    }

}
