/*
 * Every dialog callback goes to run, whatever the button index i. CaptureActivity registers one
 * instance as the positive-button listener and another as the cancel listener, so either path
 * finishes the same activity. The listener keeps no state beyond that activity.
 */
package net.sytador.common.zxing;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * Finishes the given activity when a dialog's button is pressed or the dialog is cancelled, as the
 * camera error dialogs need.
 */
public final class FinishListener implements DialogInterface.OnClickListener, DialogInterface.OnCancelListener {

    private final Activity activityToFinish;

    public FinishListener(Activity activityToFinish) {
        this.activityToFinish = activityToFinish;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        run();
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        run();
    }

    private void run() {
        activityToFinish.finish();
    }
}
