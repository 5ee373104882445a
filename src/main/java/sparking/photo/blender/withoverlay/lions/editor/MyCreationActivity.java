package sparking.photo.blender.withoverlay.lions.editor;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.widget.GridView;
import android.widget.ImageView;

import com.b.a.b.e_2;
import com.b.a.b.f_2;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

/**
 * Screen listing saved creations. The image loader is configured before LoadCreationsTask starts
 * filling the grid.
 */
public class MyCreationActivity extends Activity {

    /**
     * Static so the listener classes can reach it. Each onCreate replaces it with a new instance.
     */
    public static InterstitialAd interstitialAd;

    ArrayList creations = new ArrayList<>();
    GridView gridView;

    ProgressDialog progressDialog = null;

    f_2 imageLoader;
    ImageView backButton;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        this.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_creation);

        setupAds();
        gridView = (GridView) findViewById(R.id.gridView1);
        backButton = (ImageView) findViewById(R.id.back);
        // Drops entries left from an earlier run before the load task fills the list again.
        creations.clear();
        initImageLoader();

        new LoadCreationsTask(this).execute();
        backButton.setOnClickListener(new CreationBackClickListener(this));
    }

    private void setupAds() {
        AdView mAdView = (AdView) findViewById(R.id.google_ad_banner);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.interstitial));
        interstitialAd.setAdListener(new CreationAdListener(this));

        AdRequest adRequest1 = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest1);
    }

    private void initImageLoader() {
        Log.d("test", "init image loader");
        com.b.a.b.h config = new com.b.a.b.i(getApplicationContext())
                .a(new com.b.a.a.b.a.h()).a(new e_2().b().c().a(Bitmap.Config.RGB_565).a(new com.b.a.b.c.b(100)).d()
                ).c();
        imageLoader = f_2.a();
        imageLoader.a(config);
    }

    /**
     * Requests a fresh interstitial on the shared instance. Call it only after setupAds has
     * created that instance.
     */
    protected void loadInterstitialAd(){

        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
    }
}
