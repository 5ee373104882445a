/*
 * Receives the loader tasks' messages on this handler's thread and shows their results: code 0
 * fills the shuffled app grid and code 1 the top apps.
 */
package sparking.photo.blender.withoverlay.lions.editor;

import android.os.Handler;
import android.os.Message;

class ImageLoadHandler extends Handler {
    final Sparking_Back_Activity owner;

    ImageLoadHandler(Sparking_Back_Activity owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:

                // An empty list shows nothing; code 99 and other codes match no case and are
                // ignored.
                if (owner.appsBackup.size() > 0) {
                    owner.showAppGrid(owner.appsBackup);
                }
                break;
            case 1:
                if (owner.extraApps.size() > 0) {
                    owner.showTopApp(owner.extraApps);
                }
                break;
        }
    }

}
