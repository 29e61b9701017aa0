/*
 * Stand-in for the maker's utils library (see SpUtils): the reply envelope's cipher, Base64 over
 * AES/ECB/PKCS5Padding, with the one key that the API server (stubs/server) shares.
 */
package com.weiyun.lib.utils;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class CryptoUtils {

    private static final byte[] KEY = "wy-loan-api-key!".getBytes(StandardCharsets.UTF_8);

    /** Throws on text that is not such a cipher text. */
    public static String decrypt(String text) throws Exception {
        byte[] plain = cipher(Cipher.DECRYPT_MODE).doFinal(Base64.getDecoder().decode(text.trim()));
        return new String(plain, StandardCharsets.UTF_8);
    }

    /** Used by the API server. */
    public static String encrypt(String text) throws Exception {
        return Base64.getEncoder().encodeToString(cipher(Cipher.ENCRYPT_MODE).doFinal(text.getBytes(StandardCharsets.UTF_8)));
    }

    private static Cipher cipher(int mode) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(KEY, "AES"));
        return cipher;
    }
}
