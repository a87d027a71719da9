package best.live_wallpapers.the_funny_face_changer;

/**
 * The back key's preview: the same as the back button's.
 */
class BackPressDelayRunnable implements Runnable {
    final FaceChangerActivity_t activity;

    BackPressDelayRunnable(FaceChangerActivity_t faceChangerActivity_t) {
        this.activity = faceChangerActivity_t;
    }

    @Override
    public void run() {
        new BackClickListener(activity).onClick(FaceChangerActivity_t.backButton);
    }
}
