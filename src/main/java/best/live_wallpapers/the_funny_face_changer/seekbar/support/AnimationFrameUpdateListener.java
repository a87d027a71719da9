package best.live_wallpapers.the_funny_face_changer.seekbar.support;

/**
 * Receives each frame of a running animation, as a factor from 0 to 1.
 */
public interface AnimationFrameUpdateListener {
    void onAnimationFrame(float factor);
}
