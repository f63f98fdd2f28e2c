/*
 * Converts between strings of 0 and 1 characters and bytes, eight characters per byte, with the
 * leading character as the two's-complement sign bit. byteToBinary and binaryToByte are inverses
 * for a single byte, and the array methods apply them group by group.
 */
package com.melmelia.framework.components.io;

import java.util.ArrayList;
import java.util.List;

public class ByteBinaryHelper {

    /**
     * 二进制字符串转byte数组
     *
     * @param binary
     */
    public static byte[] binaryTobytes(String binary) {
        // Left-pads with zeros to a multiple of eight, so "111111111" becomes "0000000111111111"
        // and yields bytes 1 and -1.
        int i = binary.length() % 8;
        if (i != 0) {// 不足8位
            String tmp = "";
            for (int j = 0; j < 8 - i; j++) {
                tmp += "0";
            }
            binary = tmp + binary;
        }
        List<String> ls = new ArrayList<String>();
        for (int j = 0; j <= binary.length() - 8; j += 8) {
            // 每组二进制数转字节
            ls.add(binary.substring(j, j + 8));
        }
        byte[] bt = new byte[ls.size()];
        for (int j = 0; j < bt.length; j++) {
            bt[j] = binaryToByte(ls.get(j));
        }
        return bt;
    }

    /***
     * 二进制串转8位 bit数组，单个字节
     *
     * @param binary
     * @return
     */
    public static byte binaryToByte(String binary) {
        // Longer input keeps only its last eight characters; shorter input is left-padded with
        // zeros.
        if (binary.length() > 8) {
            binary = binary.substring(binary.length() - 8, binary.length());
        } else if (binary.length() < 8) {
            int padding = 8 - binary.length();
            for (int i = 0; i < padding; i++) {
                binary = "0" + binary;
            }
        }
        int[] it = new int[8];
        for (int i = 0; i < it.length; i++) {
            it[i] = Integer.valueOf(binary.substring(i, i + 1));
        }
        boolean negative = false;
        // 判断是否是负数
        if (it[0] == 1) {// 负数
            negative = true;
            // 按位取反
            for (int i = 0; i < it.length; i++) {
                if (it[i] == 1)
                    it[i] = 0;
                else if (it[i] == 0) {
                    it[i] = 1;
                }
            }
            // 按位加1
            int add = 1;
            for (int i = it.length - 1; i >= 0; i--) {
                if (add == 1) {
                    if (it[i] == 1) {
                        it[i] = 0;
                    } else if (it[i] == 0) {// 0变为1后结束进位
                        it[i] = 1;
                        add = 0;
                    } else {
                        break;
                    }
                } else {
                    break;
                }
            }
        }
        int result = 0;
        int k = 7;
        for (int i = 0; i < it.length; i++) {
            if (it[i] == 1) {
                result += power(2, k);
            }
            k--;
        }
        // "10000000" gives magnitude 128, and negating it yields -128, which fits in a byte.
        return (byte) (negative ? -result : result);
    }

    /**
     * 乘方
     *
     * @param x
     * @param y
     * @return
     */
    public static int power(int x, int y) {
        // Multiplies x by itself y-1 times after handling exponents 0 and 1, so power(2, 7) is
        // 128.
        int result = x;
        if (y == 0) {
            return 1;
        }
        if (y == 1) {
            return x;
        }
        for (int i = 0; i < y - 1; i++) {
            result *= x;
        }
        return result;
    }

    /**
     * 字节数组转为二进制
     *
     * @param bs
     * @return
     */
    public static String bytesToBinary(byte[] bs) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bs) {
            sb.append(byteToBinary(b));
        }
        return sb.toString();
    }

    /**
     * 字节转换为二进制串，负数为补码（取反加一）
     *
     * @param bt
     * @return
     */
    public static String byteToBinary(byte bt) {
        // toBinaryString works on the sign-extended int, so a negative byte gives 32 characters
        // and only the last eight are kept. For example, -2 becomes "11111110", while 5 becomes
        // "101" and is padded to "00000101".
        String tmp = Integer.toBinaryString(bt);
        int len = tmp.length();
        if (tmp.length() > 8) {
            tmp = tmp.substring(len - 8, len);
        } else if (tmp.length() < 8) {
            for (int i = 0; i < 8 - len; i++) {
                tmp = "0" + tmp;
            }
        }
        return tmp;
    }

}
