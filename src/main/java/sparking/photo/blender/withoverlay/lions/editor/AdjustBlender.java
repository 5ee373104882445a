/*
 * Shows a square preview of the static sourceBitmap as two stacked image views. Both views carry
 * the same scaled bitmap at partial alpha over different gradient backgrounds, so the upper view
 * can be shifted sideways and faded to blend against the lower one. onCreate scales the image to
 * screen width, builds the two drawables and attaches listener objects that each receive this
 * activity. Saving writes blendBitmap as a JPEG to a timestamped file in an app-named folder on
 * external storage, records its URI in the static savedUri, and submits the file to the media
 * scanner. An interstitial ad is requested at creation and shown only once it has loaded.
 */
package sparking.photo.blender.withoverlay.lions.editor;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RadialGradient;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import java.io.File;
import java.io.FileOutputStream;

@SuppressLint("NewApi")
public class AdjustBlender extends Activity {

	/**
	 * onCreate scales sourceBitmap at once, so it must be assigned before this activity starts;
	 * savedUri is set from each new output path during a save.
	 */
	public static Bitmap sourceBitmap, previewBitmap;
	public static Uri savedUri;
	int blendMode = 1;
	/**
	 * defaultAlpha (150) is the starting value for both the upper view's alpha and the strength
	 * bar's progress in onCreate.
	 */
	int defaultProgress = 150, defaultAlpha = 150;
	ImageView backButton, mainImage, blendedImage, applyButton, vignetteImage;
	RelativeLayout strengthLayout, rootLayout, frameLayout,
			leftBlendLayout, rightBlendLayout;
	SeekBar strengthBar, alphaBar;
	LinearLayout settingsButton, leftButton, rightButton, left2Button,
			right2Button, leftLayout, rightLayout;
	BitmapDrawable mainDrawable, blendDrawable;
	com.google.android.gms.ads.InterstitialAd adInterstitial;
	int screenHeight, screenWidth, viewCount = 1;
	String appName, outputPath;
	private File storageDir;
	File outputFile;
	/**
	 * scaledBitmap is the screen-width square that is shown and vignetted in place; blendBitmap
	 * must hold the final image before saveBlendedImage runs, because it is compressed directly.
	 */
	Bitmap scaledBitmap, blendBitmap;
	boolean saved = false;



