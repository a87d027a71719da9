package best.live_wallpapers.the_funny_face_changer;

import android.os.CountDownTimer;

/**
 * The home screen's timer; nothing is done on its ticks or at its end.
 */
class CreationCountDownTimer extends CountDownTimer {
    final MyCreation activity;

    CreationCountDownTimer(MyCreation myCreation, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = myCreation;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
    }
}
