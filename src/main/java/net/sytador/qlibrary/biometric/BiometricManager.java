/*
 * Entry point for biometric authentication: it checks the device in a fixed order, then shows
 * either the system BiometricPrompt or the fingerprint bottom sheet. The setters store texts in
 * inherited fields that are read when the prompt is built, so they must be called before
 * authenticate.
 */
package net.sytador.qlibrary.biometric;

import android.content.Context;

public class BiometricManager extends BiometricManagerV28{

    public BiometricManager(Context context) {
        mContext = context;
        init();
    }

    /**
     * init loads the default texts first, so the given title has to be applied after it or it
     * would be replaced.
     */
    public BiometricManager(Context context, String title) {
        mContext = context;
        init();
        setTitle(title);
    }

    /**
     * The checks run in order and only the first failing one reports; missing hardware and no
     * available fingerprint both map to onBiometricAuthenticationNotAvailable.
     */
    public void authenticate(BiometricCallback biometricCallback) {
        if(!BiometricUtils.isSdkVersionSupported()) {
            biometricCallback.onSdkVersionNotSupported();
        } else if(!BiometricUtils.isHardwareSupported(mContext)) {
            biometricCallback.onBiometricAuthenticationNotAvailable();
        } else if(!BiometricUtils.isFingerprintAvailable(mContext)) {
            biometricCallback.onBiometricAuthenticationNotAvailable();
        } else if(!BiometricUtils.isPermissionGranted(mContext)) {
            biometricCallback.onBiometricAuthenticationPermissionNotGranted();
        } else {
            displayBiometricDialog(biometricCallback);
        }
    }

    /**
     * isBiometricPromptEnabled selects the platform prompt; otherwise the fingerprint path runs
     * with its own dialog.
     */
    private void displayBiometricDialog(BiometricCallback biometricCallback) {
        if(BiometricUtils.isBiometricPromptEnabled()) {
            displayBiometricPromptV28(biometricCallback);
        } else {
            displayBiometricPromptV23(biometricCallback);
        }
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public void setSubTitle(String subTitle) {
        mSubTitle = subTitle;
    }

    public void setDescription(String description) {
        mDescription = description;
    }

    public void setNegativeButtonText(String buttonText) {
        mButtonText = buttonText;
    }

    public void setInvalidatedByBiometricEnrolled(boolean invalidatedByBiometricEnrolled) {
        mInvalidatedByBiometricEnrolled = invalidatedByBiometricEnrolled;
    }
}
