/*
 * Click handler for the home screen's gallery button. It opens CreationDisplay with an explicit
 * intent, and the home screen stays beneath it.
 */
package best.live_wallpapers.the_funny_face_changer;

import android.content.Intent;
import android.view.View;

import best.live_wallpapers.the_funny_face_changer.AnimalFace.CreationDisplay;

/**
 * My creations: opens the grid of saved images.
 */
class CreationsGalleryClickListener implements View.OnClickListener {
    final MyCreation activity;

    CreationsGalleryClickListener(MyCreation myCreation) {
        this.activity = myCreation;
    }

    @Override
    public void onClick(View view) {
        // The activity, not the clicked view, serves as the intent's Context.
        activity.startActivity(new Intent(activity, CreationDisplay.class));
    }
}
