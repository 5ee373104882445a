/*
 * Runs the overlay editing screen: a background photo sits in a frame with an overlay image on
 * top. The overlay can be replaced from the camera or gallery (through CropImageActivity and
 * static AppState bitmaps) or recoloured with a brightness slider. The OK button captures the
 * frame, saves it as a JPEG and opens DisplayFinalImageActivity. Static bitmaps carry state
 * between this screen and other activities: sourceBitmap is the background, and workingBitmap and
 * lastBlendedBitmap are the overlay. onCreate must set sourceBitmap, appName and the screen size
 * before the storage folder and views are set up, and onActivityResult sends each request code to
 * the next step of the pick, crop and apply chain.
 */
package sparking.photo.blender.withoverlay.lions.editor;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@SuppressLint("NewApi")
public class EditEffectActivity extends Activity implements View.OnClickListener {

	View.OnClickListener itemClickListener = new EffectClickListener(this);

	/**
	 * Last level chosen by toBrightnessLevel, always one of 60 to 255; it is rewritten on every
	 * slider move.
	 */
	int effectValue = 0;
	boolean isRotated = false;
	public static final int NO_MODE = 0;
	public static int currentMode = NO_MODE;

	Bitmap currentBitmap;
	Bitmap finalBitmap;

	/**
	 * Overlay bitmap being edited, shared statically with other classes; it is set to null on OK
	 * and on each back press.
	 */
	public static Bitmap workingBitmap;
	ImageView topImageView;
	MyDrawView drawView;

	FrameLayout imageFrame;

	ImageView backgroundButton;
	ImageView brightnessButton;

	ImageView galleryIconButton;

	private LinearLayout filterSliderView;
	RelativeLayout overlayLayout;
	ImageView galleryButton;
	LinearLayout mainLayout;
	ImageView backButton;
	String appName;
	public static final int CODE_CAMERA_REQUEST = 15;
	public static final int CODE_GALLERY_REQUEST_UPPER = 16;

	Uri cameraUri;
	Bitmap cachedBitmap;
	private File cacheDir;
	File tempFile;

	public static final int CODE_ROTATE = 21;
	/**
	 * Display width in pixels, set in onCreate; it is used as the side of the square overlay,
	 * preview and saved image.
	 */
	int screenWidth;
	int screenHeight;

	ImageView okButton;
	public static final int CODE_ADJUST_EDIT = 36;

	ImageView previewImage;
	static Bitmap previewBitmap;
	boolean exitPending;

	/**
	 * Last overlay shown after scaling; the brightness panel copies it into scaledBitmap0 when it
	 * opens.
	 */
	public static Bitmap lastBlendedBitmap;
	static Bitmap overlayBitmap;
	List assetBackNames;
	String mediaPath;
	private ArrayList assetBackList;

	public static Bitmap scaledBitmap;
	public static Bitmap sourceBitmap;
	public static final int CODE_CAMERA_GALLERY = 5;
	static Bitmap blurBitmap;
	LinearLayout sliderContainerView;

	LinearLayout sliderView;
	public static final int CODE_BOTTOM_IMAGE = 125;
	File outputFile;
	String savedPath;
	SeekBar brightnessSeekBar;
	ProgressDialog loadingDialog;

	public static Bitmap workingPendingBitmap = null;

	public static ArrayList bitmapHistory = new ArrayList();
	Bitmap scaledPhoto;
	public static final int CODE_GALLERY_MAIN = 6;
	boolean adLoaded;

	public static Uri savedImageUri;

	public static final int CODE_UPPER_ACTIVITY = 115;

	/**
	 * Decodes the image at a content URI; it returns null when opening or reading throws
	 * IOException, and passes on null when BitmapFactory cannot decode the data.
	 */
	public static Bitmap loadBitmapFromUri(Context context, Uri path) {
		Bitmap originalImage = null;
		try {
			InputStream in = context.getContentResolver().openInputStream(path);
			originalImage = BitmapFactory.decodeStream(in);
			in.close();
		} catch (IOException e) {

			e.printStackTrace();
		}
		return originalImage;
	}

