/*
 * Shows the platform BiometricPrompt with the inherited texts and routes its events through
 * BiometricCallbackV28 on the main thread.
 */
package net.sytador.qlibrary.biometric;

import android.hardware.biometrics.BiometricPrompt;
import android.os.CancellationSignal;

public class BiometricManagerV28 extends BiometricManagerV23 {

    void displayBiometricPromptV28(BiometricCallback biometricCallback) {
        try {
            // getMainExecutor and BiometricPrompt need API 28; the negative button reports
            // cancellation directly, and the inline CancellationSignal is kept nowhere, so this
            // class cannot cancel the prompt later.
            new BiometricPrompt.Builder(mContext)
                    .setTitle(mTitle)
                    .setSubtitle(mSubTitle)
                    .setDescription(mDescription)
                    .setNegativeButton(mButtonText, mContext.getMainExecutor(),
                            (dialogInterface, i) -> biometricCallback.onAuthenticationCancelled())
                    .build()
                    .authenticate(new CancellationSignal(), mContext.getMainExecutor(), new BiometricCallbackV28(biometricCallback));
        } catch (Exception e) {
            // Failures are printed and swallowed, and the callback hears nothing.
            e.printStackTrace();
        }
    }
}
