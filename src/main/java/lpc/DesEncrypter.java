package lpc;

import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.PBEParameterSpec;

public class DesEncrypter {
	// fixed salt and iteration count of the key derived from the pass phrase
	private static final byte[] salt = {(byte)0x3c, (byte)0x71, (byte)0xa5, (byte)0x0e, (byte)0xd2, (byte)0x48, (byte)0x9b, (byte)0x17};
	private static final int iterationCount = 23;
	private Cipher dcipher;

	public DesEncrypter(String passPhrase) throws Exception {
		SecretKey key = SecretKeyFactory.getInstance("PBEWithMD5AndDES").generateSecret(
				new PBEKeySpec(passPhrase.toCharArray(), salt, iterationCount));
		dcipher = Cipher.getInstance(key.getAlgorithm());
		dcipher.init(Cipher.DECRYPT_MODE, key, new PBEParameterSpec(salt, iterationCount));
	}

	/**
	 * Decrypt a Base64 key to its UTF-8 text
	 */
	public String decrypt(String str) throws Exception {
		return new String(dcipher.doFinal(Base64.getDecoder().decode(str)), "UTF-8");
	}
}
