/*
 * Button handler that calls ShareImageActivity.goBack when the back control is clicked.
 */
package sparking.photo.blender.withoverlay.lions.editor;

import android.view.View;

class ShareImageBackListener implements View.OnClickListener {
    final ShareImageActivity owner;

    ShareImageBackListener(ShareImageActivity a) {
        owner = a;
    }

    @Override
    public void onClick(View v) {
        owner.goBack();
    }

}
