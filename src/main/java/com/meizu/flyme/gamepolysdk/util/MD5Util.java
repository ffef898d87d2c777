/*
 * Signs request parameters with a shared key, giving a lowercase hex MD5 digest.
 */
package com.meizu.flyme.gamepolysdk.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.TreeMap;

public class MD5Util {
    /**
     * 签名: 参数按key排序拼成 k1=v1&k2=v2 (空值不参与), 再拼上 ":" + key, 取MD5的小写十六进制
     */
    public static String sign(String key, Map<String, String> params) {
        StringBuilder builder = new StringBuilder();
        // The TreeMap copy sorts keys in natural String order, so the result does not depend on
        // the caller's map order; only null values are skipped, and an empty string still adds
        // key=.
        for (Map.Entry<String, String> entry : new TreeMap<String, String>(params).entrySet()) {
            if (entry.getValue() != null) {
                builder.append(builder.length() == 0 ? "" : "&").append(entry.getKey()).append('=').append(entry.getValue());
            }
        }
        // Example: {b=2, a=1, c=null} with key k hashes a=1&b=2:k; an empty map hashes just :k.
        builder.append(':').append(key);
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(builder.toString().getBytes(StandardCharsets.UTF_8))) {
                // %02x gives two digits for every byte, 32 characters in all.
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
