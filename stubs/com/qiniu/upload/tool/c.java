/*
 * Stand-in for the cloud storage SDK's Auth: signs an upload policy into an upload token,
 * "accessKey:urlsafe-base64(HMAC-SHA1(secretKey, encodedPolicy)):encodedPolicy".
 */
package com.qiniu.upload.tool;

import java.util.Base64;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class c {
    private final String accessKey;
    private final String secretKey;

    public c(String accessKey, String secretKey) {
        this.accessKey = accessKey;
        this.secretKey = secretKey;
    }

    public String a(byte[] policy) throws AuthException {
        if (accessKey == null || accessKey.isEmpty() || secretKey == null || secretKey.isEmpty()) {
            throw new AuthException("no access key or secret key");
        }
        try {
            String encoded = Base64.getUrlEncoder().encodeToString(policy);
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(secretKey.getBytes("UTF-8"), "HmacSHA1"));
            String sign = Base64.getUrlEncoder().encodeToString(mac.doFinal(encoded.getBytes("UTF-8")));
            return accessKey + ":" + sign + ":" + encoded;
        } catch (Exception e) {
            throw new AuthException(e.toString());
        }
    }
}
