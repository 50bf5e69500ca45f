/*
 * Base of the manager hierarchy: holds the context and prompt texts, loads default texts from
 * resources and runs the fingerprint flow through FingerprintManagerCompat while a BiometricDialog
 * is on screen. The sensor listen and the dialog share one CancellationSignal, so closing the
 * dialog stops the sensor. Sensor events update the dialog's status line and are forwarded to the
 * BiometricCallback; success and lockout close the dialog. initCipher separately prepares an
 * AES/CBC/PKCS7 cipher from the key given by QKeyStoreManager and turns key failures into
 * BiometricKeyInvalidatedException.
 */
package net.sytador.qlibrary.biometric;

import android.content.Context;
import android.os.Handler;
import android.security.keystore.KeyPermanentlyInvalidatedException;
import android.security.keystore.KeyProperties;

import androidx.core.hardware.fingerprint.FingerprintManagerCompat;
import androidx.core.os.CancellationSignal;

import java.security.InvalidAlgorithmParameterException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;

import net.sytador.qlibrary.R;
import net.sytador.qlibrary.utils.QKeyStoreManager;

public class BiometricManagerV23 {

    /**
     * Created fresh for each fingerprint attempt and handed to the dialog, which cancels it on
     * dismiss.
     */
    private CancellationSignal mCancellationSignal;

    /**
     * Holds the most recent dialog; dismissDialog and updateStatus do nothing while it is null.
     */
    private BiometricDialog biometricDialog;

    protected String mTitle;
    protected String mSubTitle;
    protected String mDescription;
    protected String mButtonText;
    protected boolean mInvalidatedByBiometricEnrolled;

    protected Context mContext;
    private static final String SECRET_MSG = "sytador_msg";
    private static final String ALIAS_FINGERPRINT = "sytador_fingerprint";
    public static final String ALIAS_PERSONAL_INFO = "sytador_personal_info";
    public static final String ANDROID_KEY_STORE = "AndroidKeyStore";

    protected Cipher cipher;
    protected FingerprintManagerCompat.CryptoObject cryptoObject;

    /**
     * Needs mContext set first, and it resets the texts, so setters called before it are
     * overwritten.
     */
    protected void init() {
        mInvalidatedByBiometricEnrolled = true;
        initDialog();
    }

    private void initDialog() {
        mTitle = mContext.getString(R.string.biometric_auth_title);
        mSubTitle = mContext.getString(R.string.biometric_auth_sub_title);
        mDescription = mContext.getString(R.string.biometric_auth_description);
        mButtonText = mContext.getString(R.string.cancel_text);
    }

    /**
     * Counts failed tries in the current attempt; it is reset before each listen and read when a
     * lockout arrives.
     */
    private int count = 0;

