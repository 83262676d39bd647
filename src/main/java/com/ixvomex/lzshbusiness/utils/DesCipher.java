package com.ixvomex.lzshbusiness.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * DES (ECB, PKCS5 padding). The 8 key bytes are the first 8 bytes of the MD5 of the key
 * string, so a key string of any length works. Cipher text is Base64 text.
 * Text encrypted with one key string decrypts only with the same key string.
 */
public class DesCipher {

    private static final String TRANSFORMATION = "DES/ECB/PKCS5Padding";

    public static String encrypt(String plain, String key) throws Exception {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE, createKey(key));
        byte[] data = cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8));
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    public static String decrypt(String encrypted, String key) throws Exception {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.DECRYPT_MODE, createKey(key));
        byte[] data = cipher.doFinal(Base64.decode(encrypted, Base64.NO_WRAP));
        return new String(data, StandardCharsets.UTF_8);
    }

    private static SecretKey createKey(String key) throws Exception {
        byte[] digest = MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8));
        return SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(digest));
    }
}
