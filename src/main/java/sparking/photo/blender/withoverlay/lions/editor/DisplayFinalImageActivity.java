package sparking.photo.blender.withoverlay.lions.editor;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.content.FileProvider;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;

/**
 * Shows the JPEG just saved, at extra "ImagePath", and shares it.
 */
public class DisplayFinalImageActivity extends Activity {

    String imagePath;
    InterstitialAd interstitialAd;

    /**
     * Sends the JPEG at path through the FileProvider: in a chooser when packageName is null,
     * otherwise to that app, with a toast when it is not installed.
     */
    static void sendImage(Activity activity, String path, String packageName) {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("image/jpeg");
        share.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(activity,
                "sparking.photo.blender.withoverlay.lions.llc.fileprovider", new File(path)));
        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        if (packageName == null) {
            activity.startActivity(Intent.createChooser(share, "Share Image"));
            return;
        }
        share.setPackage(packageName);
        if (activity.getPackageManager().resolveActivity(share, 0) == null) {
            Toast.makeText(activity, "App is not installed", Toast.LENGTH_SHORT).show();
        } else {
            activity.startActivity(share);
        }
    }

    void shareImage() {
        sendImage(this, imagePath, null);
    }

    void shareToPackage(String packageName) {
        sendImage(this, imagePath, packageName);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_display_final_image);
        imagePath = getIntent().getStringExtra("ImagePath");
        ((ImageView) findViewById(R.id.displayimage)).setImageBitmap(BitmapFactory.decodeFile(imagePath));

        findViewById(R.id.back).setOnClickListener(new BackClickListener(this));
        findViewById(R.id.ic_share).setOnClickListener(new ActionClickListener(this));
        findViewById(R.id.ic_what).setOnClickListener(new WhatsAppShareListener(this));
        findViewById(R.id.ic_face).setOnClickListener(new FacebookShareListener(this));
        findViewById(R.id.ic_insta).setOnClickListener(new InstagramShareListener(this));

        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.interstitial));
        interstitialAd.setAdListener(new FinalAdListener(this));
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Shows the ad when one is loaded; its closing then returns to MainActivity. Without one,
     * returns to MainActivity straight away.
     */
    @Override
    public void onBackPressed() {
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        } else {
            new FinalAdListener(this).onAdClosed();
        }
    }
}
