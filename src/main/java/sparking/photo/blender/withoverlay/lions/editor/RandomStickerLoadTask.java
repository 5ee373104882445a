/*
 * Loads the exit app list on a background thread and copies it in random order into appsBackup.
 * The chosen indices are recorded, in order, in pendingApps. It then posts message 0 to the
 * activity's handler, which shows the grid on the handler's thread. Any exception sends message 99
 * instead.
 */
package sparking.photo.blender.withoverlay.lions.editor;

import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.Random;

import sparking.photo.blender.withoverlay.lions.llc.stickers.AppInfo;

class RandomStickerLoadTask extends AsyncTask<Void, Object, Void> {
    final Sparking_Back_Activity owner;

    RandomStickerLoadTask(Sparking_Back_Activity a) {
        owner = a;
    }

    protected Void loadRandomStickers(Void[] params) {
        try {
            owner.loadExitApps();
            if (owner.exitApps.size() > 0) {
                Random rand = new Random();
                // Both lists are recreated on each run, replacing the results of any earlier run.
                owner.appsBackup = new ArrayList<AppInfo>(owner.exitApps.size());
                owner.pendingApps = new ArrayList<Integer>(owner.exitApps.size());

                // draw random indices until every app has been taken once
                int i = 0;
                // Random draws continue until every index is taken once. With 3 apps, drawing 2,
                // 2, 0, 1 gives the order 2, 0, 1, and the repeated 2 is skipped.
                while (i < owner.exitApps.size()) {
                    int itemPosition = rand.nextInt(owner.exitApps.size());
                    if (owner.pendingApps.contains(itemPosition)) {
                        continue;
                    }
                    owner.pendingApps.add(itemPosition);
                    AppInfo tempInfo = (AppInfo)owner.exitApps.get(itemPosition);
                    owner.appsBackup.add(tempInfo);
                    i++;
                }
            }
            // Sent even when exitApps is empty, in which case appsBackup keeps whatever it held
            // before.
            owner.handler.sendMessage(owner.handler.obtainMessage(0));
        } catch (Exception e) {
            owner.handler.sendMessage(owner.handler.obtainMessage(99));
        }
        return null;
    }

    /**
     * Only forwards to the base onPostExecute; the results reach the screen through the handler
     * message instead.
     */
    protected void handleResult(Void result) {
        super.onPostExecute(result);
    }

    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected Void doInBackground(Void... params) {
        return loadRandomStickers(params);
    }

    @Override
    protected void onPostExecute(Void result) {
        handleResult(result);
    }

}
