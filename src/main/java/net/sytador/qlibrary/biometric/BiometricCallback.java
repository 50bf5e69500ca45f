/*
 * Callback contract through which the biometric managers and BiometricDialog report unsupported
 * setups, failed or cancelled tries, success and lockout to the calling code.
 */
package net.sytador.qlibrary.biometric;

import android.content.Context;

public interface BiometricCallback {
    void onSdkVersionNotSupported();
    void onBiometricAuthenticationNotSupported();
    void onBiometricAuthenticationNotAvailable();
    void onBiometricAuthenticationPermissionNotGranted();
    void onBiometricAuthenticationInternalError(String error);
    void onAuthenticationFailed();
    void onBiometricKeyInvalidatedException();
    void onAuthenticationCancelled();
    void onAuthenticationSucceeded();
    void onAuthenticationHelp(int helpCode, CharSequence helpString);
    void onAuthenticationError(int errorCode, CharSequence errString);

    /**
     * The fingerprint path calls this only when a lockout arrives before any failed try, and it
     * also passes the manager's Context.
     */
    void onLockout(Context context, int errorCode, CharSequence errString);
}
