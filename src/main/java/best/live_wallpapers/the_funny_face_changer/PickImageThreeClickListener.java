package best.live_wallpapers.the_funny_face_changer;

/**
 * The guide's OK for face style 3: as PickImageOneClickListener, with request code 3.
 */
class PickImageThreeClickListener extends PickImageOneClickListener {
    PickImageThreeClickListener(MyCreation myCreation) {
        super(myCreation, 3);
    }
}
