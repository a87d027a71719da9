/*
 * Yes/No confirmation shown before saving. onCreate inflates the title-less
 * activity_customdialog_save layout and routes both text buttons to onClick, where Yes starts a
 * SaveImageTask on the changers activity and either choice then closes the dialog.
 */
package best.live_wallpapers.the_funny_face_changer.MultiFaceChanger;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import best.live_wallpapers.the_funny_face_changer.R;

public class SaveConfirmDialog
        extends Dialog
        implements android.view.View.OnClickListener {

    public android.app.Activity activity;
    private Bitmap bitmap;
    public TextView noButton;
    public TextView yesButton;
    final MaultiFaceChangers changers;

    /**
     * changers is the activity the save work runs against; activity is the context the dialog is
     * built on. SavePermissionListener passes the same MaultiFaceChangers object for both.
     */
    public SaveConfirmDialog(MaultiFaceChangers maultifacechangers, Activity activity, Bitmap bitmap) {
        super(activity);
        changers = maultifacechangers;
        this.activity = activity;
        this.bitmap = bitmap;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_no:
                dismiss();
                break;
            case R.id.btn_yes:
                // Saving runs in the background and then opens the share screen
                (new SaveImageTask(changers)).execute(new Void[0]);
                break;
            default:
                break;
        }
        // Reached for every id, so Yes also closes the dialog right away while the save task keeps
        // running.
        dismiss();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // requestWindowFeature has to come before setContentView; Android throws if a window
        // feature is requested after content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_customdialog_save);
        yesButton = (TextView) findViewById(R.id.btn_yes);
        noButton = (TextView) findViewById(R.id.btn_no);
        yesButton.setOnClickListener(this);
        noButton.setOnClickListener(this);
    }
}