    protected void displayBiometricPromptV23(BiometricCallback biometricCallback) {
        try {
            FingerprintManagerCompat.AuthenticationCallback authenticationCallback = new FingerprintManagerCompat.AuthenticationCallback() {
                @Override
                public void onAuthenticationError(int errMsgId, CharSequence errString) {
                    super.onAuthenticationError(errMsgId, errString);
                    updateStatus(String.valueOf(errString));

                    if(errMsgId == BiometricErrorCode.BIOMETRIC_ERROR_LOCKOUT ||
                            errMsgId == BiometricErrorCode.BIOMETRIC_ERROR_LOCKOUT_PERMANENT) {
                        // Lockout: report after a short delay, as error if a try failed first, otherwise as lockout
                        Handler handler = new Handler();
                        // Runs after 1000 ms on the calling thread's Looper; after a failed try
                        // the dismiss flag is true, so the dialog also cancels and reports
                        // cancellation, while a first-try lockout passes false and only onLockout
                        // is reported.
                        handler.postDelayed(() -> {
                            if (count > 0) {
                                biometricCallback.onAuthenticationError(errMsgId, errString);
                                dismissDialog(true);
                            } else {
                                biometricCallback.onLockout(mContext, errMsgId, errString);
                                dismissDialog(false);
                            }
                        }, 1000);
                    } else {
                        // Other errors only update the status line and are forwarded, and the
                        // dialog stays open.
                        biometricCallback.onAuthenticationError(errMsgId, errString);
                    }
                }

                @Override
                public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {
                    super.onAuthenticationHelp(helpMsgId, helpString);
                    updateStatus(String.valueOf(helpString));
                    biometricCallback.onAuthenticationHelp(helpMsgId, helpString);
                }

                @Override
                public void onAuthenticationSucceeded(FingerprintManagerCompat.AuthenticationResult result) {
                    super.onAuthenticationSucceeded(result);
                    biometricCallback.onAuthenticationSucceeded();
                    dismissDialog(true);
                }

                @Override
                public void onAuthenticationFailed() {
                    super.onAuthenticationFailed();
                    updateStatus(mContext.getString(R.string.biometric_auth_failed));
                    biometricCallback.onAuthenticationFailed();
                    // Counted after the callback, so the lockout branch sees every failed try made
                    // before it.
                    count++;
                }
            };

            mCancellationSignal = new CancellationSignal();
            FingerprintManagerCompat fingerprintManager = FingerprintManagerCompat.from(mContext);
            // Reset before listening so failures from an earlier attempt do not change the lockout
            // handling.
            count = 0;
            // Listens without a crypto object, so success proves a match but unlocks no key.
            fingerprintManager.authenticate(null, 0, mCancellationSignal, authenticationCallback, null);
            displayBiometricDialog(biometricCallback);
        } catch (Exception e) {
            // Any failure is printed and swallowed, and the callback hears nothing.
            e.printStackTrace();
        }
    }

    /**
     * enableCancel decides whether the dismiss cancels the signal and reports cancellation to the
     * callback.
     */
    public void dismissDialog(boolean enableCancel) {
        if(biometricDialog != null) {
            biometricDialog.setEnableCancel(enableCancel);
            biometricDialog.dismiss();
        }
    }

    /**
     * Builds a new dialog on each call; it gets the signal before show, so its cancel button can
     * stop the listen.
     */
    private void displayBiometricDialog(BiometricCallback biometricCallback) {
        biometricDialog = new BiometricDialog(mContext, biometricCallback);
        biometricDialog.setTitle(mTitle);
        biometricDialog.setSubTitle(mSubTitle);
        biometricDialog.setDescription(mDescription);
        biometricDialog.setNegativeButtonText(mButtonText);
        biometricDialog.setCancellation(mCancellationSignal);

        if(!biometricDialog.isShowing()) {
            biometricDialog.show();
        }
    }

    private void updateStatus(String status) {
        if(biometricDialog != null) {
            biometricDialog.updateStatus(status);
        }
    }

    /**
     * Returns true only when the cipher is initialized for encryption; every other outcome throws.
     */
    protected boolean initCipher() throws Exception {
        try {
            cipher = Cipher.getInstance(KeyProperties.KEY_ALGORITHM_AES + "/" + KeyProperties.BLOCK_MODE_CBC + "/" + KeyProperties.ENCRYPTION_PADDING_PKCS7);

        } catch (NoSuchAlgorithmException | NoSuchPaddingException e ) {
            throw e;
        }

        try {

            SecretKey secretKey = QKeyStoreManager.getInstance().getBiometricKeyStore();

            cipher.init(Cipher.ENCRYPT_MODE, secretKey);
            return true;
        } catch (KeyPermanentlyInvalidatedException e) {  // key 파손
            // A permanently invalidated key reaches the caller as
            // BiometricKeyInvalidatedException, not as the keystore exception.
            throw new BiometricKeyInvalidatedException();
        } catch (Exception e) { // 기타 에러
            // Only these two pass through unchanged; any other failure in this block becomes
            // BiometricKeyInvalidatedException.
            if(e instanceof InvalidAlgorithmParameterException || e instanceof NoSuchProviderException) {
                throw e;
            } else {
                throw new BiometricKeyInvalidatedException();
            }
        }
    }

    public boolean isChangedBiometricAuth() {
        // The value is false in every case.
        return false;
    }
}