	/**
	 * Draws the image through a colour matrix that multiplies R, G and B by contrast and adds
	 * brightness to each, leaving alpha as is, into a new bitmap of the same size and config.
	 * Contrast 0 is read as 1 so the image is not blacked out. For example, contrast 2 and
	 * brightness 10 turn a red value of 50 into 110, and results above 255 are clamped.
	 */
	public static Bitmap applyColorMatrix(Bitmap originalImage,
			float contrast, float brightness) {
		if (contrast == 0) {
			contrast = 1;
		}
		float scale = contrast;
		float translate = brightness;
		ColorMatrix cMatrix = new ColorMatrix(new float[] { scale, 0, 0, 0,
				translate, 0, scale, 0, 0, translate, 0, 0, scale, 0,
				translate, 0, 0, 0, 1, 0

		});
		Bitmap ret = Bitmap.createBitmap(originalImage.getWidth(),
				originalImage.getHeight(), originalImage.getConfig());

		Canvas canvas = new Canvas(ret);

		Paint paint = new Paint();
		paint.setColorFilter(new ColorMatrixColorFilter(cMatrix));
		canvas.drawBitmap(originalImage, 0, 0, paint);

		return ret;
	}

	static Bitmap previewBitmap2;
	public static final int CODE_ADJUST_MAIN = 20;

	/**
	 * Opens dir/fileName from the app's assets and decodes it; an IOException from opening reaches
	 * the caller.
	 */
	Bitmap loadAssetBitmap(String dir, String fileName)
			throws IOException {
		InputStream inputStream = getAssets().open(dir + "/" + fileName);
		Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
		inputStream.close();
		return bitmap;
	}

	int cropX;
	int cropY;
	int pendingWidth;
	int pendingHeight;
	int cropWidth;
	int cropHeight;
	int offsetX;
	int offsetY;
	int previewWidth;
	int previewHeight;
	TextView statusText;

