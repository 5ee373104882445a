/*
 * Row holder that keeps the thumbnail ImageView of one inflated row.
 */
package sparking.photo.blender.withoverlay.lions.editor;

import android.widget.ImageView;

class ThumbHolder {
    final ThumbnailAdapter adapter;
    ImageView thumbView;

    ThumbHolder(ThumbnailAdapter thumbnailAdapter) {
        this.adapter = thumbnailAdapter;
    }
}
