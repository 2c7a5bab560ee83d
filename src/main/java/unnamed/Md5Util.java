/*
 * Hashes a string with MD5 and returns the 16-byte digest as lowercase hex, or null when no MD5
 * provider is found.
 */
package unnamed;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Util {
	public static String md5Hex(String inputString) {
		try {
			MessageDigest digest = MessageDigest.getInstance("md5");
			byte buffer[] = digest.digest(inputString.getBytes());
			StringBuffer resultBuffer = new StringBuffer();
			for(byte b : buffer) {
				String singleHex = Integer.toHexString(b & 0xff);// 避免溢出
				// Pads one-digit values, so 0x0a gives "0a" and the result is always 32
				// characters.
				if(singleHex.length() == 1)
					singleHex = "0" + singleHex;
				resultBuffer.append(singleHex);
			}
			return resultBuffer.toString();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		return null;
	}
}