	/**
	 * Broadcasts a media-scan request for the file so that galleries pick up the saved image.
	 */
	private void scanMediaFile(File photo) {
		Intent mediaScanIntent = new Intent(
				Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
		Uri contentUri = Uri.fromFile(photo);
		mediaScanIntent.setData(contentUri);
		sendBroadcast(mediaScanIntent);
	}

	static Bitmap scaledBitmap0;

	/**
	 * Stretches the bitmap to exactly newWidth by newHeight with separate x and y factors, so the
	 * aspect ratio is not kept: 1080x540 to 720x720 gives factors 0.667 and 1.333. The result is
	 * also stored in the static previewBitmap, which therefore holds the output of the latest
	 * call.
	 */
	public static Bitmap scaleBitmapTo(Bitmap bitmapToResize, int newWidth,
			int newHeight) {
		previewBitmap = Bitmap.createBitmap(newWidth, newHeight,
				Bitmap.Config.ARGB_8888);

		float ratioX = newWidth / (float) bitmapToResize.getWidth();
		float ratioY = newHeight / (float) bitmapToResize.getHeight();
		float middleX = 0;
		float middleY = 0;

		Matrix scaleMatrix = new Matrix();
		scaleMatrix.setScale(ratioX, ratioY, 0, 0);

		Canvas canvas = new Canvas(previewBitmap);
		canvas.setMatrix(scaleMatrix);
		canvas.drawBitmap(bitmapToResize, middleX, middleY, new Paint(
				Paint.FILTER_BITMAP_FLAG));
		return previewBitmap;
	}

	com.google.android.gms.ads.InterstitialAd interstitialAd;

	/**
	 * Creates the interstitial and requests the first ad. adLoaded follows load success or
	 * failure, and a new ad is requested each time one is closed so the next show has one ready.
	 */
	private void initAds() {
		interstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
		interstitialAd.setAdUnitId(getString(R.string.interstitial));
		interstitialAd
				.setAdListener(new com.google.android.gms.ads.AdListener() {
					@Override
					public void onAdLoaded() {
						adLoaded = true;
					}

					@Override
					public void onAdClosed() {
						interstitialAd
								.loadAd(new com.google.android.gms.ads.AdRequest.Builder().build());
					}

					@Override
					public void onAdFailedToLoad(int errorcode) {
						adLoaded = false;
					}
				});
		interstitialAd.loadAd(new com.google.android.gms.ads.AdRequest.Builder().build());
	}

	/**
	 * Shows the interstitial only if one has finished loading; otherwise nothing happens.
	 */
	private void showInterstitialAd() {
		if (interstitialAd.isLoaded()) {
			interstitialAd.show();
		}
	}

	/**
	 * Looks up the views and wires the clicks; it must run after onCreate has set screenWidth and
	 * sourceBitmap.
	 */
	private void initViews() {
		mainLayout = (LinearLayout) findViewById(R.id.myLinear);

		topImageView = (ImageView) findViewById(R.id.imgup);
		galleryIconButton = (ImageView) findViewById(R.id.img_gallery);
		overlayLayout = (RelativeLayout) findViewById(R.id.overlay);
		// The gallery icon is a 100 px square, or 200 px on screens wider than 720 px.
		int height = 100;
		if (screenWidth > 720) {
			height = 200;
		}
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(height,
				height);
		params.setMargins(2, 2, 2, 2);
		galleryIconButton.setLayoutParams(params);

		// Tapping the icon hides it; tapping the frame below shows it again.
		galleryIconButton.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				galleryIconButton.setVisibility(View.GONE);
				return;
			}
		});

		imageFrame = (FrameLayout) findViewById(R.id.frame);

		okButton = (ImageView) findViewById(R.id.okbtn);
		okButton.setOnClickListener(this);
		backgroundButton = (ImageView) findViewById(R.id.bgImage);
		backgroundButton.setOnClickListener(this);
		galleryButton = (ImageView) findViewById(R.id.gallery);
		galleryButton.setOnClickListener(this);
		brightnessButton = (ImageView) findViewById(R.id.brightness);
		brightnessButton.setOnClickListener(this);
		previewImage = (ImageView) findViewById(R.id.imglow);
		imageFrame.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				galleryIconButton.setVisibility(View.VISIBLE);
			}
		});
		sliderView = (LinearLayout) findViewById(R.id.sliderview);
		sliderContainerView = (LinearLayout) findViewById(R.id.ll_slider_view);
		brightnessSeekBar = (SeekBar) findViewById(R.id.slider_view_seek_bar);
		// Starts at 50, which toBrightnessLevel maps to 130; with max 95, the top band 91 to 95
		// gives 255.
		brightnessSeekBar.setProgress(50);
		brightnessSeekBar.setMax(95);
		filterSliderView = (LinearLayout) findViewById(R.id.include_filter_sliderview);
		backButton = (ImageView) findViewById(R.id.btn_back_back);

		backButton.setOnClickListener(this);

		// Fitting the source to the display, and laying the first overlay over it, needs
		// sourceBitmap to be set already.
		new ScaleImageTask(this).execute(new Bitmap[] { sourceBitmap });
	}

	// Maps a seek bar position to a brightness level
	protected int toBrightnessLevel(int seekLevel) {
		// Each band of ten seek positions gives one level, which is also stored in effectValue: 45
		// falls in the 41 to 50 band and gives 130, while 95 passes every test and gives 255.
		if (seekLevel <= 10) {
			effectValue = 60;
			return 60;
		} else if (seekLevel <= 20) {
			effectValue = 70;
			return 70;
		} else if (seekLevel <= 30) {
			effectValue = 90;
			return 90;
		} else if (seekLevel <= 40) {
			effectValue = 110;
			return 110;
		} else if (seekLevel <= 50) {
			effectValue = 130;
			return 130;
		} else if (seekLevel <= 60) {
			effectValue = 150;
			return 150;
		} else if (seekLevel <= 70) {
			effectValue = 170;
			return 170;
		} else if (seekLevel <= 80) {
			effectValue = 190;
			return 190;
		} else if (seekLevel <= 90) {
			effectValue = 220;
			return 220;
		}
		effectValue = 255;
		return 255;
	}

	String currentEffect;
	ProgressDialog progressDialog;

	/**
	 * Scales sourceBitmap to fit the display and shows it square in the preview, with the Loading
	 * dialog up meanwhile.
	 */
	class createSampleImage extends AsyncTask<Bitmap, Void, Bitmap> {
		public createSampleImage() {
		}

		@Override
		protected void onPreExecute() {
			showDialog(0);
		}

		@Override
		protected void onPostExecute(Bitmap result) {

			progressDialog.dismiss();
			// Without a source bitmap there is nothing to edit.
			if (result == null) {
				finish();
				return;
			}

			// The width is used for both sides, so a 720x540 result is stretched to 720x720 and
			// becomes the new sourceBitmap.
			previewImage.setLayoutParams(new FrameLayout.LayoutParams(
					result.getWidth(), result.getWidth()));
			result = Bitmap.createScaledBitmap(result, result.getWidth(),
					result.getWidth(), false);
			previewImage.setImageBitmap(result);
			sourceBitmap = result;

		}

		@Override
		protected Bitmap doInBackground(Bitmap... bitmaps) {
			// The argument is only checked for null; the static sourceBitmap is what gets scaled.
			Bitmap scaledBitmap = null;
			if (bitmaps[0] != null) {
				Bitmap originalBitmap = sourceBitmap;
				DisplayMetrics metrics = getResources().getDisplayMetrics();
				scaledBitmap = scaleKeepAspect(originalBitmap,
						metrics.widthPixels, metrics.heightPixels);
			}
			return scaledBitmap;
		}

	}

	/**
	 * Writes finalBitmap as a JPEG at quality 80 to a new timestamped path. Returns false if the
	 * file cannot be opened or written.
	 */
	private boolean saveImage() {
		// The path is timestamped, so the delete below matters only if a file with the same
		// millisecond name already exists.
		boolean isSaved = true;
		savedPath = createOutputPath();
		outputFile = new File(savedPath);

		if (outputFile.exists()) {
			outputFile.delete();
		}

		FileOutputStream outStream;

		try {
			// savedImageUri is set before the stream opens, so it holds this path even when
			// opening fails.
			savedImageUri = Uri.parse("file://" + outputFile.getPath());
			outStream = new FileOutputStream(outputFile);
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}

		try {
			// Any failure while compressing, flushing or closing makes the result false; a
			// successful write is registered both with the media scanner and by broadcast.
			finalBitmap.compress(Bitmap.CompressFormat.JPEG, 80, outStream);
			outStream.flush();
			outStream.close();
			MediaScannerConnection.scanFile(this,
					new String[] { outputFile.getAbsolutePath() },
					new String[] { "image/jpg" }, null);
			scanMediaFile(outputFile);

		} catch (Exception ex) {

			isSaved = false;
			try {
				outStream.close();
			} catch (Exception closeException) {
			}
		}
		return isSaved;
	}

	/**
	 * Returns a folder named appName under external storage, creating it if needed. It falls back
	 * to the storage root when that root is null or the folder cannot be made, and appName must be
	 * set first.
	 */
	private File getStorageDir() {

		File file;
		if (Build.VERSION.SDK_INT < 8) {
			file = Environment.getExternalStorageDirectory();
		} else {
			file = Environment.getExternalStorageDirectory();
		}
		if (file == null) {
			return Environment.getExternalStorageDirectory();
		}
		file = new File(file, appName);
		if (file.exists() || file.mkdirs()) {
			return file;
		}
		return Environment.getExternalStorageDirectory();
	}

	protected void reloadAd() {
		interstitialAd.loadAd(new com.google.android.gms.ads.AdRequest.Builder().build());
	}

	/**
	 * Leaves workingPendingBitmap null, whatever workingBitmap holds.
	 */
	public void clearPendingBitmap() {

		workingPendingBitmap = workingBitmap;
		workingPendingBitmap = null;

	}

	// Scales the bitmap to fit the given bounds while keeping its aspect ratio
	public Bitmap scaleKeepAspect(Bitmap original, int boundingWidth,
			int boundingHeight) {
		int originalWidth = original.getWidth();
		int originalHeight = original.getHeight();
		// Landscape or square sources are fitted to the width first and portrait ones to the
		// height, then the other side is shrunk if it overflows; integer division truncates.
		// Example: 1000x500 in 720x1280 gives 720x360. With 1000x900 in 720x600 the height would
		// be 648, which is too tall, so the width becomes 600*720/648 = 666 and the result is
		// 666x600.
		if (originalWidth >= originalHeight) {
			int newHeight = originalHeight * boundingWidth / originalWidth;
			if (newHeight > boundingHeight) {
				boundingWidth = boundingHeight * boundingWidth / newHeight;
			} else {
				boundingHeight = newHeight;
			}
		} else {
			int newWidth = originalWidth * boundingHeight / originalHeight;
			if (newWidth > boundingWidth) {
				boundingHeight = boundingHeight * boundingWidth / newWidth;
			} else {
				boundingWidth = newWidth;
			}
		}
		return Bitmap.createScaledBitmap(original, boundingWidth,
				boundingHeight, true);

	}

	/**
	 * Replaces workingBitmap with a screenWidth square copy and shows it on the top view. It
	 * records that copy as lastBlendedBitmap before clearing the pending bitmap.
	 */
	public void applyScaledBitmap() {
		workingBitmap = scaleBitmapTo(workingBitmap, screenWidth, screenWidth);
		topImageView.setImageBitmap(null);
		topImageView.setImageBitmap(workingBitmap);

		lastBlendedBitmap = workingBitmap;
		clearPendingBitmap();
	}

	public boolean isPending;

	/**
	 * Dialog box to select option for image selection
	 */
	protected void showImageSourceDialog() {

		final Dialog dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.select_image_dialog);
		dialog.setCancelable(true);

		// Transparent, so only the dialog layout itself is visible.
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

		ImageView cameralayout = (ImageView) dialog
				.findViewById(R.id.btnCamera);
		ImageView gallerylayout = (ImageView) dialog
				.findViewById(R.id.btnGallery);

		// Camera capture writes to tempFile through the app's FileProvider. Both choices set
		// MainActivity.isGalleryPending, and their results arrive in onActivityResult as codes 15
		// and 16.
		cameralayout.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				isPending = false;
				MainActivity.isGalleryPending = true;
				dialog.dismiss();
				Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(EditEffectActivity.this,
						"sparking.photo.blender.withoverlay.lions.llc.fileprovider", tempFile));
				startActivityForResult(intent, CODE_CAMERA_REQUEST);
			}
		});
		gallerylayout.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				isPending = false;
				MainActivity.isGalleryPending = true;
				dialog.dismiss();
				startActivityForResult(new Intent(Intent.ACTION_PICK,
						MediaStore.Images.Media.EXTERNAL_CONTENT_URI), CODE_GALLERY_REQUEST_UPPER);
			}
		});
		dialog.show();
	}

	/**
	 * Builds Blender_<milliseconds>.jpg inside cacheDir, which onCreate sets from getStorageDir,
	 * so this needs onCreate to have run.
	 */
	public String createOutputPath() {
		String filename = "Blender_" + System.currentTimeMillis() + ".jpg";
		return this.cacheDir.getAbsolutePath() + "/" + filename;
	}

	/**
	 * Renders the frame into its drawing cache and copies it, because destroyDrawingCache releases
	 * the cache bitmap.
	 */
	public Bitmap captureFrame() {
		imageFrame.postInvalidate();
		imageFrame.setDrawingCacheEnabled(true);
		imageFrame.buildDrawingCache();
		Bitmap b = Bitmap.createBitmap(imageFrame.getDrawingCache());
		imageFrame.destroyDrawingCache();
		return b;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Non-OK results are ignored. The overlay path runs camera (15) or gallery (16), then
		// CropImageActivity with code 125, then applies AppState.sharedBitmap as the overlay.
		// Codes 5 and 6 go through the crop with code 115 and replace the background instead.
		if (resultCode == Activity.RESULT_OK) {
			if (requestCode == CODE_UPPER_ACTIVITY) {
				sourceBitmap = AppState.sharedBitmap;
				previewImage.setImageBitmap(sourceBitmap);

			} else if (requestCode == CODE_CAMERA_GALLERY) {
				AppState.selectedImageUri = null;
				Intent intent = new Intent(EditEffectActivity.this,
						CropImageActivity.class);
				intent.putExtra("isFromMain", false);
				intent.putExtra("camera", "cameraimage");
				startActivityForResult(intent, CODE_UPPER_ACTIVITY);

			} else if (requestCode == CODE_BOTTOM_IMAGE) {

				workingBitmap = AppState.sharedBitmap;

				applyScaledBitmap();

			} else if (requestCode == CODE_ADJUST_EDIT) {

				// Takes the adjusted image from AdjustBlender as the new background, shown square
				// at its own width.
				if (AdjustBlender.previewBitmap != null) {
					Bitmap bitmap = AdjustBlender.previewBitmap;
					previewImage.setLayoutParams(new FrameLayout.LayoutParams(
							bitmap.getWidth(), bitmap.getWidth()));

					previewImage.setImageBitmap(Bitmap.createScaledBitmap(
							bitmap, bitmap.getWidth(), bitmap.getWidth(),
							false));
					sourceBitmap = bitmap;
				}

			} else if (requestCode == CODE_GALLERY_MAIN) {
				// Reads the file path from the picked item's DATA column and stores both the path
				// and the URI in AppState for CropImageActivity; the crop screen is told the
				// source was the gallery.
				Uri selectedImageUri = data.getData();
				String[] filePathColumn = { MediaStore.Images.Media.DATA };

				android.database.Cursor cursor = getContentResolver().query(
						selectedImageUri, filePathColumn, null, null, null);
				cursor.moveToFirst();

				int columnIndex = cursor
						.getColumnIndex(filePathColumn[0]);
				AppState.selectedImagePath = cursor.getString(columnIndex);
				cursor.close();
				AppState.selectedImageUri = selectedImageUri;
				Intent intent = new Intent(EditEffectActivity.this,
						CropImageActivity.class);
				intent.putExtra("isFromMain", false);
				intent.putExtra("camera", "gallery");
				startActivityForResult(intent, CODE_UPPER_ACTIVITY);

			} else if (requestCode == CODE_CAMERA_REQUEST) {
				// selectedImageUri is cleared and the crop screen is told the image came from the
				// camera, whose photo went to tempFile; its result returns as code 125.
				AppState.selectedImageUri = null;
				Intent intent = new Intent(EditEffectActivity.this,
						CropImageActivity.class);
				intent.putExtra("isFromMain", false);
				intent.putExtra("camera", "cameraimage");
				startActivityForResult(intent, CODE_BOTTOM_IMAGE);
			}

			else if (requestCode == CODE_GALLERY_REQUEST_UPPER) {

				Uri selectedImageUri = data.getData();
				String[] filePathColumn = { MediaStore.Images.Media.DATA };

				android.database.Cursor cursor = getContentResolver().query(
						selectedImageUri, filePathColumn, null, null, null);
				cursor.moveToFirst();

				int columnIndex = cursor
						.getColumnIndex(filePathColumn[0]);
				AppState.selectedImagePath = cursor.getString(columnIndex);
				cursor.close();
				AppState.selectedImageUri = selectedImageUri;
				Intent intent = new Intent(EditEffectActivity.this,
						CropImageActivity.class);
				intent.putExtra("isFromMain", false);
				intent.putExtra("camera", "gallery");
				startActivityForResult(intent, CODE_BOTTOM_IMAGE);

			}

		}
	}

	@Override
	public void onBackPressed() {
		// Each press drops the overlay bitmap. Closing an open panel clears exitPending, so that
		// press only shows the toast and arms exit. A further press within 2000 ms finishes the
		// activity; after that time the handler disarms it.
		workingBitmap = null;
		if (filterSliderView.getVisibility() == View.VISIBLE) {
			filterSliderView.setVisibility(View.GONE);
			backgroundButton
					.setImageResource(R.drawable.btn_background_press);
			exitPending = false;
		}
		if (sliderView.getVisibility() == View.VISIBLE) {
			sliderView.setVisibility(View.GONE);

			brightnessButton
					.setImageResource(R.drawable.btn_brightness_press);

			exitPending = false;
		}
		if (exitPending) {
			finish();
		} else {
			exitPending = true;
			Toast toast = Toast.makeText(EditEffectActivity.this,
					"Please click BACK again to exit", 80);

			toast.show();
			new Handler().postDelayed(new Runnable() {

				@Override
				public void run() {
					exitPending = false;
				}
			}, 2000);
		}
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.btn_back_back:
			onBackPressed();
			break;

		case R.id.okbtn:
			// Captures the frame as it is on screen; toggling the cache off and on drops any older
			// cache so the capture is current.
			workingBitmap = null;
			clearPendingBitmap();

			imageFrame.setDrawingCacheEnabled(false);
			imageFrame.setDrawingCacheEnabled(true);
			imageFrame.buildDrawingCache();
			currentBitmap = imageFrame.getDrawingCache();
			// The capture is scaled to a screenWidth square before saving.
			currentBitmap = scaleBitmapTo(currentBitmap, screenWidth,
					screenWidth);
			finalBitmap = currentBitmap;
			if (saveImage()) {
				Intent intent = new Intent(EditEffectActivity.this,
						DisplayFinalImageActivity.class);
				intent.putExtra("ImagePath", savedPath);
				startActivity(intent);
				// The interstitial is shown after the result screen is started, and only if one
				// has loaded.
				showInterstitialAd();
			} else {
				Toast.makeText(getApplicationContext(),
						"Error in Image Saved ", Toast.LENGTH_SHORT).show();
			}
			break;

		case R.id.bgImage:
			// Resets the preview to the background stretched to a screenWidth square. It then
			// toggles the filter panel, closing the brightness panel if it is open.
			previewImage.setImageBitmap(Bitmap.createScaledBitmap(
					sourceBitmap, screenWidth, screenWidth, false));
			if (filterSliderView.getVisibility() == View.VISIBLE) {
				filterSliderView.setVisibility(View.GONE);

				backgroundButton
						.setImageResource(R.drawable.btn_background_press);

			} else {

				if (sliderView.getVisibility() == View.VISIBLE) {
					this.sliderView.setVisibility(View.GONE);
					brightnessButton
							.setImageResource(R.drawable.btn_brightness_press);
				}
				filterSliderView.setVisibility(View.VISIBLE);
				backgroundButton
						.setImageResource(R.drawable.btn_background_press);

			}

			break;

		case R.id.gallery:
			if (this.sliderView.getVisibility() == View.VISIBLE) {
				this.sliderView.setVisibility(View.GONE);
				brightnessButton
						.setImageResource(R.drawable.btn_brightness_press);
			}
			if (filterSliderView.getVisibility() == View.VISIBLE) {
				filterSliderView.setVisibility(View.GONE);

				backgroundButton
						.setImageResource(R.drawable.btn_background_press);

			}
			// Cleared here and set again once the user picks camera or gallery in the dialog.
			MainActivity.isGalleryPending = false;
			showImageSourceDialog();

			break;
		case R.id.brightness:
			// Opening the slider closes the filter panel; the same drawable is set whether the
			// slider opens or closes.
			if (sliderView.getVisibility() == View.GONE) {

				if (filterSliderView.getVisibility() == View.VISIBLE) {
					filterSliderView.setVisibility(View.GONE);

					backgroundButton
							.setImageResource(R.drawable.btn_background_press);

				}

				// The slider recolours the overlay shown now, so moves don't compound.
				scaledBitmap0 = lastBlendedBitmap;
				sliderView.setVisibility(View.VISIBLE);
				brightnessButton
						.setImageResource(R.drawable.btn_brightness_press);
			} else {
				sliderView.setVisibility(View.GONE);
				brightnessButton
						.setImageResource(R.drawable.btn_brightness_press);
			}

			// The listener is replaced on every tap. It applies the colour matrix to scaledBitmap0
			// with the level as contrast and 1 as brightness, then shows the result through
			// applyScaledBitmap.
			currentBitmap = ((BitmapDrawable) previewImage.getDrawable())
					.getBitmap();
			brightnessSeekBar
					.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
						public void onStopTrackingTouch(SeekBar seekBar) {
							int value = toBrightnessLevel(seekBar.getProgress());

							Bitmap myBitmap = applyColorMatrix(
									scaledBitmap0, value, 1.0F);
							workingBitmap = myBitmap;
							applyScaledBitmap();
						}

						public void onStartTrackingTouch(SeekBar seekBar) {
						}

						// Applies on every move, so each step rebuilds and rescales a full bitmap;
						// onStopTrackingTouch repeats it for the final position.
						public void onProgressChanged(SeekBar seekBar,
								int progress, boolean fromUser) {
							int value = toBrightnessLevel(progress);
							previewBitmap2 = applyColorMatrix(scaledBitmap0,
									value, 1.0F);
							workingBitmap = previewBitmap2;
							applyScaledBitmap();

						}
					});
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_edit_effect);
		sourceBitmap = AppState.sharedBitmap;

		initAds();
		// appName must be set before getStorageDir, which names the folder after it.
		appName = this.getResources().getString(R.string.app_name);
		cacheDir = getStorageDir();

		DisplayMetrics metrics = getApplicationContext().getResources()
				.getDisplayMetrics();
		screenWidth = metrics.widthPixels;
		screenHeight = metrics.heightPixels;
		assetBackList = new ArrayList();
		String[] list = null;
		try {

			// Names of the background images bundled under assets/Back, which loadImagesFromAssets
			// reads.
			list = getAssets().list("Back");
		} catch (IOException e) {
			e.printStackTrace();
		}
		assetBackNames = Arrays.asList(list);

		// temp.jpg goes to external storage when it is mounted, otherwise to internal files; the
		// camera writes its photo there.
		if (Environment.MEDIA_MOUNTED.equals(Environment
				.getExternalStorageState())) {
			tempFile = new File(Environment.getExternalStorageDirectory(),
					"temp.jpg");
		} else {
			tempFile = new File(getFilesDir(), "temp.jpg");
		}

		initViews();

		// On API 11 and later AsyncTask.execute runs tasks one after another. The thread pool lets
		// thumbnail loading run alongside ScaleImageTask.
		if (Build.VERSION.SDK_INT >= 11) {
			new ThumbnailLoadTask(this).executeOnExecutor(
					AsyncTask.THREAD_POOL_EXECUTOR, (Void[]) null);
		} else {
			new ThumbnailLoadTask(this).execute(new Void[0]);
		}

	}

	/**
	 * Decodes every asset in Back into bitmapList behind the Loading dialog. The first IOException
	 * stops the loop, keeping the bitmaps read so far.
	 */
	class loadImagesFromAssets extends AsyncTask<Void, Object, List<File>> {
		@Override
		protected void onPreExecute() {
			showDialog(0);
		}

		@Override
		protected List<File> doInBackground(Void... voids) {

			try {
				assetBackList.clear();
				bitmapList.clear();
				List list = assetBackNames;
				for (int i = 0; i < list.size(); i++) {
					bitmapList.add(loadAssetBitmap("Back", (String) list.get(i)));
				}

			} catch (IOException e) {
				e.printStackTrace();
			}

			return null;
		}

		@Override
		protected void onPostExecute(List<File> files) {
			progressDialog.dismiss();

		}

	}

	ArrayList bitmapList = new ArrayList();

	/**
	 * Only id 0 exists: a non-cancelable spinner kept in progressDialog so the tasks can dismiss
	 * it. Activity calls this once per id and reuses the dialog on later showDialog(0) calls.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		switch (id) {
		case 0:
			progressDialog = new ProgressDialog(EditEffectActivity.this);
			progressDialog.setMessage("Loading");
			progressDialog.setProgress(2);
			progressDialog.setMax(100);
			progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			progressDialog.setCancelable(false);
			progressDialog.setCanceledOnTouchOutside(false);
			progressDialog.getVolumeControlStream();
			progressDialog.show();
			return progressDialog;
		default:
			return null;
		}
	}

	public List fileList = new ArrayList();
	int loadCount = 0;
	int retryCount = 0;
}
