/*
 * Encodes integers as fixed-width base-64 strings over a 64-symbol alphabet, and orders a record's
 * field codes. generalCodes permutes the alphabet from a key, zipValue writes one number in that
 * alphabet, and getDataStr joins the fields, moving up to three chosen ones to the front.
 */
package com.mivaro.mmds;

public class HexEncryptUtil {
	private static int hex = 64;

	public static final String mCode = "5*1PQR2MO3Y4DEF9X0abcGHIdefTVghijklmZnJKLopqr6sNt8uvw-xUyzAB7CSW";

	/**
	 * Reads the key as two-digit decimal pairs; a pair n from 1 to 64 moves the nth current symbol
	 * to the end, and 0 or values above 64 are skipped. An odd trailing digit is ignored, and a
	 * pair that is not a number throws.
	 */
	public static String generalCodes(String codeKey) {
		String codes = mCode;
		if (codeKey.isEmpty()) {
			return codes;
		}
		for (int i = 0; i < codeKey.length() / 2; i++) {
			int temp = Integer.parseInt(codeKey.substring(2 * i, 2 * i + 2));
			if (temp <= codes.length()&& temp>0) {
				StringBuilder builder = new StringBuilder();
				builder.append(codes);
				char value = builder.charAt(temp - 1);
				builder.deleteCharAt(temp - 1);
				codes = builder.append(value).toString();
			}
		}
		return codes;
	}

	/**
	 * Digits fill from the right, most significant first, and unused leading slots stay 0: with
	 * size 2, 130 gives digits [2, 2]. A value too wide for size, such as 100 with size 1, returns
	 * asterisks, as does Integer.MIN_VALUE, whose negation stays negative and makes charAt throw.
	 */
	public static String zipValue(String codes, int a, int size) {
		try {
			int[] result = new int[size];
			int point = size - 1;
			int value = 0;
			if (a < 0) {// 取负数转成正数
				a = -a;
			}
			while (a >= hex) {
				value = a % hex;
				a = (a / hex);
				result[point--] = value;
			}
			if (point >= 0) {
				result[point--] = a;
				a = 0;
			}
			if (a > 0 && point < 0) {
				StringBuilder sb = new StringBuilder();
				for (int i = 0; i < size; i++) {
					sb.append("*");
				}
				return sb.toString();
			}
			StringBuilder builder1 = new StringBuilder();
			for (int temp : result) {
				builder1.append(codes.charAt(temp));
			}
			return builder1.toString();
		} catch (Exception e) {
			StringBuilder sb = new StringBuilder();
			for (int i = 0; i < size; i++) {
				sb.append("*");
			}
			return sb.toString();
		}

	}

	/**
	 * Only a three-digit evtTrack with each digit from 1 to 6 reorders the fields: "321" turns
	 * fields A…H into C B A D E F G H. A repeated digit such as "112" emits A twice. Any other key
	 * returns the plain concatenation.
	 */
	public static String getDataStr(String evtTrack, String[] evtInfo) {
		StringBuilder builder = new StringBuilder();
		String item = "";
		for (int i = 0; i < evtInfo.length; i++) {
			builder.append(evtInfo[i]);
		}
		item = builder.toString();
		if (evtTrack.length() == 3) {
			try {
				String sss1 = evtTrack.substring(0, 1);
				String sss2 = evtTrack.substring(1, 2);
				String sss3 = evtTrack.substring(2, 3);
				int sss1_int =Integer.parseInt(sss1);
				int sss2_int =Integer.parseInt(sss2);
				int sss3_int =Integer.parseInt(sss3);
				StringBuilder temp = new StringBuilder();
				if(sss1_int <= 0 || sss1_int >= 7 || sss2_int <= 0||sss2_int >= 7 || sss3_int <= 0 || sss3_int >= 7){
					return item;
				}
				temp.append(evtInfo[sss1_int - 1]);
				temp.append(evtInfo[sss2_int - 1]);
				temp.append(evtInfo[sss3_int - 1]);
				for (int i = 0; i < evtInfo.length; i++) {
					if (i != (sss1_int - 1) && i != (sss2_int - 1)
							&& i != (sss3_int - 1)) {
						temp.append(evtInfo[i]);
					}
				}
				item = temp.toString();
			} catch (NumberFormatException e) {

			}

		}
		return item;
	}
}
