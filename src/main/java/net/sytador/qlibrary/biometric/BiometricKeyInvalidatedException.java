package net.sytador.qlibrary.biometric;

/**
 * KEY 파손
 */
public class BiometricKeyInvalidatedException extends Exception {
}
