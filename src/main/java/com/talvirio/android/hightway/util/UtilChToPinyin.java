/*
 * Converts text to pinyin one char at a time using pinyin4j. Each char with a known reading
 * becomes its first reading, and every other char is kept as it is.
 */
package com.talvirio.android.hightway.util;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/** 汉字转拼音（大写、无声调）；其他字符原样保留 */
public class UtilChToPinyin {
	public static String convertToPinyin(String text) {
		HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
		format.setCaseType(HanyuPinyinCaseType.UPPERCASE);
		format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
		StringBuilder out = new StringBuilder();
		// A null text throws NullPointerException here, while an empty text returns an empty
		// string.
		for (char c : text.toCharArray()) {
			String[] pinyin = null;
			try {
				pinyin = PinyinHelper.toHanyuPinyinStringArray(c, format);
			} catch (BadHanyuPinyinOutputFormatCombination e) {
				e.printStackTrace();
			}
			// A character with several readings uses only the first, so results can differ from
			// spoken usage. A null or empty result keeps the raw char, which lets digits and Latin
			// letters pass through unchanged.
			out.append(pinyin == null || pinyin.length == 0 ? String.valueOf(c) : pinyin[0]);
		}
		return out.toString();
	}
}
