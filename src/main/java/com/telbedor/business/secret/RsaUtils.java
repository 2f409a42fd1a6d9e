package com.telbedor.business.secret;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA with PKCS#1 v1.5 padding. Keys are PEM text: an X.509 SubjectPublicKeyInfo public key
 * ("BEGIN PUBLIC KEY") and a PKCS#8 private key ("BEGIN PRIVATE KEY").
 */
public class RsaUtils {

    private static final String RSA = "RSA";
    private static final String TRANSFORMATION = "RSA/ECB/PKCS1Padding";

    /**
     * 用公钥加密；一次最多加密 密钥字节数-11 个字节
     */
    public static byte[] encryptData(byte[] data, PublicKey publicKey) throws Exception {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE, publicKey);
        return cipher.doFinal(data);
    }

    /**
     * 用私钥解密；密文不对或密钥不匹配时返回null
     */
    public static byte[] decryptData(byte[] encryptedData, PrivateKey privateKey) {
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, privateKey);
            return cipher.doFinal(encryptedData);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 从文件流中读取公钥（PEM）
     */
    public static PublicKey loadPublicKey(InputStream in) throws Exception {
        return loadPublicKey(readKey(in));
    }

    /**
     * 从字符串中加载公钥，字符串为 Base64 编码的 X.509 密钥（不带 PEM 首尾行）
     */
    public static PublicKey loadPublicKey(String publicKeyStr) throws Exception {
        byte[] buffer = Base64Utils.decode(publicKeyStr);
        KeyFactory keyFactory = KeyFactory.getInstance(RSA);
        return keyFactory.generatePublic(new X509EncodedKeySpec(buffer));
    }

    /**
     * 从文件流中读取私钥（PKCS#8 PEM）
     */
    public static PrivateKey loadPrivateKey(InputStream in) throws Exception {
        return loadPrivateKey(readKey(in));
    }

    /**
     * 从字符串中加载私钥，字符串为 Base64 编码的 PKCS#8 密钥（不带 PEM 首尾行）
     */
    public static PrivateKey loadPrivateKey(String privateKeyStr) throws Exception {
        byte[] buffer = Base64Utils.decode(privateKeyStr);
        KeyFactory keyFactory = KeyFactory.getInstance(RSA);
        return keyFactory.generatePrivate(new PKCS8EncodedKeySpec(buffer));
    }

    /**
     * Reads the key text line by line, skipping the "-----BEGIN/END ...-----" lines, and closes
     * the stream.
     */
    private static String readKey(InputStream in) throws Exception {
        BufferedReader br = new BufferedReader(new InputStreamReader(in, "UTF-8"));
        try {
            StringBuilder sb = new StringBuilder();
            String readLine;
            while ((readLine = br.readLine()) != null) {
                if (!readLine.startsWith("-")) {
                    sb.append(readLine.trim());
                }
            }
            return sb.toString();
        } finally {
            br.close();
        }
    }
}
