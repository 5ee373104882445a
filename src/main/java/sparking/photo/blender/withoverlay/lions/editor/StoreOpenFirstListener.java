package sparking.photo.blender.withoverlay.lions.editor;

import android.content.DialogInterface;

import java.util.ArrayList;

/**
 * Yes of the featured app's dialog: opens the store page of the first entry, as a grid app's Yes
 * (StoreOpenListener) does for its position.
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
        new StoreOpenListener(new StickerItemClickListener(owner.owner, appsList), appsList, 0)
                .onClick(dialog, which);
    }

}
