/*
 * Encrypts text with AES in CBC mode and signs requests with HMAC-SHA512. It uses two separate
 * keys and a salt that are set once in the constructor and shared by every later call. encrypt
 * returns Base64 text and sign returns lowercase hex produced by toHex. Both methods catch every
 * exception and return an empty string, so callers must treat "" as failure.
 */
package com.torlanix.data.aes;

import android.util.Base64;

import java.io.UnsupportedEncodingException;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypt message use AES Algorithm
 */
public final class AesEncryptor {

    /**
     * Plaintext is encoded as UTF-16LE, two bytes per BMP character, so "ab" becomes 4 bytes and
     * the receiver must decode with the same charset.
     */
    private static String charset = "UTF-16LE";

    private byte[] aesKey;
    private byte[] hmacKey;
    private String salt;

    /**
     * AesEncryptor
     * 
     * @param aesKey Encrypt key
     * @param hmacKey Signature key
     * @param saltBytes random data you want to salt
     */
    public AesEncryptor(byte[] aesKey, byte[] hmacKey, byte[] saltBytes) {
        this.aesKey = aesKey;
        this.hmacKey = hmacKey;

        try {
            // The salt is kept as a UTF-8 string because sign joins it to the other parts as text.
            salt = new String(saltBytes, "UTF-8");
        }
        catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * Method to Encrypt Plain Text String
     * 
     * @param plainText Message you need encrypted
     * @return String Encrypted text
     */
    public final String encrypt(String plainText) {
        String result = "";

        try {
            byte[] plainTextBytes = plainText.getBytes(charset);

            final SecretKeySpec skeySpec = new SecretKeySpec(aesKey, "AES");
            // The IV is the first 16 bytes of aesKey, so aesKey must be at least 16 bytes; a
            // shorter key throws here and encrypt returns "". Because the IV is fixed per key,
            // equal plaintexts give equal ciphertexts.
            final IvParameterSpec ivParameterSpec = new IvParameterSpec(aesKey, 0, 16);

            // 建立加密對象的 Cipher
            final Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");

            // 用密鑰和一組算法引數初始化 cipher
            cipher.init(Cipher.ENCRYPT_MODE, skeySpec, ivParameterSpec);

            // 加密
            final byte[] responseBytes = Base64.encode(cipher.doFinal(plainTextBytes), Base64.NO_WRAP);

            result = new String(responseBytes, "UTF-8");
        }
        catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Sign
     *
     * @param requestTime request time
     * @param apiPath API path
     * @return HASH Signature
     */

    public final String sign(String requestTime, String apiPath) {
        String result = "";

        try {
            // 根據給定的位元組陣列構造一個密鑰。
            final SecretKeySpec signingKey = new SecretKeySpec(hmacKey, "HmacSHA512");
            final Mac mac = Mac.getInstance("HmacSHA512");

            // 用給定密鑰初始化 Mac 物件
            mac.init(signingKey);

            // 對 raw Signature 計算雜湊函式
            final String orderString = String.format("%s%s%s", requestTime, salt, apiPath);
            // The signed text is time, then salt, then path, with no separator: "T", salt "S" and
            // "/p" give "TS/p".
            final byte[] rawHmac = mac.doFinal(orderString.getBytes("UTF-8"));

            result = toHex(rawHmac);
        }
        catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    private static String toHex(byte[] bytes)
    {
        StringBuffer buf = new StringBuffer();
        for (int i = 0; i < bytes.length; i++)
        {
            // Adding 0x100 forces three hex digits, and substring(1) then keeps any leading zero.
            // Byte 0x0A gives 266, "10a", then "0a"; byte -1 gives 511, "1ff", then "ff". A
            // 64-byte SHA-512 MAC yields 128 characters.
            buf.append(Integer.toString(((bytes[i]) & 0xff) + 0x100, 16).substring(1));
        }
        return buf.toString();
    }
}
