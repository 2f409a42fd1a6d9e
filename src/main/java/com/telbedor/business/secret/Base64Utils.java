package com.telbedor.business.secret;

import android.util.Base64;

/**
 * Standard Base64 alphabet on one line (no line breaks), so the text can go out as a form field.
 */
public class Base64Utils {

    public static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    /**
     * Line breaks and other characters outside the alphabet are skipped while decoding.
     */
    public static byte[] decode(String str) {
        return Base64.decode(str, Base64.DEFAULT);
    }
}
