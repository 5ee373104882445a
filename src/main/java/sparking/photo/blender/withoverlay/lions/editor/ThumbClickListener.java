/*
 * Opens ShareImageActivity with the path at the stored position as the "imageID" extra. After
 * that, it shows the shared interstitial from MyCreationActivity, but only if one has loaded.
 */
package sparking.photo.blender.withoverlay.lions.editor;

import android.content.Intent;
import android.view.View;

class ThumbClickListener implements View.OnClickListener {
    final ThumbnailAdapter adapter;
    private final int position;

    ThumbClickListener(ThumbnailAdapter thumbnailAdapter, int position) {
        this.adapter = thumbnailAdapter;
        // The position is fixed here; getView creates a new listener on each bind.
        this.position = position;
    }

    public void onClick(View view) {
        Intent intent = new Intent(this.adapter.context, ShareImageActivity.class);
        intent.putExtra("imageID", ((String) this.adapter.imagePaths.get(this.position)).toString());
        this.adapter.context.startActivity(intent);
        if (MyCreationActivity.interstitialAd.isLoaded()) {
            MyCreationActivity.interstitialAd.show();
        }
    }
}
