/*
 * Opens MainActivity through the application context, then finishes Sparking_Back_Activity so it
 * is removed from the back stack.
 */
package sparking.photo.blender.withoverlay.lions.editor;

import android.content.Intent;
import android.view.View;

class OpenMainListener implements View.OnClickListener {
    final Sparking_Back_Activity owner;

    OpenMainListener(Sparking_Back_Activity a) {
        owner = a;
    }

    @Override
    public void onClick(View v) {
        Intent enterIntent = new Intent(owner.getApplicationContext(), MainActivity.class);
        owner.startActivity(enterIntent);
        owner.finish();
    }

}
