/*
 * Protects short strings with keys held in the Android Keystore. From API 23 on,
 * encryptWithSytador and decryptWithSytador use an AES/CBC key under a fixed alias and exchange a
 * Base64 IV along with the Base64 ciphertext. On older levels they use an RSA key pair, encrypting
 * with the certificate's public key and decrypting with the private key. Keys are created on first
 * use and reused from the store afterwards. A separate AES key that requires user authentication
 * can be fetched for biometric use, and removeKey deletes any entry by alias.
 */
package net.sytador.qlibrary.utils;

import android.content.Context;
import android.os.Build;
import android.security.KeyPairGeneratorSpec;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.util.Base64;

import java.io.IOException;
import java.math.BigInteger;
import java.security.InvalidAlgorithmParameterException;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.cert.CertificateException;
import java.util.Calendar;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.security.auth.x500.X500Principal;

public class QKeyStoreManager {

    public static final String ALIAS_FINGERPRINT = "sytador_fingerprint";
    public static final String ANDROID_KEY_STORE = "AndroidKeyStore";

    private static QKeyStoreManager instance;

    /**
     * Loaded once in the constructor; it stays null if loading failed, and then the key getters
     * return null.
     */
    private KeyStore keyStore;

    private final String ALIAS_SYTADOR = "sytador_personal_info";
    private final String ALIAS_SYTADOR_RSA = "sytador_personal_info_rsa";

    /**
     * PKCS#1 v1.5 padding limits one RSA block of plaintext to the key's modulus length minus 11
     * bytes.
     */
    public final String ALGORITHM_SPEC_RSA = "RSA/ECB/PKCS1Padding";
    private String ALGORITHM_SPEC_AES = "AES/CBC/PKCS7Padding";

    public static QKeyStoreManager getInstance() {
        if (instance == null) {
            instance = new QKeyStoreManager();
        }
        return instance;
    }

    private QKeyStoreManager() {
        try {

            keyStore = KeyStore.getInstance(ANDROID_KEY_STORE);

            // An AndroidKeyStore must be loaded, with null since there is no input stream, before
            // its entries can be read.
            keyStore.load(null);
        } catch (KeyStoreException e) {
            e.printStackTrace();
        } catch (CertificateException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the key under ALIAS_FINGERPRINT, generating it on the first call. The key can only
     * be used after the user authenticates, and from API 24 enrolling a new biometric invalidates
     * it. Provider and parameter errors are rethrown as new exceptions that carry neither the
     * original message nor the cause.
     */
    public SecretKey getBiometricKeyStore() throws Exception {
        if (keyStore != null) {
            SecretKey secretKey = (SecretKey) keyStore.getKey(ALIAS_FINGERPRINT, null);

            if (secretKey == null) {

                KeyGenerator keyGenerator = null;
                try {
                    keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore");
                } catch (NoSuchAlgorithmException e) {

                    e.printStackTrace();
                } catch (NoSuchProviderException e) {

                    throw new NoSuchProviderException();
                }
                KeyGenParameterSpec.Builder builder = new KeyGenParameterSpec.Builder(ALIAS_FINGERPRINT,
                        KeyProperties.PURPOSE_ENCRYPT |
                                KeyProperties.PURPOSE_DECRYPT)
                        .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                        .setUserAuthenticationRequired(true)
                        .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7);


                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    builder.setInvalidatedByBiometricEnrollment(true);
                }

                try {
                    keyGenerator.init(builder.build());
                } catch (InvalidAlgorithmParameterException e) {

                    throw new InvalidAlgorithmParameterException();
                }
                // generateKey stores the key in the keystore under the builder's alias, so the
                // next call finds it through getKey.
                secretKey = keyGenerator.generateKey();
            }
            return secretKey;
        }
        return null;
    }

