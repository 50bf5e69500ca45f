/*
 * Integer codes for biometric errors: 1 to 15 follow the platform BiometricPrompt error values,
 * and 20 to 23 are extra codes for failures while setting up a cipher.
 */
package net.sytador.qlibrary.biometric;

public class BiometricErrorCode {
    public static final int BIOMETRIC_ERROR_HW_UNAVAILABLE = 1; // BiometricPrompt.ERROR_HW_UNAVAILABLE
    public static final int BIOMETRIC_ERROR_UNABLE_TO_PROCESS = 2; // BiometricPrompt.ERROR_UNABLE_TO_PROCESS
    public static final int BIOMETRIC_ERROR_TIMEOUT = 3; //BiometricPrompt.ERROR_TIMEOUT
    public static final int BIOMETRIC_ERROR_NO_SPACE = 4; //BiometricPrompt.ERROR_NO_SPACE
    public static final int BIOMETRIC_ERROR_CANCELED = 5; //BiometricPrompt.ERROR_CANCELED
    /**
     * The fingerprint path compares FingerprintManagerCompat error ids against this and
     * BIOMETRIC_ERROR_LOCKOUT_PERMANENT, which use the same values, to choose its lockout
     * handling.
     */
    public static final int BIOMETRIC_ERROR_LOCKOUT = 7; // BiometricPrompt.ERROR_LOCKOUT
    public static final int BIOMETRIC_ERROR_VENDOR = 8; //BiometricPrompt.ERROR_VENDOR
    public static final int BIOMETRIC_ERROR_LOCKOUT_PERMANENT = 9; //BiometricPrompt.ERROR_LOCKOUT_PERMANENT
    public static final int BIOMETRIC_ERROR_USER_CANCELED = 10; //BiometricPrompt.ERROR_USER_CANCELED
    public static final int BIOMETRIC_ERROR_NO_BIOMETRIC = 11; //BiometricPrompt.ERROR_NO_BIOMETRICS
    public static final int BIOMETRIC_ERROR_HW_NOT_PRESENT = 12; //BiometricPrompt.ERROR_HW_NOT_PRESENT
    public static final int BIOMETRIC_ERROR_NO_DEVICE_CREDENTIAL = 14; //BiometricPrompt.ERROR_NO_DEVICE_CREDENTIAL
    public static final int BIOMETRIC_ERROR_SECURITY_UPDATE_REQUIRED = 15; //BiometricPrompt.ERROR_SECURITY_UPDATE_REQUIRED

    /**
     * These four names match the exceptions initCipher lets through unchanged, and their values
     * lie above every platform code listed here.
     */
    public static final int BIOMETRIC_ERROR_NO_SUCH_ALGORITHM = 20;

    public static final int BIOMETRIC_ERROR_NO_SUCH_PADDING = 21;

    public static final int BIOMETRIC_ERROR_NO_SUCH_PROVIDER = 22;

    public static final int BIOMETRIC_ERROR_INVALID_ALGORITHM_PARAMETER = 23;
}
