/*
 * Runs the home screen: it loads a banner and an interstitial ad, keeps the screen on and picks
 * where temp.jpg goes. It hands the rate, creations, blend and mix buttons to separate listener
 * classes built with this activity. Back opens Sparking_Back_Activity and finishes this one.
 */
package sparking.photo.blender.withoverlay.lions.editor;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.util.ArrayList;

@SuppressLint("NewApi")
public class MainActivity extends Activity {
	/**
	 * Shared statically so other classes can reach the camera file chosen in onCreate.
	 */
	public static File tempFile;
	ArrayList imageList;
	Uri cameraUri;
	public static final int CODE_5 = 5;
	public static final int CODE_6 = 6;

	public static final int CODE_7 = 7;
	public static final int CODE_8 = 8;

	public static final int CODE_9 = 9;
	Bitmap cachedBitmap;
	int screenWidth;
	int screenHeight;
	Context context;

	public static final int CODE_3 = 3;
	public static final int CODE_4 = 4;
	public static final int CODE_1 = 1;
	public static final int CODE_2 = 2;
	/**
	 * Set and cleared by EditEffectActivity around its camera or gallery dialog.
	 */
	public static boolean isGalleryPending = false;
	com.google.android.gms.ads.InterstitialAd interstitialAd;
	public static final int CODE_ADJUST_MAIN = 20;

	/**
	 * Loads the banner, then creates the interstitial and requests a new ad each time one is
	 * closed. setContentView must run first so the banner view exists.
	 */
	private void initAds() {
		((AdView) findViewById(R.id.google_ad_banner))
				.loadAd(new com.google.android.gms.ads.AdRequest.Builder().build());
		interstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
		interstitialAd.setAdUnitId(getString(R.string.interstitial));
		interstitialAd
				.setAdListener(new com.google.android.gms.ads.AdListener() {
					@Override
					public void onAdClosed() {
						interstitialAd
								.loadAd(new com.google.android.gms.ads.AdRequest.Builder().build());
					}
				});
		interstitialAd.loadAd(new com.google.android.gms.ads.AdRequest.Builder().build());
	}

	/**
	 * Shows the interstitial only once it has loaded; otherwise it does nothing.
	 */
	final void showInterstitialAd() {
		if (interstitialAd.isLoaded()) {
			interstitialAd.show();
		}
	}

	protected void reloadAd() {
		interstitialAd.loadAd(new com.google.android.gms.ads.AdRequest.Builder().build());
	}

	@Override
	public void onBackPressed() {
		startActivity(new Intent(this, Sparking_Back_Activity.class));
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_activity);
		initAds();
		// Keeps the display on while this screen is visible.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		DisplayMetrics metrics = getApplicationContext().getResources()
				.getDisplayMetrics();
		screenWidth = metrics.widthPixels;
		screenHeight = metrics.heightPixels;

		rateButton = (ImageView) findViewById(R.id.rate);

		rateButton.setOnClickListener(new RateClickListener(this));

		// Uses external storage when it is mounted, otherwise internal app files.
		if (Environment.MEDIA_MOUNTED.equals(Environment
				.getExternalStorageState())) {
			tempFile = new File(Environment.getExternalStorageDirectory(),
					"temp.jpg");
		} else {
			tempFile = new File(getFilesDir(), "temp.jpg");
		}

		context = this;
		creationButton = (ImageView) findViewById(R.id.btn_creation);

		creationButton.setOnClickListener(new OpenCreationsClickListener(this));

		blendButton = (ImageView) findViewById(R.id.btnBlend);
		mixButton = (ImageView) findViewById(R.id.btnMix);

		blendButton.setOnClickListener(new StartBlendCameraClickListener(this));
		mixButton.setOnClickListener(new StartOverlayCameraClickListener(this));
	}

	Bitmap previewBitmap;
	ImageView btnEdit;
	ImageView btnOverlay;
	ImageView btnCamera;
	ImageView btnGallery;
	ImageView btnShare;
	ImageView btnSave;
	ImageView btnMore;
	ImageLoader imageLoader;
	LinearLayout bannerLayout;
	ImageView creationButton;
	ImageView rateButton;

	ImageView blendButton;
	ImageView mixButton;
	GridView appGrid;

}
