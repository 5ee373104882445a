package sparking.photo.blender.withoverlay.lions.editor;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holds a grid cell's icon and name views; the holder is stored as the row's tag.
 */
class StickerViewHolder {
    ImageView logoView;
    TextView nameView;
}
