/*
 * Launch screen that first makes sure storage-write and camera permissions are granted, then
 * starts an interstitial ad request and a 10-second delayed runnable. Below API 23 permissions are
 * granted at install time, so onCreate goes straight to loadAndShowAd. Otherwise checkPermissions
 * requests whatever is missing, and onRequestPermissionsResult continues only when both are
 * granted. If either is denied it shows a rationale dialog, or a hint to open settings once the
 * system will no longer ask.
 */
package sparking.photo.blender.withoverlay.lions.editor;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.Window;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SplashActivity extends Activity {

    /**
     * Links the request made in checkPermissions to the matching case in
     * onRequestPermissionsResult.
     */
    private static final int PERMISSION_REQUEST_CODE = 100;

    /**
     * Set as soon as the ad request is sent, not when an ad has actually loaded.
     */
    boolean adLoaded = false;

    InterstitialAd interstitialAd;

    private void loadAndShowAd() {

        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.interstitial));
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
        adLoaded = true;
        interstitialAd
                .setAdListener(new SplashAdListener(this));
        // Posted whatever happens to the ad, so SplashOpenRunnable runs about 10000 ms (10 s)
        // later even if the ad never loads.
        new Handler().postDelayed(new SplashOpenRunnable(this), 10000);
    }

    /**
     * OK and Cancel share one listener; it receives the which argument to tell them apart.
     */
    private void showPermissionDialog(String message, DialogInterface.OnClickListener okListener) {
        new AlertDialog.Builder(SplashActivity.this)
                .setMessage(message)
                .setPositiveButton("OK", okListener)
                .setNegativeButton("Cancel", okListener)
                .create()
                .show();
    }

    /**
     * Returns true only when both permissions are already granted. Otherwise it requests exactly
     * the missing ones and returns false, leaving the rest to onRequestPermissionsResult. Example:
     * write granted and camera not gives a request array of just CAMERA.
     */
    public boolean checkPermissions() {
        List<String> listPermissionsNeeded = new ArrayList<>();
        int writePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int cameraPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);

        if (writePermission != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }

        if (cameraPermission != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.CAMERA);
        }

        if (!listPermissionsNeeded.isEmpty()) {
            ActivityCompat.requestPermissions(this, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), PERMISSION_REQUEST_CODE);
            return false;
        } else {
            return true;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.sparking_activity_splash);

        // Runtime permission prompts exist only from API 23 on.
        if (Build.VERSION.SDK_INT < 23) {
            loadAndShowAd();
        } else {
            if (checkPermissions()) {
                loadAndShowAd();
            }
        }
    }

    @SuppressLint("Override")
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        switch (requestCode) {
            case PERMISSION_REQUEST_CODE: {
                // Both permissions are first marked granted so that one left out of this request,
                // because it was already granted, still passes. Actual results then overwrite
                // them. Example: only CAMERA requested and denied leaves write granted and camera
                // denied, so the check fails.
                Map<String, Integer> perms = new HashMap<>();
                perms.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);
                perms.put(Manifest.permission.CAMERA, PackageManager.PERMISSION_GRANTED);
                // An empty result array, as when the request is interrupted, leads to no action at
                // all.
                if (grantResults.length > 0) {
                    for (int i = 0; i < permissions.length; i++)
                        perms.put(permissions[i], grantResults[i]);
                    if (perms.get(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                            && perms.get(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {

                        loadAndShowAd();
                        Toast.makeText(getApplicationContext(), "Please wait App will be start", 100).show();
                    } else {
                        // The rationale check is false once the user has chosen not to be asked
                        // again, so that case falls through to the settings hint.
                        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) ||
                                ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
                            showPermissionDialog("Permission required for this app", new SplashExitDialogListener(this));
                        } else {
                            Toast.makeText(this, "Go to settings and enable permissions", Toast.LENGTH_LONG).show();
                        }
                        break;
                    }
                }
            }
        }
    }
}
