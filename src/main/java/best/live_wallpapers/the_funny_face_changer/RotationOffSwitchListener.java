package best.live_wallpapers.the_funny_face_changer;

import android.widget.CompoundButton;

/**
 * The guide's "don't show" box: checked, the "rotate" preference turns false and the guide stops
 * showing.
 */
class RotationOffSwitchListener implements CompoundButton.OnCheckedChangeListener {
    final MyCreation activity;

    RotationOffSwitchListener(MyCreation myCreation) {
        this.activity = myCreation;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        activity.preferences.edit().putBoolean("rotate", !isChecked).commit();
    }
}
