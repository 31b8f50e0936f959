/*
 * Encrypts and decrypts text with a cipher whose algorithm names come from StringDecoder, using
 * the caller's key and IV strings as raw bytes and carrying ciphertext as Base64 text. decrypt
 * reverses encrypt: it Base64-decodes, deciphers, then decodes the bytes with the given charset.
 * One shared instance is reachable through getInstance.
 */
package unnamed;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesCrypto {

	/**
	 * Created lazily by the first getInstance call; it is public and non-final, so callers can
	 * also replace it directly.
	 */
	public static AesCrypto ourInstance;

	public static AesCrypto getInstance() {
		if (ourInstance == null) {
			ourInstance = new AesCrypto();
		}
		return ourInstance;
	}


	public String decrypt(String sSrc, String encodeRules, String key, String ivs) throws Exception {
		// Any exception in the steps below is caught and turned into a null return, so callers
		// must null-check the result rather than expect a throw.
		try {
			byte[] raw = key.getBytes(StringDecoder.decode(""));
			SecretKeySpec skeySpec = new SecretKeySpec(raw, StringDecoder.decode(""));
			Cipher cipher = Cipher.getInstance(StringDecoder.decode(""));
			// IV bytes use the platform default charset, while the key bytes above use a charset
			// name decoded from StringDecoder.
			IvParameterSpec iv = new IvParameterSpec(ivs.getBytes());
			cipher.init(Cipher.DECRYPT_MODE, skeySpec, iv);   // 设置为解密模式

			byte[] encrypted1 = Base64Util.decodeBase64(sSrc);

			byte[] original = cipher.doFinal(encrypted1);
			//@original: decoded result
			String originalString = new String(original, encodeRules);

			return originalString;

		} catch (Exception ex) {
			return null;
		}

	}

	public String encrypt(String sSrc, String encodeRules, String key, String cbcIvs) throws Exception {
		Cipher cipher = Cipher.getInstance(StringDecoder.decode(""));
		// Here the key bytes use the platform default charset, unlike decrypt, so a round trip
		// needs a key that encodes the same way under both.
		byte[] raw = key.getBytes();
		SecretKeySpec skeySpec = new SecretKeySpec(raw, StringDecoder.decode(""));
		IvParameterSpec iv = new IvParameterSpec(cbcIvs.getBytes());
		cipher.init(Cipher.ENCRYPT_MODE, skeySpec, iv);
		// Plaintext is encoded with encodeRules; unlike decrypt, failures propagate to the caller.
		byte[] encrypted = cipher.doFinal(sSrc.getBytes(encodeRules));

		return Base64Util.encodeToString(encrypted);
	}

	public String encryptToBase64(String source, String charset, String key, String iv) throws Exception {
		Cipher localCipher = Cipher.getInstance(StringDecoder.decode(""));
		byte[] raw = key.getBytes();
		SecretKeySpec skeySpec = new SecretKeySpec(raw, StringDecoder.decode(""));

		IvParameterSpec iv1 = new IvParameterSpec(iv.getBytes());
		localCipher.init(Cipher.ENCRYPT_MODE, skeySpec, iv1);
		byte[] resultSrc = localCipher.doFinal(source.getBytes(charset));

		// NO_WRAP keeps the Base64 output on one line; those bytes are read back as text in the
		// caller's charset and trimmed.
		return new String(Base64.encode(resultSrc, Base64.NO_WRAP), charset).trim();
	}

	/**
	 * Delegates with both key and IV taken from StringDecoder.
	 */
	public String encryptWithDefaults(String source, String charset) throws Exception {
		return encryptToBase64(source,
				charset,
				StringDecoder.decode(""),
				StringDecoder.decode(""));
	}
}
