package com.norredex.common.core.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 digests as hexadecimal text.
 */
public class MD5Util {

    private static final char[] HEX_UPPER = "0123456789ABCDEF".toCharArray();

    private MD5Util() {
    }

    /** MD5 of the UTF-8 bytes of the text, as 32 upper-case hex digits; null for null. */
    public static String MD5Upper(String text) {
        if (text == null) {
            return null;
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            char[] out = new char[digest.length * 2];
            for (int i = 0; i < digest.length; i++) {
                out[i * 2] = HEX_UPPER[(digest[i] >> 4) & 0x0F];
                out[i * 2 + 1] = HEX_UPPER[digest[i] & 0x0F];
            }
            return new String(out);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException("MD5 is not available", e);
        }
    }
}
