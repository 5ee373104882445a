/*
 * Opens the Play Store page for the app at the stored position. It tries the market: scheme first
 * and falls back to the web details URL when no activity can handle that scheme.
 */
package sparking.photo.blender.withoverlay.lions.editor;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import java.util.ArrayList;

import sparking.photo.blender.withoverlay.lions.llc.stickers.AppInfo;

class StoreOpenListener implements DialogInterface.OnClickListener {
    final StickerItemClickListener owner;
    private final ArrayList appsList;
    private final int msgID;

    StoreOpenListener(StickerItemClickListener a, ArrayList as, int b) {
        owner = a;
        appsList = as;
        msgID = b;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            Intent gpIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + ((AppInfo)appsList.get(msgID)).getPackageName()));
            // Starts the view from the context field of Sparking_Back_Activity, which is reached
            // through the owning click listener.
            owner.owner.context.startActivity(gpIntent);
        } catch (ActivityNotFoundException anfe) {
            Intent gpIntent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id="
                            + ((AppInfo)appsList.get(msgID)).getPackageName()));
            owner.owner.context.startActivity(gpIntent);
            // The dialog is dismissed explicitly only on the fallback path; on the first path, the
            // dialog's own button handling closes it.
            dialog.dismiss();
        }

    }

}
