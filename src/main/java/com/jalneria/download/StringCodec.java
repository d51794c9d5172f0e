package com.jalneria.download;

import java.net.URLDecoder;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * The protocol's text codec. Replies and their text fields arrive URL-encoded (UTF-8); decode,
 * decodeResponse and decodeField undo that and let null through. The user id sent as uidx is
 * encrypted under Config.uidKey and written as lowercase hex.
 */
public final class StringCodec {

	public static String decode(String text) {
		if (text == null) {
			return null;
		}
		try {
			return URLDecoder.decode(text, "UTF-8");
		} catch (Exception e) {
			return text;
		}
	}

	public static String decodeResponse(String text) {
		return decode(text);
	}

	public static String decodeField(String text) {
		return decode(text);
	}

	public static String transform(String text) {
		return decode(text);
	}

	public static byte[] encrypt(String text) {
		try {
			Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
			cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(Config.uidKey.getBytes("UTF-8"), "AES"));
			return cipher.doFinal(text.getBytes("UTF-8"));
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	public static String toHex(byte[] data) {
		StringBuilder hex = new StringBuilder();
		for (byte b : data) {
			hex.append(String.format("%02x", b & 0xff));
		}
		return hex.toString();
	}

	public static String encode(byte[] data) {
		return toHex(data);
	}

	public static String encode(String text) {
		return toHex(encrypt(text));
	}
}
