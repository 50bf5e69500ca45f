/*
 * Encrypts and decrypts strings with DES in CBC mode and PKCS5 padding, all four methods sharing
 * one IV. Ciphertext travels as Base64. The key comes either from the R.string.des_key resource or
 * from a caller string. Null or empty input returns "".
 */
package net.sytador.qlibrary.crypto;

import android.content.Context;
import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import net.sytador.qlibrary.R;

public class CryptDES {

    /**
     * DES/CBC needs an IV of exactly 8 bytes, one DES block. The same array is used for both
     * encryption and decryption, so it must not change.
     */
    public static final byte[] myIV = {
            (byte)0x0A, (byte)0x14, (byte)0x1E, (byte)0x28,
            (byte)0x32, (byte)0x3C, (byte)0x46, (byte)0x50 };

    public static String encryptByKey(String s, String key) throws Exception {
        if ((s == null) || (s.length() == 0)) {
            return "";
        }
        try
        {
            // String.getBytes() uses the platform default charset, so the key bytes depend on it.
            byte[] keyBytes = key.getBytes();

            String cipherTransformation = "DES/CBC/PKCS5Padding";

            Cipher cipher = Cipher.getInstance(cipherTransformation);

            SecretKeySpec keySpec = new SecretKeySpec(keyBytes, "DES");

            IvParameterSpec IVSpec = new IvParameterSpec(myIV);

            cipher.init(Cipher.ENCRYPT_MODE, keySpec, IVSpec);

            byte[] cipherText = cipher.doFinal(s.getBytes("UTF8"));

            // NO_WRAP keeps the result on one line. Decryption uses DEFAULT, which also accepts
            // wrapped input.
            return Base64.encodeToString(cipherText, Base64.NO_WRAP);
        } catch (Exception e) {
            // Any failure, such as a bad key length, is replaced by a plain Exception with this
            // fixed message, and the original cause is not attached.
            throw new Exception("FAIL_ENCRYPT");
        }
    }

    public static String encrypt(Context context, String s) throws Exception {
        if ((s == null) || (s.length() == 0)) {
            return "";
        }
        try
        {
            // Same steps as encryptByKey, with the key taken from the des_key string resource.
            byte[] keyBytes = context.getString(R.string.des_key).getBytes();

            String cipherTransformation = "DES/CBC/PKCS5Padding";

            Cipher cipher = Cipher.getInstance(cipherTransformation);

            SecretKeySpec keySpec = new SecretKeySpec(keyBytes, "DES");

            IvParameterSpec IVSpec = new IvParameterSpec(myIV);

            cipher.init(Cipher.ENCRYPT_MODE, keySpec, IVSpec);

            byte[] cipherText = cipher.doFinal(s.getBytes("UTF8"));

            return Base64.encodeToString(cipherText, Base64.NO_WRAP);
        } catch (Exception e) {
            throw new Exception("FAIL_ENCRYPT");
        }
    }

    public static String decrypt(Context context, String s) throws Exception {
        if ((s == null) || (s.length() == 0)) {
            return "";
        }
        try
        {
            byte[] keyBytes = context.getString(R.string.des_key).getBytes();

            String cipherTransformation = "DES/CBC/PKCS5Padding";

            Cipher cipher = Cipher.getInstance(cipherTransformation);

            SecretKeySpec keySpec = new SecretKeySpec(keyBytes, "DES");

            IvParameterSpec IVSpec = new IvParameterSpec(myIV);

            cipher.init(Cipher.DECRYPT_MODE, keySpec, IVSpec);

            // Bad Base64, a wrong key or bad padding all end up as FAIL_DECRYPT.
            byte[] OutputBytes = cipher.doFinal(Base64.decode(s, Base64.DEFAULT));

            return new String(OutputBytes, "UTF8");
        } catch (Exception e) {
            throw new Exception("FAIL_DECRYPT");
        }
    }

    public static String decryptByKey(String s, String key) throws Exception {
        if ((s == null) || (s.length() == 0)) {
            return "";
        }
        try
        {
            byte[] keyBytes = key.getBytes();

            String cipherTransformation = "DES/CBC/PKCS5Padding";

            Cipher cipher = Cipher.getInstance(cipherTransformation);

            SecretKeySpec keySpec = new SecretKeySpec(keyBytes, "DES");

            IvParameterSpec IVSpec = new IvParameterSpec(myIV);

            cipher.init(Cipher.DECRYPT_MODE, keySpec, IVSpec);

            byte[] OutputBytes = cipher.doFinal(Base64.decode(s, Base64.DEFAULT));

            return new String(OutputBytes, "UTF8");
        } catch (Exception e) {
            throw new Exception("FAIL_DECRYPT");
        }
    }
}
