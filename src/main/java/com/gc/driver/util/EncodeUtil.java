/*
 * Standard Base64 encoder that takes three bytes per group and pads a final one or two leftover
 * bytes with "=".
 */
package com.gc.driver.util;

/**
 * Base64 编码，每 15 组后插入一个空格
 */
public final class EncodeUtil {
    /**
     * 编码用字母表
     */
    private static final char[] alphabet = ("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/")
            .toCharArray();

    /**
     * data must not be null; an empty array gives "", and "Ma" gives "TWE=".
     */
    public static String encode(byte[] data) {
        int len = data.length;
        StringBuffer buf = new StringBuffer((data.length * 3) / 2);
        int end = len - 3;
        int i = 0;
        int n = 0;

        while (i <= end) {
            // Packs three bytes into 24 bits; & 0x0ff keeps negative bytes from sign-extending
            // into the high bits.
            int d = (((data[i] & 0x0ff) << 16) | ((data[i + 1] & 0x0ff) << 8))
                    | (data[i + 2] & 0x0ff);
            buf.append(alphabet[(d >> 18) & 0x3f]);
            buf.append(alphabet[(d >> 12) & 0x3f]);
            buf.append(alphabet[(d >> 6) & 0x3f]);
            buf.append(alphabet[d & 0x3f]);

            i += 3;
            // n counts groups since the last space, so a space follows each 15th group, that is
            // every 60 characters.
            if (n++ >= 14) {
                n = 0;
                buf.append(" ");
            }
        }

        if (i == len + 0 - 2) {
            int d = ((data[i] & 0x0ff) << 16) | ((data[i + 1] & 255) << 8);

            buf.append(alphabet[(d >> 18) & 0x3f]);
            buf.append(alphabet[(d >> 12) & 0x3f]);
            buf.append(alphabet[(d >> 6) & 0x3f]);
            buf.append("=");
        } else if (i == len + 0 - 1) {
            int d = (data[i] & 0x0ff) << 16;

            buf.append(alphabet[(d >> 18) & 0x3f]);
            buf.append(alphabet[(d >> 12) & 0x3f]);
            buf.append("==");
        }

        return buf.toString();
    }
}
