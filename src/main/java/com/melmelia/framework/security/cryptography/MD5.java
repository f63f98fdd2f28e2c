/*
 * Hashes a string with MD5 and returns the digest as text produced by CodingUtils.byte2hex.
 */
package com.melmelia.framework.security.cryptography;

import com.melmelia.framework.logging.Logger;
import com.melmelia.framework.logging.LoggerFactory;
import com.melmelia.framework.security.CryptoException;
import com.melmelia.framework.utils.CodingUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5 {
    private static Logger logger = LoggerFactory.getLogger(MD5.class);
    public static final String SIGN_TYPE = "MD5";

    public static String md5(String input) {
        try {
            MessageDigest msgDigest = MessageDigest.getInstance(SIGN_TYPE);

            // The bytes use the platform default charset, and a null input throws
            // NullPointerException here.
            msgDigest.update(input.getBytes());

            byte[] enbyte = msgDigest.digest();

            return CodingUtils.byte2hex(enbyte);
        } catch (NoSuchAlgorithmException e) {
            logger.error(e.getMessage(), e);
            // A missing MD5 provider is logged, then rethrown as CryptoException Cry1002 with the
            // cause kept.
            throw new CryptoException(CryptoException.Cry1002, e.getMessage(), e);
        }

    }

}
