package unnamed;

import android.annotation.SuppressLint;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 该类provider密钥使用aes给字符串加密工具类
 *
 *
 */
public class CipherUtil {
	
	
	/**
	 * 该方法用密钥将字符串加密
	 * @param content  要加密的字符串
	 * @param keyStr   16位密钥，否则返回null
	 */
	@SuppressLint("NewApi")
	public static String encryptAes(String content,String keyStr )throws Exception {

		if (keyStr == null)
			return null;
		if (keyStr.length() != 16)
			return null;
		byte[] raw = keyStr.getBytes("utf-8");
		SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
		Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
		cipher.init(Cipher.ENCRYPT_MODE, skeySpec);
		byte[] encrypted = cipher.doFinal(content.getBytes("utf-8"));

		return android.util.Base64.encodeToString(encrypted, android.util.Base64.NO_WRAP);

	}


	/**
	 * 混淆算法
	 * @param aesKey AES密钥
	 * @param sharedKey provider密钥
	 */
	public static String mixKeys(String aesKey,String sharedKey,String randomCode) {

		String prefix = sharedKey.substring(0, 4);
		String aesKeyPart = aesKey.substring(aesKey.length()-4,aesKey.length()-2);
		String randomPart = randomCode.substring(randomCode.length()-4,randomCode.length()-2);
		String middle = sharedKey.substring(4, 8);
		String suffix = aesKey.substring(aesKey.length()-2);
		String randomSuffix = randomCode.substring(randomCode.length()-2);
		return prefix+aesKeyPart + randomPart + middle+suffix  + randomSuffix ;
	}

	/**
	 * 混淆算法
	 * @param sn wifi序列号
	 * @param provider 厂商
	 */
	public static String mixSerial(String sn,String provider) {

		String prefix = sn.substring(0, 5);
		String providerPart = provider.substring(provider.length()-6,provider.length()-3);
		String middle = sn.substring(5, 10);
		String suffix =  provider.substring(provider.length()-3);
		return prefix +providerPart+middle+suffix ;
	}

	/**
	 * Encrypts data with AES/ECB/PKCS5Padding under the cloud's secret key: a key of 32, 48 or 64
	 * hex digits is taken as that many bytes / 2, any other key as its UTF-8 bytes (16, 24 or 32).
	 */
	public static byte[] encrypt(String keyStr, byte[] data) throws Exception {
		byte[] raw;
		if (keyStr.matches("([0-9a-fA-F]{2}){16}|([0-9a-fA-F]{2}){24}|([0-9a-fA-F]{2}){32}")) {
			raw = new byte[keyStr.length() / 2];
			for (int i = 0; i < raw.length; i++) {
				raw[i] = (byte) Integer.parseInt(keyStr.substring(i * 2, i * 2 + 2), 16);
			}
		} else {
			raw = keyStr.getBytes("utf-8");
		}
		Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
		cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(raw, "AES"));
		return cipher.doFinal(data);
	}

}
