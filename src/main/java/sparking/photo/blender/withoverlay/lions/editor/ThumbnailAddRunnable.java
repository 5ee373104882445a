/*
 * Builds one thumbnail cell on the UI thread for the asset at the activity's loadCount. The cell
 * is a padded frame holding an ImageView, tagged with its index and wired to itemClickListener,
 * then added to mainLayout and bitmapList. The index is read from the shared loadCount, not a
 * captured value, so the runnables must run in the order they were posted, each one advancing the
 * counter.
 */
package sparking.photo.blender.withoverlay.lions.editor;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.io.IOException;

class ThumbnailAddRunnable implements Runnable {
    final ThumbnailLoadTask task;

    ThumbnailAddRunnable(ThumbnailLoadTask thumbnailLoadTask) {
        this.task = thumbnailLoadTask;
    }

    public void run() {
        LinearLayout linearLayout = new LinearLayout(this.task.activity.getApplicationContext());
        // Screens wider than 720 pixels get 200-pixel thumbnails, others 100. The frame is 3
        // pixels larger, leaving room for its 1-pixel padding.
        int size = this.task.activity.screenWidth > 720 ? 200 : 100;
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(size + 3, size + 3);
        layoutParams.setMargins(2, 2, 2, 2);
        linearLayout.setLayoutParams(layoutParams);
        linearLayout.setGravity(Gravity.CENTER);
        linearLayout.setPadding(1, 1, 1, 1);
        ImageView imageView = new ImageView(this.task.activity.getApplicationContext());
        imageView.setLayoutParams(new ViewGroup.LayoutParams(size, size));
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        try {
            imageView.setImageBitmap(this.task.activity.loadAssetBitmap("Back", (String) this.task.activity.assetBackNames.get(this.task.activity.loadCount)));
            imageView.setTag(Integer.valueOf(this.task.activity.loadCount));
            linearLayout.addView(imageView);
            imageView.setOnClickListener(this.task.activity.itemClickListener);
            this.task.activity.mainLayout.addView(linearLayout);
            this.task.activity.bitmapList.add(linearLayout);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Loaded or not, the asset is done, so the next runnable takes the next index.
            this.task.activity.loadCount++;
        }
    }
}
