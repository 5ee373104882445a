/*
 * Exit screen that asks the user to confirm leaving and shows other apps fetched from a server.
 * onCreate sets a fullscreen layout and wires the Yes and No buttons. If a network is up it starts
 * two background tasks; if not, it shows a blocking alert. loadExitApps and loadTopExitApps each
 * POST this app's package name, then read a JSON "data" array of AppName, PkgName and AppIcon
 * entries. They skip any entry naming this app and publish the result through AppInfo's static
 * setters. showAppGrid and showTopApp bind such lists to the grid and to the featured slot.
 */
package sparking.photo.blender.withoverlay.lions.editor;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.util.Log;
import android.view.Window;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import sparking.photo.blender.withoverlay.lions.llc.stickers.AppInfo;

@SuppressLint("NewApi")
public class Sparking_Back_Activity extends Activity {

    /**
     * loadExitApps sends no request when exitUrl is empty; loadTopExitApps has no such check.
     */
    String exitUrl = "https://apps.example/exit/exitlist.php", exitTopUrl = "https://apps.example/exittop/exittoplist.php";
    String packageName, currentPackage, responseBody;
    ArrayList exitApps = new ArrayList();
    /**
     * Only appsBackup is initialized here; pendingApps is declared in the same statement and
     * starts out null.
     */
    ArrayList pendingApps, appsBackup = new ArrayList();
    ArrayList topApps = new ArrayList();
    ArrayList unusedApps, extraApps = new ArrayList();

    TextView yesButton, noButton;
    GridView gridView;

    android.content.Context context;
    Handler handler;
    StickerViewHolder appHelper;

    public Sparking_Back_Activity() {
        // The handler is created in the constructor, so it exists before onCreate runs.
        handler = new ImageLoadHandler(this);
    }

    /**
     * Cannot be canceled, so the OK button listener is the only way to dismiss it.
     */
    public void showAlert(String s) {
        AlertDialog alertDialog = (new android.app.AlertDialog.Builder(
                this)).create();
        alertDialog.setTitle("Alert !");
        alertDialog.setMessage(s);
        alertDialog.setCancelable(false);
        alertDialog.setButton("OK", new AlertDismissListener(this, alertDialog));
        alertDialog.show();
    }

    /**
     * Returns true only when there is an active network that is connected or connecting, available
     * and connected; no active network gives false.
     */
    public boolean isNetworkAvailable() {
        android.net.ConnectivityManager connectivitymanager = (android.net.ConnectivityManager) getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        boolean flag = false;
        android.net.NetworkInfo networkinfo = connectivitymanager
                .getActiveNetworkInfo();
        if (networkinfo != null) {
            if (networkinfo.isConnectedOrConnecting()
                    && connectivitymanager.getActiveNetworkInfo().isAvailable()
                    && connectivitymanager.getActiveNetworkInfo()
                    .isConnected())
                flag = true;
        }
        return flag;
    }

