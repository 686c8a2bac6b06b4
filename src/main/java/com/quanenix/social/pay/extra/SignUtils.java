package com.quanenix.social.pay.extra;

import android.util.Base64;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;

/**
 * 支付宝订单签名: RSA (SHA1withRSA) over the order string with the merchant's PKCS#8 private key
 * (Base64), as Alipay's sign_type "RSA" asks.
 */
public class SignUtils {

	private SignUtils() {
	}

	/**
	 * The Base64 signature of content; an empty string where it cannot be made (no key, or not a
	 * PKCS#8 RSA key), so the order goes out unsigned and Alipay refuses it.
	 */
	public static String sign(String content, String privateKey) {
		try {
			PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(Base64.decode(privateKey, Base64.DEFAULT));
			PrivateKey key = KeyFactory.getInstance("RSA").generatePrivate(keySpec);
			Signature signature = Signature.getInstance("SHA1WithRSA");
			signature.initSign(key);
			signature.update(content.getBytes("UTF-8"));
			return Base64.encodeToString(signature.sign(), Base64.NO_WRAP);
		} catch (Exception e) {
			return "";
		}
	}
}