	/**
	 * Sends the media-scan broadcast for a file URI; saveBlendedImage calls this right after
	 * MediaScannerConnection.scanFile, so the file is submitted by both routes.
	 */
	private void scanFile(File file) {
		Intent scanIntent = new Intent(
				Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
		Uri contentUri = Uri.fromFile(file);
		scanIntent.setData(contentUri);
		sendBroadcast(scanIntent);
	}

	/**
	 * showAd and reloadAd dereference adInterstitial, so this must run before either one; onCreate
	 * calls it early.
	 */
	private void initAds() {
		adInterstitial = new com.google.android.gms.ads.InterstitialAd(AdjustBlender.this);
		adInterstitial.setAdUnitId(getString(R.string.interstitial));
		adInterstitial.setAdListener(new AdjustBlenderAdListener(this));
		adInterstitial.loadAd(new com.google.android.gms.ads.AdRequest.Builder().build());
	}

	/**
	 * If the ad has not finished loading, nothing is shown and no retry is queued.
	 */
	final void showAd() {

		if (adInterstitial.isLoaded()) {
			adInterstitial.show();
		}
	}

	private void bindViews() {

		mainImage = (ImageView) findViewById(R.id.blenderMainImage);
		blendedImage = (ImageView) findViewById(R.id.blenderBlendedImage);
		vignetteImage = (ImageView) findViewById(R.id.vignette);
		strengthBar = (SeekBar) findViewById(R.id.seekBar);
		alphaBar = (SeekBar) findViewById(R.id.seekBar2);

		settingsButton = (LinearLayout) findViewById(R.id.blenderSettingsButton);
		leftButton = (LinearLayout) findViewById(R.id.blenderLeftButton);
		rightButton = (LinearLayout) findViewById(R.id.blenderRightButton);

		strengthLayout = (RelativeLayout) findViewById(R.id.blenderSeekBarLayout);
		backButton = (ImageView) findViewById(R.id.blenderBack);
		applyButton = (ImageView) findViewById(R.id.blenderApply);

		frameLayout = (RelativeLayout) findViewById(R.id.blenderframe);
		left2Button = (LinearLayout) findViewById(R.id.blenderLeft2Button);
		right2Button = (LinearLayout) findViewById(R.id.blenderRight2Button);

		rootLayout = (RelativeLayout) findViewById(R.id.blenderLayout);

		leftLayout = (LinearLayout) findViewById(R.id.blenderleft);
		rightLayout = (LinearLayout) findViewById(R.id.blenderright);
		leftLayout = (LinearLayout) findViewById(R.id.blenderleft);
		rightBlendLayout = (RelativeLayout) findViewById(R.id.right_blend);
		leftBlendLayout = (RelativeLayout) findViewById(R.id.left_blend);
		// Both blend panels start hidden; clicks on rightLayout and leftLayout go to listener
		// objects that hold this activity.
		rightBlendLayout.setVisibility(View.GONE);
		leftBlendLayout.setVisibility(View.GONE);

		rightLayout.setOnClickListener(new ToggleFirstPanelListener(this));
		leftLayout.setOnClickListener(new ToggleSecondPanelListener(this));

	}

	// Save Image

	final boolean saveBlendedImage() {

		// The result stays true unless opening the stream, compressing, flushing or closing
		// throws; each call builds a fresh timestamped path, so the delete below only matters when
		// two saves fall in the same millisecond.
		boolean result = true;
		outputPath = buildFilePath();
		outputFile = new File(outputPath);

		if (outputFile.exists()) {
			outputFile.delete();
		}

		FileOutputStream file;
		try {
			// savedUri is assigned before the stream is opened, so it already points at the new
			// path even when the open fails and false is returned.
			savedUri = Uri.parse(new StringBuilder("file://")
					.append(outputFile.getPath()).toString());
			file = new FileOutputStream(outputFile);
		} catch (Exception exception) {
			exception.printStackTrace();
			return false;
		}

		try {

			// JPEG at quality 80 of 100, written straight to the open stream.
			blendBitmap.compress(Bitmap.CompressFormat.JPEG, 80, file);
			file.flush();
			file.close();
			MediaScannerConnection.scanFile(AdjustBlender.this,
					new String[] { outputFile.getAbsolutePath() },
					new String[] { "image/jpg" }, null);
			scanFile(outputFile);

		} catch (Exception exception) {
			// On a write failure the stream is closed quietly, any close error is swallowed, and
			// the partial file stays on disk.
			result = false;
			try {
				file.close();
			} catch (Exception closeException) {
			}
		}
		return result;
	}

	/**
	 * Returns a folder named after the app under the external storage root, creating it if needed;
	 * if mkdirs fails, files go directly into the storage root instead.
	 */
	private File getSaveDirectory() {
		File file;

		if (android.os.Build.VERSION.SDK_INT < 8) {
			file = Environment.getExternalStorageDirectory();
		} else {
			file = Environment.getExternalStorageDirectory();
		}

		if (file == null) {
			file = Environment.getExternalStorageDirectory();
		} else {
			file = new File(file, appName);
			if (!file.exists()) {
				if (!file.mkdirs()) {
					file = Environment.getExternalStorageDirectory();
				}
			}
		}

		return file;
	}

	/**
	 * The strength bar's listener is attached here; the offset bar's listener is attached only at
	 * the end of onCreate, after its initial progress calls, so those calls never reach it.
	 */
	private void setClickListeners() {

		leftButton.setOnClickListener(new GradientTwoListener(this));
		rightButton.setOnClickListener(new GradientThreeListener(this));
		left2Button.setOnClickListener(new GradientOneListener(this));
		right2Button.setOnClickListener(new Right2ClickListener(this));

		strengthBar.setOnSeekBarChangeListener(new StrengthSeekListener(this));

		settingsButton.setOnClickListener(new SettingsClickListener(this));

		applyButton.setOnClickListener(new ApplyClickListener(this));
		backButton.setOnClickListener(new ConfirmClickListener(this));
	}

	/**
	 * Requests a fresh interstitial on the existing ad object, so initAds must already have run.
	 */
	protected void reloadAd() {

		adInterstitial.loadAd(new com.google.android.gms.ads.AdRequest.Builder().build());
	}

	/**
	 * Darkens the edges of scaledBitmap in place, which the views see because both drawables wrap
	 * that bitmap. The gradient runs from transparent at the center to opaque black at a radius of
	 * the full width. For a 1080 px square the center is (540,540) and the radius is 1080, so a
	 * corner about 764 px away gets roughly 71% of full black alpha. The bitmap is then drawn back
	 * onto itself with SRC_IN.
	 */
	public void applyVignette() {

		RadialGradient gradient = new RadialGradient(
				(scaledBitmap.getWidth() / 2), (scaledBitmap.getHeight() / 2),
				(scaledBitmap.getWidth() / 1), 0x00000000,
				0xff000000, Shader.TileMode.CLAMP);

		Canvas canvas = new Canvas(scaledBitmap);
		canvas.drawARGB(1, 0, 0, 0);

		Paint paint = new Paint();
		paint.setAntiAlias(true);
		paint.setColor(0xff000000);
		paint.setShader(gradient);

		Rect rect = new Rect(0, 0, scaledBitmap.getWidth(),
				scaledBitmap.getHeight());
		RectF rectf = new RectF(rect);

		canvas.drawRect(rectf, paint);

		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(scaledBitmap, rect, rect, paint);

	}

	/**
	 * Builds "<storageDir>/Blender_<current millis>.jpg"; storageDir is set in onCreate before any
	 * save can run.
	 */
	public String buildFilePath() {
		StringBuilder stringBuilder = new StringBuilder(
				String.valueOf(storageDir.getAbsolutePath()));
		stringBuilder.append("/");
		stringBuilder.append("Blender_");
		stringBuilder.append(System.currentTimeMillis());
		stringBuilder.append(".jpg");
		return stringBuilder.toString();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, and the content view must exist
		// before bindViews looks up views.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.adjust_blender);

		initAds();

		appName = getResources().getString(R.string.app_name);
		storageDir = getSaveDirectory();
		bindViews();
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(
				metrics);
		screenHeight = metrics.heightPixels;
		screenWidth = metrics.widthPixels;
		strengthBar.setMax(200);

		// Set preview image
		int displayWidth, displayHeight;

		// The preview is forced to a square at screen width, whatever the source's aspect ratio; a
		// 1080 px wide screen gives a 1080x1080 bitmap.
		displayWidth = screenWidth;
		displayHeight = screenWidth;

		scaledBitmap = Bitmap.createScaledBitmap(sourceBitmap, displayWidth,
				displayHeight, false);

		frameLayout.setLayoutParams(new RelativeLayout.LayoutParams(
				scaledBitmap.getWidth(), scaledBitmap.getHeight()));
		mainImage.setLayoutParams(new RelativeLayout.LayoutParams(
				scaledBitmap.getWidth(), scaledBitmap.getHeight()));
		blendedImage.setLayoutParams(new RelativeLayout.LayoutParams(
				scaledBitmap.getWidth(), scaledBitmap.getHeight()));
		mainImage.setScaleType(ImageView.ScaleType.FIT_XY);
		blendedImage.setScaleType(ImageView.ScaleType.FIT_XY);

		RelativeLayout.LayoutParams mainParams = new RelativeLayout.LayoutParams(
				scaledBitmap.getWidth(), scaledBitmap.getHeight());
		mainParams.addRule(RelativeLayout.CENTER_VERTICAL);
		mainImage.setLayoutParams(mainParams);

		mainImage.setImageBitmap(scaledBitmap);

		// mainDrawable (alpha 150 of 255) ends up on the upper blendedImage, and blendDrawable
		// (alpha 125) on mainImage beneath it.
		mainDrawable = new BitmapDrawable(scaledBitmap);
		mainDrawable.setAlpha(150);

		blendDrawable = new BitmapDrawable(scaledBitmap);
		blendDrawable.setAlpha(125);

		// scaledBitmap's width equals screenWidth, so the else branch applies and the offset range
		// is half the preview; 1080 px gives a max of 540.
		if (scaledBitmap.getWidth() > screenWidth)
			alphaBar.setMax(screenWidth / 2);
		else
			alphaBar.setMax(scaledBitmap.getWidth() / 2);

		setClickListeners();

		alphaBar.setProgress(150);
		viewCount++;
		blendMode = 1;
		if (strengthLayout.getVisibility() == View.GONE)
			strengthLayout.setVisibility(View.VISIBLE);
		saved = true;
		// ImageView.setAlpha(int) takes 0 to 255, so 150 is about 59% opacity; the strength bar,
		// with max 200, starts at the same 150.
		blendedImage.setAlpha(defaultAlpha);
		strengthBar.setProgress(defaultAlpha);
		mainImage
				.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.gradient2));
		mainImage.setImageDrawable(blendDrawable);
		blendedImage.setImageDrawable(mainDrawable);
		blendedImage
				.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.gradient1));
		RelativeLayout.LayoutParams blendedParams;

		blendedParams = new RelativeLayout.LayoutParams(scaledBitmap.getWidth(),
				scaledBitmap.getHeight());
		// A negative left margin paired with an equal right margin shifts the upper image left by
		// the offset bar's progress without changing its size; at the start this is 150 px.
		blendedParams.setMargins(-alphaBar.getProgress(), 0,
				alphaBar.getProgress(), 0);
		blendedParams.addRule(RelativeLayout.CENTER_VERTICAL);

		blendedParams.height = scaledBitmap.getHeight();
		blendedParams.width = scaledBitmap.getWidth();
		blendedImage.setLayoutParams(blendedParams);
		alphaBar.setProgress(alphaBar.getProgress());
		settingsButton.setClickable(true);
		alphaBar.setOnSeekBarChangeListener(new BlenderSeekBarListener(this));

	}

}
