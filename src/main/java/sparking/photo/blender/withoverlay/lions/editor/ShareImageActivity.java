/*
 * Shows one saved JPEG, whose path comes in extra "imageID", and wires up the back, three share
 * and delete buttons. shareImage passes this screen's path to DisplayFinalImageActivity.sendImage,
 * so shares from here use the same FileProvider URI, chooser and not-installed toast as the final
 * screen.
 */
package sparking.photo.blender.withoverlay.lions.editor;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;

/**
 * Shows one saved creation, at extra "imageID", to share or delete it.
 */
public class ShareImageActivity extends Activity {

    String imagePath;

    /**
     * A null packageName opens a chooser; any other value targets that one app.
     */
    void shareImage(String packageName) {
        DisplayFinalImageActivity.sendImage(this, imagePath, packageName);
    }

    /**
     * Returns to the creations list, which opened this screen.
     */
    void goBack() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_image);
        // When the file cannot be decoded, decodeFile returns null and the image view stays empty.
        imagePath = getIntent().getStringExtra("imageID");
        ((ImageView) findViewById(R.id.displayimage)).setImageBitmap(BitmapFactory.decodeFile(imagePath));

        findViewById(R.id.back).setOnClickListener(new ShareImageBackListener(this));
        findViewById(R.id.ic_what).setOnClickListener(new WhatsAppShareListener2(this));
        findViewById(R.id.ic_face).setOnClickListener(new FacebookShareListener2(this));
        findViewById(R.id.ic_insta).setOnClickListener(new InstagramShareListener2(this));
        findViewById(R.id.ic_delete).setOnClickListener(new DeleteClickListener(this));
    }
}
