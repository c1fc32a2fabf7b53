package com.telnono.mgcommon.util;

/**
 * Digest helpers used to sign requests.
 */
public class MGEncryptionUtil extends MGHashUtil {

    /**
     * @return the lower-case hex SHA-1 of the UTF-8 bytes of the text.
     */
    public static String sha1(String text) {
        return hex(digest("SHA-1", text));
    }
}
