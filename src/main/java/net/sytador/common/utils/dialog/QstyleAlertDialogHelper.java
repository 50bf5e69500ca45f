/*
 * Builds and shows a platform AlertDialog from a QstyleDialogConfiguration, adding only the parts
 * whose resource ids are set.
 */
package net.sytador.common.utils.dialog;

import android.app.AlertDialog;

public class QstyleAlertDialogHelper {

    public static void showQstyleDialog(QstyleDialogConfiguration config) {
        // A null configuration shows nothing.
        if (config == null)
            return;

        AlertDialog.Builder builder = new AlertDialog.Builder(config.con);
        builder.setCancelable(config.cancelable);
        // Zero means unset, so the title, the message and each button are added only for a nonzero
        // id.
        if (config.title != 0) {
            builder.setTitle(config.title);
        }
        if (config.message != 0) {
            builder.setMessage(config.message);
        }
        // The right button fills the positive slot and the left button fills the negative slot.
        if (config.rightButtonTitle != 0) {
            builder.setPositiveButton(config.rightButtonTitle, config.rightButtonListener == null ? null : config.rightButtonListener);
        }
        if (config.leftButtonTitle != 0) {
            builder.setNegativeButton(config.leftButtonTitle, config.leftButtonListener == null ? null : config.leftButtonListener);
        }
        builder.show();
    }

}