    public void onBackPressed() {
        super.onBackPressed();
        // After normal back handling the task moves to the background and the app's own process is
        // killed, ending every activity instead of returning to an earlier screen.
        moveTaskToBack(true);
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
        finish();
    }

    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Window features must be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN,
                android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.nice_activity);
        context = this;

        loadBannerAd();
        yesButton = (TextView) findViewById(R.id.btnYes);
        noButton = (TextView) findViewById(R.id.btnNo);
        yesButton.setOnClickListener(new YesClickListener(this));
        noButton.setOnClickListener(new OpenMainListener(this));

        // Without a network no list is requested; the alert is the only result.
        if (!isNetworkAvailable()) {
            showAlert("Please Connect Internet !!!!");
        } else {
            new RandomStickerLoadTask(this).execute(new Void[]{});
            new RandomPairLoadTask(this).execute(new Void[]{});
        }
    }

    /**
     * The adapter and the click listener are both given the same list, so item positions map to
     * the same entries. An empty list still gets an adapter.
     */
    void showAppGrid(ArrayList arraylist) {
        int i = 0;
        int j = arraylist.size();
        if (i <= j) {
            this.gridView = (GridView) findViewById(R.id.nice_gridlist);
            StickerAdapter test = new StickerAdapter(this, this,
                    R.layout.nice_list_appstore, arraylist);
            this.gridView.setAdapter(test);

            StickerItemClickListener stickerItemClickListener = new StickerItemClickListener(this, arraylist);

            gridView.setOnItemClickListener(stickerItemClickListener);
        }
    }

    /**
     * Makes a blocking HTTP POST on the calling thread. StrictMode is set to permitAll for that
     * thread, so network access on the main thread does not throw there.
     */
    final void loadExitApps() {
        if (!exitUrl.equals("")) {
            HttpClient httpclient = new DefaultHttpClient();
            HttpPost httppost = new HttpPost(exitUrl);
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
            try {

                // The capacity of 3 is only a hint; one pair is sent.
                List<NameValuePair> post = new ArrayList<NameValuePair>(3);
                post.add(new BasicNameValuePair("packagename", context
                        .getPackageName()));
                httppost.setEntity(new UrlEncodedFormEntity(post));
                HttpResponse responce;
                // When the request fails, nothing is parsed and the list stays as it was.
                try {
                    responce = httpclient.execute(httppost);
                    // If the request or body read fails, the method returns before any parsing.
                    responseBody = EntityUtils.toString(responce.getEntity());
                } catch (Exception e) {
                    e.toString();
                    return;
                }

                // A body that is not JSON, or that lacks "data" or an expected key, throws
                // JSONException. That is caught below, and entries added before the failure stay
                // in the list.
                org.json.JSONObject response = new JSONObject(responseBody);
                JSONArray jArray = response.getJSONArray("data");
                for (int i = 0; i < jArray.length(); i++) {
                    JSONObject obj = jArray.getJSONObject(i);
                    String app = obj.getString("AppName");
                    String pName = obj.getString("PkgName");
                    String icon = obj.getString("AppIcon");
                    currentPackage = getApplicationContext().getPackageName()
                            .trim();
                    // Drops entries for this app's own package.
                    if (!pName.equals(currentPackage)) {
                        AppInfo appinfo = new AppInfo();
                        appinfo.setAppName(app);
                        appinfo.setPackageName(pName);
                        appinfo.setAppIcon(icon);
                        // exitApps is never cleared here, so a second call appends the same
                        // entries again.
                        exitApps.add(appinfo);
                        // Called again after each added entry, each time with the whole list built
                        // so far.
                        AppInfo.setExitApps(exitApps);
                    }
                }

            } catch (JSONException e) {
                e.toString();
            } catch (IOException e) {
                e.toString();
            }
        }
    }

    /**
     * Shows the first entry as the featured app, so apps must not be empty or get(0) throws
     * IndexOutOfBoundsException. Picasso loads the icon asynchronously into the image view.
     */
    final void showTopApp(ArrayList apps) {
        RelativeLayout featuredApp = (RelativeLayout) findViewById(R.id.superb_lay);
        ImageView ivFeaturedAppBadge = (ImageView) findViewById(R.id.superb_icon);
        TextView tvFeaturedAppTitle = (TextView) findViewById(R.id.superb_appname);
        AppInfo topApp = (AppInfo) apps.get(0);
        Picasso.with(this)
                .load(topApp.getAppIcon()).into(ivFeaturedAppBadge);
        tvFeaturedAppTitle.setText(topApp.getAppName());
        StoreButtonListener listener = new StoreButtonListener(this, apps);
        featuredApp.setOnClickListener(listener);

    }

    /**
     * Same request and parsing as loadExitApps but against exitTopUrl. It does not relax
     * StrictMode, so it has to run off the main thread, and it logs the raw response.
     */
    final void loadTopExitApps() {
        HttpClient httpclient = new DefaultHttpClient();
        HttpPost httppost = new HttpPost(exitTopUrl);
        try {

            List<NameValuePair> post = new ArrayList<NameValuePair>(3);
            post.add(new BasicNameValuePair("packagename", context
                    .getPackageName()));
            httppost.setEntity(new UrlEncodedFormEntity(post));
            HttpResponse responce;
            try {
                responce = httpclient.execute(httppost);
                responseBody = EntityUtils.toString(responce.getEntity());
            } catch (Exception e) {
                e.toString();
                return;
            }

            Log.i("Response : ", responseBody);

            org.json.JSONObject response = new JSONObject(responseBody);
            JSONArray jArray = response.getJSONArray("data");
            for (int i = 0; i < jArray.length(); i++) {
                JSONObject obj = jArray.getJSONObject(i);
                String app = obj.getString("AppName");
                String pName = obj.getString("PkgName");
                String icon = obj.getString("AppIcon");
                packageName = getApplicationContext().getPackageName().trim();
                if (!pName.equals(packageName)) {
                    AppInfo appinfo = new AppInfo();
                    appinfo.setAppName(app);
                    appinfo.setPackageName(pName);
                    appinfo.setAppIcon(icon);
                    // topApps is not cleared first, so repeated calls append duplicates.
                    topApps.add(appinfo);
                    AppInfo.setTopApps(topApps);
                }
            }

        } catch (JSONException | IOException e) {
        }
    }

    private void loadBannerAd() {
        AdView mAdView = (AdView) findViewById(R.id.google_ad_banner);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }

}
