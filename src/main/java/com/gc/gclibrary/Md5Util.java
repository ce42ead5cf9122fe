/*
 * Turns a string into its lowercase hex MD5 digest, or returns "" when the MD5 algorithm cannot be
 * obtained.
 */
package com.gc.gclibrary;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class Md5Util {
	public static String md5(final String text) throws NoSuchAlgorithmException {
		MessageDigest digest;
		try {
			digest = MessageDigest.getInstance("MD5");
		} catch (final Exception e) {
			System.out.println(e.toString());
			e.printStackTrace();
			return "";
		}
		final byte[] byteArray;
		int length;
		int index = 0;
		final char[] chars = text.toCharArray();
		length = chars.length;
		byteArray = new byte[length];
		for (index = 0; index < length; index++) {
			// The cast keeps only the low 8 bits of each char, so ASCII text hashes as its plain
			// ASCII bytes.
			byteArray[index] = (byte) chars[index];
		}

		final byte[] digestBytes = digest.digest(byteArray);

		final StringBuffer hexBuffer = new StringBuffer();

		for (index = 0; index < digestBytes.length; index++) {
			final int i = digestBytes[index] & 0xFF;
			// Pads single-digit values: byte 0x0A gives 10, written "0a", and -1 masks to 255,
			// written "ff", so 16 digest bytes give 32 characters.
			if (i < 16) {
				hexBuffer.append("0");
			}
			hexBuffer.append(Integer.toHexString(i));
		}
		return hexBuffer.toString();
	}
}
