/*
 * Adapts the platform BiometricPrompt callback to BiometricCallback and forwards each event one to
 * one.
 */
package net.sytador.qlibrary.biometric;

import android.hardware.biometrics.BiometricPrompt;

public class BiometricCallbackV28 extends BiometricPrompt.AuthenticationCallback {

    /**
     * Every event is forwarded to this callback without a null check, so a non-null callback must
     * be given before the prompt fires.
     */
    private BiometricCallback mBiometricCallback;

    public BiometricCallbackV28(BiometricCallback biometricCallback) {
        this.mBiometricCallback = biometricCallback;
    }

    /**
     * Lockout codes reach the receiver here as plain errors; unlike the fingerprint path, this
     * adapter never calls onLockout.
     */
    @Override
    public void onAuthenticationError(int errorCode, CharSequence errString) {
        super.onAuthenticationError(errorCode, errString);
        mBiometricCallback.onAuthenticationError(errorCode, errString);
    }

    @Override
    public void onAuthenticationHelp(int helpCode, CharSequence helpString) {
        super.onAuthenticationHelp(helpCode, helpString);
        mBiometricCallback.onAuthenticationHelp(helpCode, helpString);
    }

    /**
     * The AuthenticationResult, and any crypto object in it, is dropped; the receiver only learns
     * that authentication succeeded.
     */
    @Override
    public void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
        super.onAuthenticationSucceeded(result);
        mBiometricCallback.onAuthenticationSucceeded();
    }

    @Override
    public void onAuthenticationFailed() {
        super.onAuthenticationFailed();
        mBiometricCallback.onAuthenticationFailed();
    }
}
