/*
 * Crypto error codes, where each constant's value equals its own name.
 */
package com.melmelia.framework.security;

public interface CryptoErrorCode {

    public static final String Cry1001 = "Cry1001";
    public static final String Cry1002 = "Cry1002";
    public static final String Cry1003 = "Cry1003";
    public static final String Cry1004 = "Cry1004";
}
