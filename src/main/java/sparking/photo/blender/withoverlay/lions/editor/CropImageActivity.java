/*
 * Loads the chosen image, either from the URI in AppState or from temp.jpg, and shows a mutable
 * ARGB_8888 copy in a fixed-aspect crop view. temp.jpg is read from external storage when it is
 * mounted and from the app's files directory otherwise. Rotate, back and the three skip/crop
 * targets hand their clicks to listener objects that hold this activity. An interstitial ad is
 * requested at startup and shown only once it has loaded. Pressing back returns to MainActivity
 * and clears the activities above it.
 */
package sparking.photo.blender.withoverlay.lions.editor;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.edmodo.cropper.CropImageView;

import java.io.File;
import java.io.IOException;

public class CropImageActivity extends Activity {
	private File tempFile;
	Uri sourceUri;
	int screenWidth, screenHeight;
	com.google.android.gms.ads.InterstitialAd adInterstitial;
	ImageView backView, txtSkipView, dummyView,rotateView;
	RelativeLayout clickLayout;
	TextView skipText;
	CropImageView cropImageView;
	Bitmap croppedBitmap;
	String imagePath;
	public static String lastCropPath = null;
	Boolean isFromMain = false;
	ProgressDialog progressDialog;

	private void initAds() {

		adInterstitial = new com.google.android.gms.ads.InterstitialAd(
				CropImageActivity.this);
		adInterstitial.setAdUnitId(getString(R.string.interstitial));
		adInterstitial.setAdListener(new CropAdLoadListener(this));
		adInterstitial.loadAd(new com.google.android.gms.ads.AdRequest.Builder().build());

	}

	final void showAd() {

		if (adInterstitial.isLoaded()) {
			adInterstitial.show();
		}
	}

	/**
	 * Reads the MediaStore DATA column from the first row the query returns. A missing column
	 * throws IllegalArgumentException from getColumnIndexOrThrow. The cursor is closed in finally
	 * whenever the query produced one.
	 */
	public String getRealPath(Context c, Uri uri) {
		Cursor cursor = null;
		int column_index = 0;
		String result = null;
		try {
			String[] proj = { MediaStore.Images.Media.DATA };
			cursor = c.getContentResolver().query(uri, proj, null, null, null);
			column_index = cursor
					.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
			cursor.moveToFirst();
			result = cursor.getString(column_index);
			return result;
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
	}

	/* load ad */
	protected void reloadAd() {
		// Reuses the ad object from initAds, which must have run first.
		adInterstitial.loadAd(new com.google.android.gms.ads.AdRequest.Builder().build());
	}

	/* bind Views */
	void bindViews() {
		cropImageView = (CropImageView) findViewById(R.id.cropImageView);
		dummyView = (ImageView) findViewById(R.id.mydumy);
		rotateView=(ImageView)findViewById(R.id.iv_Rotate);

		// With a fixed aspect ratio, the crop box keeps its proportions while it is dragged.
		cropImageView.setFixedAspectRatio(true);

		cropImageView.setScaleX(1.0f);
		cropImageView.setScaleY(1.0f);

		skipText = (TextView) findViewById(R.id.skip);
		txtSkipView = (ImageView) findViewById(R.id.txtskip);
		clickLayout = (RelativeLayout) findViewById(R.id.click);

		backView = (ImageView) findViewById(R.id.btnback);

		// The Handler is created on the main thread, so DelayedStartTask runs there about 500 ms
		// after the views are bound.
		new Handler().postDelayed(new DelayedStartTask(CropImageActivity.this),
				500);
		rotateView.setOnClickListener(new RotateClickListener(this));
		// set On-Click-Listeners
		backView.setOnClickListener(new CropBackClickListener(this));
		// All three skip targets share one behavior, but each gets its own listener instance.
		txtSkipView.setOnClickListener(new CropClickListener(this));
		clickLayout.setOnClickListener(new CropClickListener(this));
		skipText.setOnClickListener(new CropClickListener(this));
	}

	@Override
	public void onBackPressed() {

		// With CLEAR_TOP, an existing MainActivity instance is brought forward and activities
		// above it are finished; finish() also closes this screen.
		Intent intent = new Intent(CropImageActivity.this, MainActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
				| Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
		finish();

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The screen stays on while cropping; onDestroy clears the flag.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.crop_view);

		bindViews();
		initAds();

		DisplayMetrics metrics = getApplicationContext()
				.getResources().getDisplayMetrics();
		screenWidth = metrics.widthPixels;
		screenHeight = metrics.heightPixels;

		isFromMain = getIntent().getBooleanExtra("isFromMain", false);
		// Stores the "camera" extra, which is null when the intent lacks it.
		AppState.imageSource = getIntent().getStringExtra("camera");

		// A stored selectedImageUri takes priority; otherwise the image is read from temp.jpg.
		if (AppState.selectedImageUri != null) {
			sourceUri = AppState.selectedImageUri;
			try {
				// The decode is sampled against screenHeight, and copy with mutable set to true
				// gives an ARGB_8888 bitmap that can be edited.
				croppedBitmap = BitmapUtils
						.decodeSampledBitmap(getApplicationContext(), sourceUri,
								screenHeight);
				croppedBitmap = croppedBitmap.copy(Bitmap.Config.ARGB_8888, true);

			} catch (IOException e) {
				// Activity requires super.onCreate to be called before this method returns, so the
				// error path calls it before finishing.
				e.printStackTrace();
				// Nothing to crop: the screen closes.
				super.onCreate(savedInstanceState);
				finish();
				return;
			}
		} else {

			String state = Environment.getExternalStorageState();
			if (Environment.MEDIA_MOUNTED.equals(state)) {
				tempFile = new File(Environment.getExternalStorageDirectory(),
						"temp.jpg");
			} else {
				tempFile = new File(getFilesDir(), "temp.jpg");
			}

			// The file is decoded sampled to the screen size, passing height first and then width.
			croppedBitmap = BitmapUtils.decodeSampledFile(tempFile,
					screenHeight, screenWidth);
			croppedBitmap = BitmapUtils.applyFileOrientation(tempFile,
					croppedBitmap);
			croppedBitmap = croppedBitmap.copy(Bitmap.Config.ARGB_8888, true);

		}
		Log.d("tag","selected height"+croppedBitmap.getHeight());
		Log.d("tag","selected width"+croppedBitmap.getWidth());
		/* show the image in the crop view */
		cropImageView.setImageBitmap(croppedBitmap);


		// super.onCreate runs last on the normal path, after the views are bound and the bitmap
		// has been handed to the crop view.
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onDestroy() {
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		super.onDestroy();
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Dismisses the progress dialog whenever the activity stops, but only if one has been
		// assigned.
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
	}

}
