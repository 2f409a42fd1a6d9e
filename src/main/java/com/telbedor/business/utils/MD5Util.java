package com.telbedor.business.utils;

import java.security.MessageDigest;

/**
 * MD5 as 32 lower-case hex characters.
 */
public class MD5Util {

    private static final String[] hexDigits = {"0", "1", "2", "3", "4", "5", "6", "7", "8", "9",
            "a", "b", "c", "d", "e", "f"};

    /**
     * charsetName 为空时按系统默认编码取字节；出错时返回null
     */
    public static String MD5Encode(String origin, String charsetName) {
        String resultString = null;
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            if (charsetName == null || "".equals(charsetName)) {
                resultString = byteArrayToHexString(md.digest(origin.getBytes()));
            } else {
                resultString = byteArrayToHexString(md.digest(origin.getBytes(charsetName)));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return resultString;
    }

    private static String byteArrayToHexString(byte[] b) {
        StringBuilder resultSb = new StringBuilder();
        for (byte value : b) {
            int n = value & 0xff;
            resultSb.append(hexDigits[n / 16]).append(hexDigits[n % 16]);
        }
        return resultSb.toString();
    }
}
