/*
 * Produces a Base64 signature for a string: the Base64 key text is decoded into a PKCS#8 key spec,
 * turned into an RSA private key, and used to sign the UTF-8 bytes of the content with
 * SHA1WithRSA.
 */
package com.gc.driver.alipay;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;

/**
 * Signs strings with SHA1WithRSA using a Base64 encoded PKCS#8 private key.
 */
public final class RsaSigner {

    public static String sign(String content, String privateKey) {
        String charset = "utf-8";
        try {
            PKCS8EncodedKeySpec priPKCS8 = new PKCS8EncodedKeySpec(Base64Codec.decode(privateKey));
            KeyFactory keyf = KeyFactory.getInstance("RSA");
            PrivateKey priKey = keyf.generatePrivate(priPKCS8);

            java.security.Signature signature = java.security.Signature
                    .getInstance("SHA1WithRSA");

            signature.initSign(priKey);
            signature.update(content.getBytes(charset));

            byte[] signed = signature.sign();

            return Base64Codec.encode(signed);
        } catch (Exception e) {
            // Any failure, such as a malformed key, is printed and the method returns null instead
            // of a signature.
            e.printStackTrace();
        }
        return null;
    }

}
