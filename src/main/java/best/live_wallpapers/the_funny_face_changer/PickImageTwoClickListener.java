package best.live_wallpapers.the_funny_face_changer;

/**
 * The guide's OK for face style 2: as PickImageOneClickListener, with request code 2.
 */
class PickImageTwoClickListener extends PickImageOneClickListener {
    PickImageTwoClickListener(MyCreation myCreation) {
        super(myCreation, 2);
    }
}
