package best.live_wallpapers.the_funny_face_changer.seekbar.bubble;

/**
 * Told when the indicator bubble has finished opening or closing.
 */
public interface BubbleAnimationListener {
    void onShowFinished();

    void onHideFinished();
}
