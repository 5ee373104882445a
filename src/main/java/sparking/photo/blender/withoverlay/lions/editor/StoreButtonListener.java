/*
 * Button handler for one featured app: it takes the first entry of appsList, asks in a themed
 * dialog whether to open it in the Play Store, and gives the list to StoreOpenFirstListener on
 * Yes.
 */
package sparking.photo.blender.withoverlay.lions.editor;

import android.app.AlertDialog;
import android.view.View;

import java.util.ArrayList;

import sparking.photo.blender.withoverlay.lions.llc.stickers.AppInfo;

class StoreButtonListener implements View.OnClickListener {
    final Sparking_Back_Activity owner;
    private final ArrayList appsList;

    StoreButtonListener(Sparking_Back_Activity s, ArrayList as) {
        owner = s;
        appsList = as;
    }

    @Override
    public void onClick(View storeButton) {
        AlertDialog.Builder storeAlert = new AlertDialog.Builder(owner, R.style.CustomDialogTheme);
        // appsList must hold at least one AppInfo, or get(0) throws.
        storeAlert.setTitle(((AppInfo)appsList.get(0)).getAppName()).setMessage("Do you want to open "
                + ((AppInfo)appsList.get(0)).getAppName() + " in Google Play Store?")
                .setPositiveButton("Yes", new StoreOpenFirstListener(this, appsList)).setNegativeButton("No", new StoreDialogCancelListener(this)).show();
    }

}
