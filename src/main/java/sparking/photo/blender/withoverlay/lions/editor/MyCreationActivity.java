/*
 * Shows a grid of the user's saved creations together with a banner ad and an interstitial ad.
 * onCreate sets the layout, starts both ad requests, looks up the grid and back button, empties
 * the creation list and configures the shared image loader. Only after that does it start the
 * background load task, so the loader is already initialized when loading begins. The interstitial
 * lives in a static field that other classes can reach, and loadInterstitialAd requests a fresh ad
 * into that same instance.
 */
package sparking.photo.blender.withoverlay.lions.editor;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.widget.GridView;
import android.widget.ImageView;

import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

public class MyCreationActivity extends Activity {

    /**
     * Static and replaced on every onCreate; loadInterstitialAd expects setupAds to have run
     * first, otherwise this is still null.
     */
    public static InterstitialAd interstitialAd;

    /**
     * Emptied in onCreate before the load task is started.
     */
    ArrayList creations = new ArrayList<>();
    GridView gridView;

    ProgressDialog progressDialog = null;

    ImageLoader imageLoader;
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

        // Runs after setContentView because it finds the banner view by id.
        setupAds();
        gridView = (GridView) findViewById(R.id.gridView1);
        backButton = (ImageView) findViewById(R.id.back);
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
        // The weak memory cache lets cached bitmaps be reclaimed under memory pressure. RGB_565
        // stores 2 bytes per pixel instead of 4, so a 1000x1000 image takes about 2 MB rather than
        // 4 MB. Images fade in over 100 ms.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(getApplicationContext())
                .memoryCache(new WeakMemoryCache()).defaultDisplayImageOptions(new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565).displayer(new FadeInBitmapDisplayer(100)).build()
                ).build();
        // ImageLoader is a process-wide singleton; this configures it for every screen that uses
        // getInstance().
        imageLoader = ImageLoader.getInstance();
        imageLoader.init(config);
    }

    /**
     * Reuses the static interstitial created in setupAds and only sends a new request for it.
     */
    protected void loadInterstitialAd(){

        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
    }
}
