package best.live_wallpapers.the_funny_face_changer;

/**
 * The guide's "don't show" box, as RotationOffSwitchListener.
 */
class RotationOffSwitchListenerThree extends RotationOffSwitchListener {
    RotationOffSwitchListenerThree(MyCreation myCreation) {
        super(myCreation);
    }
}
