package sparking.photo.blender.withoverlay.lions.editor;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import java.util.ArrayList;

import sparking.photo.blender.withoverlay.lions.llc.stickers.AppInfo;

/**
 * Yes of the featured app's dialog: opens the store page of the first entry, on the web when no
 * store app can take the market: address.
 */
class StoreOpenFirstListener implements DialogInterface.OnClickListener {
    final StoreButtonListener owner;
    private final ArrayList appsList;

    StoreOpenFirstListener(StoreButtonListener a, ArrayList as) {
        owner = a;
        appsList = as;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String packageName = ((AppInfo) appsList.get(0)).getPackageName();
        try {
            owner.owner.context.startActivity(new Intent("android.intent.action.VIEW",
                    Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException anfe) {
            owner.owner.context.startActivity(new Intent("android.intent.action.VIEW",
                    Uri.parse("http://play.google.com/store/apps/details?id=" + packageName)));
            dialog.dismiss();
        }
    }

}
