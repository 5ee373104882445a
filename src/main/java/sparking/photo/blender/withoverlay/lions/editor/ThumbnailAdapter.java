/*
 * Grid adapter that shows a list of file paths as square thumbnails, each a third of the screen
 * width, loaded through the given ImageLoader. getView reuses rows through ThumbHolder and
 * attaches a new ThumbClickListener for each position. removeImage only edits the list and does
 * not call notifyDataSetChanged.
 */
package sparking.photo.blender.withoverlay.lions.editor;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;

import java.util.ArrayList;

public class ThumbnailAdapter extends BaseAdapter {
    ArrayList imagePaths;
    int cellSize;
    final Context context;
    ImageLoader imageLoader;
    private LayoutInflater inflater;
    String subtitle;
    int thumbHeight;
    int thumbSize;
    int thumbWidth;
    String title;

    public ThumbnailAdapter(Context context, ArrayList paths, ImageLoader loader) {
        this.imagePaths = new ArrayList();
        this.context = context;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The paths are added to the adapter's own list, so later changes to the caller's list do
        // not show here.
        this.imagePaths.addAll(paths);
        this.imageLoader = loader;
        // Example: a screen 1080 pixels wide gives 360, used for both thumbnail width and height.
        this.thumbSize = this.context.getResources().getDisplayMetrics().widthPixels / 3;
        this.cellSize = this.thumbSize;
        this.thumbWidth = this.thumbSize + 0;
        this.thumbHeight = this.cellSize + 0;
    }

    /**
     * Removes by index. An out-of-range position throws IndexOutOfBoundsException.
     */
    void removeImage(int position) {
        this.imagePaths.remove(position);
    }

    public int getCount() {
        return this.imagePaths.size();
    }

    public Object getItem(int position) {
        return this.imagePaths.get(position);
    }

    public long getItemId(int position) {
        return (long) position;
    }

    public View getView(int position, View view, ViewGroup viewGroup) {
        ThumbHolder holder;
        if (view == null) {
            view = this.inflater.inflate(R.layout.main_rowimage_listadapter, null);
            // The padding is in raw pixels, not density-independent units.
            view.setPadding(4, 4, 4, 4);
            holder = new ThumbHolder(this);
            holder.thumbView = (ImageView) view.findViewById(R.id.ivImageThumb);
            holder.thumbView.setLayoutParams(new FrameLayout.LayoutParams(this.thumbWidth, this.thumbHeight));
            view.setTag(holder);
        } else {
            holder = (ThumbHolder) view.getTag();
        }
        new DisplayImageOptions.Builder().showImageForEmptyUri(0).showImageOnFail(0).cacheInMemory(true).cacheOnDisk(true).imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2).bitmapConfig(Bitmap.Config.ARGB_8888).delayBeforeLoading(100).displayer(new SimpleBitmapDisplayer()).build();
        this.imageLoader.displayImage(Uri.parse("file://" + ((String) this.imagePaths.get(position)).toString()).toString(), holder.thumbView);
        // The listener is replaced on every bind, so a recycled row opens the image for its
        // current position, not its first.
        holder.thumbView.setOnClickListener(new ThumbClickListener(this, position));
        return view;
    }
}
