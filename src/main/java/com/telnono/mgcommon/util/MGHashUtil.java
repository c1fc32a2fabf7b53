/*
 * Computes MD5 and other MessageDigest digests of the UTF-8 bytes of a text and renders them as
 * lower-case hex; subclasses add algorithms through the protected digest and hex steps.
 */
package com.telnono.mgcommon.util;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Hash helpers.
 */
public class MGHashUtil {

    /**
     * @return the lower-case hex MD5 of the UTF-8 bytes of the text.
     */
    public static String md5(String text) {
        return hex(digest("MD5", text));
    }

    protected static byte[] digest(String algorithm, String text) {
        try {
            return MessageDigest.getInstance(algorithm).digest(text.getBytes(Charset.forName("UTF-8")));
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5 and SHA-1, so a missing algorithm is turned
            // into an unchecked error.
            throw new IllegalStateException(e);
        }
    }

    protected static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            // Masking with 0xff gives 0..255, so byte -1 prints ff, and %02x pads 10 to 0a, making
            // every byte two characters.
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }
}
