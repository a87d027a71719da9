package best.live_wallpapers.the_funny_face_changer;

/**
 * The guide's "don't show" box, as RotationOffSwitchListener.
 */
class RotationOffSwitchListenerTwo extends RotationOffSwitchListener {
    RotationOffSwitchListenerTwo(MyCreation myCreation) {
        super(myCreation);
    }
}
