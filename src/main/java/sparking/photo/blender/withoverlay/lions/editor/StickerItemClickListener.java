/*
 * Responds to a tap on an app in the grid. It opens a themed dialog asking whether to open that
 * app in the Play Store. Yes passes the list and the tapped position to StoreOpenListener, and No
 * dismisses the dialog.
 */
package sparking.photo.blender.withoverlay.lions.editor;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

import sparking.photo.blender.withoverlay.lions.llc.stickers.AppInfo;

class StickerItemClickListener implements AdapterView.OnItemClickListener {
    final Sparking_Back_Activity owner;
    private final ArrayList appsList;

    StickerItemClickListener(Sparking_Back_Activity a, ArrayList as) {
        owner = a;
        appsList = as;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View publicButton, int msgID,
            long arg3) {
        AlertDialog.Builder appAlert = new AlertDialog.Builder(owner, R.style.CustomDialogTheme);
        // msgID is the tapped position and indexes appsList, so the list must be in the same order
        // as the adapter's items.
        appAlert.setTitle(((AppInfo)appsList.get(msgID)).getAppName()).setMessage("Do you want to open " + ((AppInfo)appsList.get(msgID)).getAppName() + " in Google Play Store?").setPositiveButton("Yes", new StoreOpenListener(this, appsList, msgID)).setNegativeButton("No", new ItemDialogCancelListener(this)).show();
    }

}
