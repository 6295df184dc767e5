package tallevia.com.phasebooks;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES/CBC encoding of the databases' noi_dung, link_audio and link_audio_nhanh columns: text is
 * padded with zero bytes to the block size, encrypted, and stored as hex.
 */
public class MCrypt {

	/**
	 * AES requires a 16-byte IV; this string is 16 ASCII characters.
	 */
	private static final String iv = "phasebooks.iv.01";
	/**
	 * An AES key must be 16, 24 or 32 bytes; 16 characters give AES-128.
	 */
	private static final String SecretKey = "phasebooks.key01";

	private final IvParameterSpec ivspec = new IvParameterSpec(iv.getBytes());
	private final SecretKeySpec keyspec = new SecretKeySpec(SecretKey.getBytes(), "AES");

	public byte[] encrypt(String text) throws Exception {
		// NoPadding requires the input to be a whole number of 16-byte blocks, which padString
		// guarantees.
		Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");
		cipher.init(Cipher.ENCRYPT_MODE, keyspec, ivspec);
		return cipher.doFinal(padString(text).getBytes("UTF-8"));
	}

	public byte[] decrypt(String code) throws Exception {
		Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");
		cipher.init(Cipher.DECRYPT_MODE, keyspec, ivspec);
		// A hex code that is not a whole number of blocks makes doFinal throw.
		return cipher.doFinal(hexToBytes(code));
	}

	/** The decrypted text without its padding; "" for null or empty input or a bad code. */
	public String giai_ma(String code) {
		if (code == null || code.isEmpty()) {
			return "";
		}
		try {
			// This strips every NUL, including any that were part of the original text.
			return new String(decrypt(code), "UTF-8").replace("\0", "");
		} catch (Exception e) {
			return "";
		}
	}

	private static byte[] hexToBytes(String str) {
		// With an odd length, the last hex digit is dropped. A non-hex pair throws
		// NumberFormatException.
		byte[] buffer = new byte[str.length() / 2];
		for (int i = 0; i < buffer.length; i++) {
			buffer[i] = (byte) Integer.parseInt(str.substring(i * 2, i * 2 + 2), 16);
		}
		return buffer;
	}

	private static String padString(String source) throws Exception {
		int size = 16;
		int x = source.getBytes("UTF-8").length % size;
		StringBuilder padded = new StringBuilder(source);
		// Each '\0' is one UTF-8 byte. For example, "hello" is 5 bytes and gets 11 NULs to make
		// 16. A length that is already a multiple of 16 gets none, and "" stays empty.
		for (int i = 0; x != 0 && i < size - x; i++) {
			padded.append('\0');
		}
		return padded.toString();
	}
}
