package sparking.photo.blender.withoverlay.lions.editor;

import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.Random;

import sparking.photo.blender.withoverlay.lions.llc.stickers.AppInfo;

/**
 * Picks two different random entries from topApps (the only one, if it holds one) on a background
 * thread, then signals the handler with code 1.
 */
class RandomPairLoadTask extends AsyncTask<Void, Object, Void> {
    final Sparking_Back_Activity owner;

    RandomPairLoadTask(Sparking_Back_Activity a) {
        owner = a;
    }

    protected Void loadRandomPair(Void[] params) {
        try {
            owner.loadTopExitApps();
            if (owner.topApps.size() > 0) {
                Random rand = new Random();
                owner.extraApps = new ArrayList<AppInfo>(2);
                owner.unusedApps = new ArrayList<Integer>(2);

                // draw random indices until two distinct apps have been taken, or one from a list of one
                int i = 0;
                while (i < Math.min(2, owner.topApps.size())) {
                    int itemPosition = rand.nextInt(owner.topApps.size());
                    // The loop repeats until it draws an unused index; its bound makes sure that
                    // enough can be drawn.
                    if (owner.unusedApps.contains(itemPosition)) {
                        continue;
                    }
                    owner.unusedApps.add(itemPosition);
                    AppInfo tempInfo = (AppInfo)owner.topApps.get(itemPosition);
                    owner.extraApps.add(tempInfo);
                    i++;
                }
            }
            owner.handler.sendMessage(owner.handler.obtainMessage(1));
        } catch (Exception e) {
            // Failures map to code 99, which the handler does not act on.
            owner.handler.sendMessage(owner.handler.obtainMessage(99));
        }
        return null;
    }

    protected void handleResult(Void result) {
        super.onPostExecute(result);
    }

    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected Void doInBackground(Void... params) {
        return loadRandomPair(params);
    }

    @Override
    protected void onPostExecute(Void result) {
        handleResult(result);
    }

}
