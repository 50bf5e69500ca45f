/*
 * Bottom-sheet dialog shown while the fingerprint sensor listens, with the app icon, the title
 * texts, a status line and one button that closes it. Closing the dialog ends authentication:
 * dismiss cancels the CancellationSignal handed in by the manager and tells the BiometricCallback
 * the attempt was cancelled, unless setEnableCancel(false) was called first. The manager sets the
 * texts and the signal after construction and updates the status line as sensor events arrive.
 */
package net.sytador.qlibrary.biometric;

import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.os.CancellationSignal;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import net.sytador.qlibrary.R;

public class BiometricDialog extends BottomSheetDialog implements View.OnClickListener {

    private CancellationSignal mCancellationSignal;

    private TextView mTitle;
    private TextView mSubTitle;
    private TextView mDescription;
    private TextView mStatus;
    private Button mCancelBtn;

    private Context mContext;
    private ImageView mLogoImage;
    private BiometricCallback mBiometricCallback;

    /**
     * True by default, so a click on the cancel button cancels authentication; the manager sets it
     * before each dismiss.
     */
    private boolean enableCancel = true;

    public BiometricDialog(Context context) {
        super(context, R.style.Theme_Design_BottomSheetDialog);
        mContext = context.getApplicationContext();
        setDialogView();
    }

    public BiometricDialog(Context context, BiometricCallback biometricCallback) {
        super(context, R.style.Theme_Design_BottomSheetDialog);
        mContext = context.getApplicationContext();
        mBiometricCallback = biometricCallback;
        setDialogView();
    }

    /**
     * No callback is stored here, so dismissing this dialog never reports cancellation.
     */
    protected BiometricDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        mContext = context.getApplicationContext();
        setDialogView();
    }

    /**
     * Inflates the layout and binds the views; every later setter relies on these lookups, so the
     * layout must define each id used here.
     */
    private void setDialogView() {
        setContentView(getLayoutInflater().inflate(R.layout.view_bottom_sheet, null));

        mCancelBtn = findViewById(R.id.btn_cancel);
        mCancelBtn.setOnClickListener(this);
        mLogoImage = findViewById(R.id.img_logo);
        mTitle = findViewById(R.id.item_title);
        mSubTitle = findViewById(R.id.item_subtitle);
        mDescription = findViewById(R.id.item_description);
        mStatus = findViewById(R.id.item_status);
        updateLogo();
    }

    public void setCancellation(CancellationSignal cancellationSignal) {
        mCancellationSignal = cancellationSignal;
    }

    public void setTitle(String title) {
        mTitle.setText(title);
    }

    public void setSubTitle(String subTitle) {
        mSubTitle.setText(subTitle);
    }

    public void setDescription(String description) {
        mDescription.setText(description);
    }

    public void setNegativeButtonText(String buttonText) {
        mCancelBtn.setText(buttonText);
    }

    public void updateStatus(String status) {
        mStatus.setText(status);
    }

    /**
     * Shows the app's own icon; if the package lookup fails, the trace is printed and the image
     * keeps whatever the layout set.
     */
    private void updateLogo() {
        try {
            Drawable drawable = getContext().getPackageManager().getApplicationIcon(mContext.getPackageName());
            mLogoImage.setImageDrawable(drawable);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Only the cancel button registers this listener, so any click means the user cancelled.
     */
    @Override
    public void onClick(View view) {
        dismiss();
    }

    public void setEnableCancel(boolean enableCancel) {
        this.enableCancel = enableCancel;
    }

    @Override
    public void dismiss() {
        // The sheet closes first whatever the flag; the flag only decides whether cancellation is
        // propagated.
        super.dismiss();
        if(enableCancel) {
            if (mCancellationSignal != null) {
                mCancellationSignal.cancel();
                // Cleared after use so a later dismiss will not cancel the signal again; the
                // callback is still notified on every dismiss with the flag set.
                mCancellationSignal = null;
            }
            if (mBiometricCallback != null) {
                mBiometricCallback.onAuthenticationCancelled();
            }
        }
    }
}
