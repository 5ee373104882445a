/*
 * When run, sets the activity's exitPending flag back to false; whoever schedules it decides when.
 */
package sparking.photo.blender.withoverlay.lions.editor;

class ResetFlagRunnable implements Runnable {
    final EditEffectActivity activity;

    ResetFlagRunnable(EditEffectActivity editEffectActivity) {
        activity = editEffectActivity;
    }

    public void run() {
        activity.exitPending = false;
    }
}
