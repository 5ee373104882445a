package sparking.photo.blender.withoverlay.lions.editor;

import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.Random;

import sparking.photo.blender.withoverlay.lions.llc.stickers.AppInfo;

/**
 * Picks two different random entries from topApps on a background thread, then signals the handler
 * with code 1.
 */
class RandomPairLoadTask extends AsyncTask<Void, Object, Void> {
    final Sparking_Back_Activity owner;

    RandomPairLoadTask(Sparking_Back_Activity a) {
        owner = a;
    }

    protected Void loadRandomPair(Void[] params) {
        try {
            owner.loadTopExitApps();
            // Two different apps can only be drawn from two or more, so a shorter list shows none.
            if (owner.topApps.size() > 1) {
                Random rand = new Random();
                owner.extraApps = new ArrayList<AppInfo>(2);
                owner.unusedApps = new ArrayList<Integer>(2);

                // draw random indices until two distinct apps have been taken
                int i = 0;
                while (i < 2) {
                    int itemPosition = rand.nextInt(owner.topApps.size());
                    // The loop repeats until it draws an unused index; the size check above
                    // makes sure that two can be drawn.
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
