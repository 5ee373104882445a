/*
 * Renders the blend frame into a new ARGB bitmap the size of the frame layout and passes it to the
 * owner's save step. On success it opens DisplayFinalImageActivity on the owner's output path and
 * shows the owner's ad; on failure it only shows a toast.
 */
package sparking.photo.blender.withoverlay.lions.editor;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.Toast;

/**
 * Saves the blend frame as shown and opens the final screen on the saved file.
 */
class ApplyClickListener implements View.OnClickListener {
    final AdjustBlender owner;

    ApplyClickListener(AdjustBlender a) {
        owner = a;
    }

    @Override
    public void onClick(View v) {
        owner.blendBitmap = Bitmap.createBitmap(owner.frameLayout.getWidth(),
                owner.frameLayout.getHeight(), Bitmap.Config.ARGB_8888);
        // Drawing the whole frame layout captures the main image and the overlay together, exactly
        // as they appear on screen.
        owner.frameLayout.draw(new Canvas(owner.blendBitmap));
        if (owner.saveBlendedImage()) {
            Intent intent = new Intent(owner, DisplayFinalImageActivity.class);
            intent.putExtra("ImagePath", owner.outputPath);
            owner.startActivity(intent);
            owner.showAd();
        } else {
            Toast.makeText(owner.getApplicationContext(),
                    "Error in Image Saved ", Toast.LENGTH_SHORT).show();
        }
    }

}
