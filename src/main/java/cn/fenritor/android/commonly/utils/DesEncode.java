/*
 * Encrypts a string with DES in ECB mode with PKCS5 padding, keyed by the UTF-8 bytes of KEY, and
 * returns the ciphertext as single-line Base64 for use in request fields.
 */
package cn.fenritor.android.commonly.utils;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * 密码加密：DES（ECB，PKCS5Padding，UTF-8）后Base64编码，随请求发送
 */
public class DesEncode {
	/** DES密钥（8字节） */
	public static final String KEY = "fenritor";

	/**
	 * DES加密后Base64编码；null返回null
	 */
	public static String encryptBase64(String str) {
		if (str == null) {
			return null;
		}
		try {
			SecretKeyFactory factory = SecretKeyFactory.getInstance("DES");
			Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
			cipher.init(Cipher.ENCRYPT_MODE, factory.generateSecret(new DESKeySpec(KEY.getBytes("UTF-8"))));
			// NO_WRAP keeps the Base64 on one line with no trailing newline, so the text can go
			// into a request field as it is.
			return Base64.encodeToString(cipher.doFinal(str.getBytes("UTF-8")), Base64.NO_WRAP);
		} catch (Exception e) {
			// Any crypto or encoding failure becomes an unchecked exception, so for non-null input
			// the caller gets either a string or a thrown error.
			throw new IllegalStateException(e);
		}
	}
}
