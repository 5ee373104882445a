package sparking.photo.blender.withoverlay.lions.editor;

import android.view.View;

/**
 * Yes of the exit question: leaves the app as Back on the exit screen does.
 */
class YesClickListener implements View.OnClickListener {
    final Sparking_Back_Activity owner;

    YesClickListener(Sparking_Back_Activity a) {
        owner = a;
    }

    @Override
    public void onClick(View v) {
        owner.onBackPressed();
    }

}
