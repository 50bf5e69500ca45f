/*
 * A plain holder with public fields and no checks: a caller fills it in and passes it on.
 * cancelable starts as true, so the dialog can be dismissed unless the caller turns that off.
 */
package net.sytador.common.utils.dialog;

import android.content.Context;
import android.content.DialogInterface;

/**
 * What QstyleAlertDialogHelper shows: string resource ids (0 leaves that part out), the button
 * listeners and whether back or an outside touch may close the dialog.
 */
public class QstyleDialogConfiguration {
    public Context con;
    public int title;
    public int message;
    public int leftButtonTitle;
    public int rightButtonTitle;
    public DialogInterface.OnClickListener leftButtonListener;
    public DialogInterface.OnClickListener rightButtonListener;
    public boolean cancelable = true;
}