    /**
     * Returns the AES key used by encryptAES and decryptAES, creating it on first use without an
     * authentication requirement, so it works without user interaction.
     */
    private SecretKey getSecretKey() throws Exception {
        if (keyStore != null) {

            SecretKey secretKey = (SecretKey) keyStore.getKey(ALIAS_SYTADOR, null);

            if (secretKey == null) {

                KeyGenerator keyGenerator = null;
                try {
                    keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, ANDROID_KEY_STORE);
                } catch (NoSuchAlgorithmException e) {

                    e.printStackTrace();
                } catch (NoSuchProviderException e) {

                    e.printStackTrace();
                }

                // KeyGenParameterSpec needs API 23, which matches the fact that this method is
                // reached only from the API 23 branch.
                KeyGenParameterSpec.Builder builder = new KeyGenParameterSpec.Builder(ALIAS_SYTADOR,
                        KeyProperties.PURPOSE_ENCRYPT |
                                KeyProperties.PURPOSE_DECRYPT)
                        .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                        .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7);

                try {
                    keyGenerator.init(builder.build());
                } catch (InvalidAlgorithmParameterException e) {

                    e.printStackTrace();
                }
                secretKey = keyGenerator.generateKey();

            }
            return secretKey;
        }
        return null;
    }


    /**
     * Uses its own freshly loaded KeyStore rather than the shared field, and creates the RSA pair
     * on the first call.
     */
    private KeyStore.PrivateKeyEntry getRsaKeyEntry(Context context) throws Exception {

        KeyStore.PrivateKeyEntry rsaKeyStore;
        KeyStore ks = KeyStore.getInstance(ANDROID_KEY_STORE);
        ks.load(null);

        if (!ks.containsAlias(ALIAS_SYTADOR_RSA)) {

            KeyPairGenerator kpg = KeyPairGenerator.getInstance(KeyProperties.KEY_ALGORITHM_RSA,
                    ANDROID_KEY_STORE);

            // The self-signed certificate runs from now until one year later. Those dates are
            // fixed at creation, because an existing pair is reused as it is.
            Calendar start = Calendar.getInstance();
            Calendar end = Calendar.getInstance();

            end.add(Calendar.YEAR, 1);
            KeyPairGeneratorSpec spec = new KeyPairGeneratorSpec.Builder(
                    context)
                    .setAlias(ALIAS_SYTADOR_RSA)
                    .setSubject(new X500Principal("CN=" + ALIAS_SYTADOR_RSA))
                    .setSerialNumber(BigInteger.ONE)
                    .setStartDate(start.getTime())
                    .setEndDate(end.getTime())
                    .build();
            kpg.initialize(spec);
            kpg.generateKeyPair();
        }
        // Reads the entry back; it holds both the private key and the certificate carrying the
        // public key.
        rsaKeyStore = (KeyStore.PrivateKeyEntry) ks.getEntry(ALIAS_SYTADOR_RSA, null);

        return rsaKeyStore;
    }


    /**
     * Acts only when the constructor loaded a store. It then reloads the field before deleting,
     * and an absent alias is a no-op. Errors are printed, not thrown.
     */
    public void removeKey(String alias) {

        if (keyStore != null) {
            try {
                keyStore = KeyStore.getInstance(ANDROID_KEY_STORE);
                keyStore.load(null);
                if (keyStore.containsAlias(alias)) {
                    keyStore.deleteEntry(alias);
                }
            } catch (CertificateException | IOException | NoSuchAlgorithmException | KeyStoreException e) {

                e.printStackTrace();
            }
        }
    }


    /**
     * The iv argument is used only on API 23 and above. Both helpers catch their own errors and
     * return an empty string, so a failed decrypt gives an empty string rather than null.
     */
    public String decryptWithSytador(Context context, String iv, String data) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                return decryptAES(iv, data);
            } else {

                return decryptRSA(context, data);
            }
        } catch (Exception e) {

            e.printStackTrace();
        }

        return null;
    }

    /**
     * Must be paired with decryptWithSytador on the same API level branch, since the two branches
     * use different keys and formats.
     */
    public AuthData encryptWithSytador(Context context, String data, long currentTime) {
        // Errors from either branch are printed and turn into a null result.
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                return encryptAES(data, currentTime);
            } else {

                return encryptRSA(context, data, currentTime);
            }
        } catch (Exception e) {

            e.printStackTrace();
        }

        return null;
    }


    private AuthData encryptRSA(Context context, String data, long currentTime) throws Exception {
        // Encodes the text as UTF-8. The Base64.DEFAULT output includes line breaks, which
        // Base64.decode accepts when decoding.
        byte[] input = data.getBytes("UTF-8");
        //RSA
        Cipher inputCipher = Cipher.getInstance(ALGORITHM_SPEC_RSA);
        KeyStore.PrivateKeyEntry privateKeyEntry = getRsaKeyEntry(context);
        inputCipher.init(Cipher.ENCRYPT_MODE, privateKeyEntry.getCertificate().getPublicKey());

        byte[] valueEnc = inputCipher.doFinal(input);

        // RSA needs no IV, so an empty string is passed as the first argument, where encryptAES
        // passes the IV.
        return new AuthData("", new String(Base64.encode(valueEnc, Base64.DEFAULT)),currentTime);
    }

    private AuthData encryptAES(String input, long currentTime) throws Exception {

        SecretKey secretKey = getSecretKey();

        Cipher inputCipher = Cipher.getInstance(ALGORITHM_SPEC_AES);
        // Initializing without an IV lets the provider pick a random one. It is read back after
        // init and must be stored with the ciphertext for decryptAES.
        inputCipher.init(Cipher.ENCRYPT_MODE, secretKey);

        String iv = new String(Base64.encodeToString(inputCipher.getIV(), Base64.DEFAULT));

        String valueEnc = Base64.encodeToString(inputCipher.doFinal(input.getBytes("UTF-8")), Base64.DEFAULT);

        return new AuthData(iv, valueEnc, currentTime);
    }

    private String decryptAES(String iv, String input) {
        try {

            SecretKey secretKey = getSecretKey();

            Cipher output = Cipher.getInstance(ALGORITHM_SPEC_AES);
            // The IV must be the Base64 string that encryptAES returned for this ciphertext.
            output.init(Cipher.DECRYPT_MODE, secretKey, new IvParameterSpec(Base64.decode(iv, Base64.DEFAULT)));

            byte[] valueDecByte = Base64.decode(input, Base64.DEFAULT);

            byte[] valueDec = output.doFinal(valueDecByte);

            return new String(valueDec, "UTF-8");

        } catch (Exception e) {

            e.printStackTrace();
        }

        return "";
    }


    /**
     * Public, so it can be called on any API level. It uses the same RSA pair as encryptRSA,
     * creating it if absent, and returns an empty string on any error.
     */
    public String decryptRSA(Context context, String data) {
        try {

            KeyStore.PrivateKeyEntry privateKeyEntry = getRsaKeyEntry(context);

            Cipher output = Cipher.getInstance(ALGORITHM_SPEC_RSA);
            output.init(Cipher.DECRYPT_MODE, privateKeyEntry.getPrivateKey());
            byte[] valueDec = Base64.decode(data.getBytes("UTF-8"), Base64.DEFAULT);

            return new String(output.doFinal(valueDec));

        } catch (Exception e) {

            e.printStackTrace();
        }
        return "";
    }

}
