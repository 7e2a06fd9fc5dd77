/*
 * Turns a Base64 string into decrypted UTF-8 text using AES in CBC mode with the key and IV held
 * as constants, through a shared instance.
 */
package com.f0208.mitevia.util;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Decrypts the app server's encrypted data strings: Base64 text of AES/CBC/PKCS5Padding with the
 * protocol's key and IV, giving UTF-8 JSON.
 */
public class AesDecryptor {

    public static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";
    public static final byte[] KEY = "mitevia-app-key1".getBytes(StandardCharsets.UTF_8);
    public static final byte[] IV = "mitevia-app-iv01".getBytes(StandardCharsets.UTF_8);

    private static final AesDecryptor instance = new AesDecryptor();

    public static AesDecryptor getInstance() {
        return instance;
    }

    public String decrypt(String data) throws Exception {
        // A new Cipher is created per call, so calls through the shared instance keep no cipher
        // state between them.
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(KEY, "AES"), new IvParameterSpec(IV));
        // The MIME decoder skips line breaks in the input; a wrong key, corrupt data or bad
        // padding throws an exception instead of returning text.
        return new String(cipher.doFinal(Base64.getMimeDecoder().decode(data)), StandardCharsets.UTF_8);
    }
}
