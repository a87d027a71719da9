/*
 * Confirmation dialog for saving. Yes starts a PhotoLoadTask, which saves the captured image and
 * opens ShareActivity, while no simply closes the dialog. The buttons are wired in onCreate, so
 * they respond only once the dialog has been shown.
 */
package best.live_wallpapers.the_funny_face_changer.AnimalFace;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import best.live_wallpapers.the_funny_face_changer.R;

public class SaveConfirmDialog extends Dialog
        implements
        android.view.View.OnClickListener {
 final AnimalFaceChanger changer;
    public TextView yesButton, noButton;
    public Activity activity;
     private Bitmap bitmap = null;

    public SaveConfirmDialog(AnimalFaceChanger animalfacechanger, Activity a,Bitmap bitmap) {
        super(a);
         changer = animalfacechanger;
        this.activity = a;
        this.bitmap = bitmap;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_yes:
               // The task's constructor shows the changer's progress views immediately, before any
               // background work begins.
               PhotoLoadTask downloadTask = new PhotoLoadTask(changer);
				downloadTask.execute(new Void[0]);
                



                break;
            case R.id.btn_no:
                dismiss();
                break;
            default:
                break;
        }
        // Runs after every click, so the dialog always closes, including after yes while the task
        // carries on.
        dismiss();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must come before setContentView, or the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_customdialog_save);
        yesButton = (TextView) findViewById(R.id.btn_yes);
        noButton = (TextView) findViewById(R.id.btn_no);
        yesButton.setOnClickListener(this);
        noButton.setOnClickListener(this);

    }
}
