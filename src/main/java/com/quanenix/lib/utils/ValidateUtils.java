package com.quanenix.lib.utils;

import java.util.regex.Pattern;

/**
 * 手机号、电话、身份证号的格式校验
 */
public class ValidateUtils {

	/** A mainland mobile number: 11 digits, starting 13 to 19. */
	private static final Pattern MOBILE = Pattern.compile("1[3-9]\\d{9}");
	/** A fixed line: an optional area code (0 and 2-3 digits, with or without "-"), 7-8 digits. */
	private static final Pattern LANDLINE = Pattern.compile("(0\\d{2,3}-?)?[1-9]\\d{6,7}");
	private static final Pattern ID_15 = Pattern.compile("[1-9]\\d{14}");
	private static final Pattern ID_18 = Pattern.compile("[1-9]\\d{16}[\\dXx]");
	private static final int[] ID_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
	private static final String ID_CHECK_CHARS = "10X98765432";

	public static boolean isMobile(String text) {
		return text != null && MOBILE.matcher(text).matches();
	}

	/** A contact phone: a mobile number or a fixed line. */
	public static boolean isPhone(String text) {
		return isMobile(text) || (text != null && LANDLINE.matcher(text).matches());
	}

	/**
	 * A resident identity card number: the old 15 digits, or 18 characters whose last one is the
	 * check character of the first 17 (weighted sum modulo 11).
	 */
	public static boolean isIdCard(String text) {
		if (text == null) {
			return false;
		}
		if (ID_15.matcher(text).matches()) {
			return true;
		}
		if (!ID_18.matcher(text).matches()) {
			return false;
		}
		int sum = 0;
		for (int i = 0; i < 17; i++) {
			sum += (text.charAt(i) - '0') * ID_WEIGHTS[i];
		}
		return Character.toUpperCase(text.charAt(17)) == ID_CHECK_CHARS.charAt(sum % 11);
	}
}
