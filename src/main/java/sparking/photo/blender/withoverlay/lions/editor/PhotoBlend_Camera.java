/*
 * Entry screen of the blend flow, where the user takes a photo or picks one from the gallery and
 * is then sent to the crop screen. onCreate chooses where temp.jpg lives, builds a FileProvider
 * URI and wires the camera, gallery and back listeners. onActivityResult acts only on successful
 * results, for request code 3 (camera) and 4 (gallery). The choice reaches the crop screen through
 * AppState static fields and two intent extras: "isFromMain" set to true, and "camera" set to
 * "cameraimage" or "gallery".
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
import android.widget.ImageView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class PhotoBlend_Camera extends Activity {

    ImageView cameraButton, galleryButton, backButton;
    /**
     * Static so other classes can reach it; reassigned on each onCreate.
     */
    public static File tempPhotoFile = null;

    Uri photoUri;

    /**
     * Decodes the whole stream at full size. Returns null when opening or reading throws
     * IOException, and also when BitmapFactory cannot decode the data.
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
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Canceled results and unlisted request codes do nothing.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                /**
                 * Get the image from camera
                 */
                case 3:
                    // Camera results carry no URI, so clearing it keeps a URI from an earlier
                    // gallery pick from following this image into the crop step.
                    AppState.selectedImageUri = null;
                    Intent intent1 = new Intent(
                            PhotoBlend_Camera.this, CropImageActivity.class);
                    intent1.putExtra("isFromMain", true);
                    intent1.putExtra("camera", "cameraimage");
                    startActivity(intent1);
                    break;
                /**
                 * Get image from gallery
                 */
                case 4:
                    // Resolves the picked content URI to a file path through the MediaStore DATA
                    // column. The path and the URI are both stored in AppState before the crop
                    // screen opens.
                    Uri originalUri = data.getData();
                    String[] arrayOfString = { MediaStore.Images.Media.DATA };
                    Cursor localCursor = getContentResolver().query(originalUri, arrayOfString, null, null, null);
                    // Expects the query to return a cursor whose first row holds the DATA column.
                    localCursor.moveToFirst();
                    int columnIndex = localCursor.getColumnIndex(arrayOfString[0]);
                    String path = localCursor.getString(columnIndex);
                    localCursor.close();
                    AppState.selectedImagePath = path;
                    AppState.selectedImageUri = originalUri;
                    Intent intentGotoCrop = new Intent(
                            PhotoBlend_Camera.this, CropImageActivity.class);
                    intentGotoCrop.putExtra("isFromMain", true);
                    intentGotoCrop.putExtra("camera", "gallery");
                    startActivity(intentGotoCrop);
                    break;

                default:
                    break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.photoblendercamera);

        loadBannerAd();

        // Uses the shared external storage root when it is mounted and app-private internal
        // storage otherwise; the file is named temp.jpg in both cases.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()))
            tempPhotoFile = new File(Environment.getExternalStorageDirectory(), "temp.jpg");
        else
            tempPhotoFile = new File(getFilesDir(), "temp.jpg");
        // The URI is built for MainActivity.tempFile, not tempPhotoFile. The authority must
        // match the FileProvider declared for the app.
        photoUri = FileProvider.getUriForFile(PhotoBlend_Camera.this, "sparking.photo.blender.withoverlay.lions.llc.fileprovider", MainActivity.tempFile);

        // Each listener is given this activity, so it can launch intents and receive results here.
        backButton = (ImageView) findViewById(R.id.back);
        cameraButton = (ImageView) findViewById(R.id.btnCamera);
        cameraButton.setOnClickListener(new BlendCaptureClickListener(this));
        galleryButton = (ImageView) findViewById(R.id.btnGallery);
        galleryButton.setOnClickListener(new PhotoBlendGalleryClick(this));
        backButton.setOnClickListener(new BlendBackClickListener(this));
    }
}
