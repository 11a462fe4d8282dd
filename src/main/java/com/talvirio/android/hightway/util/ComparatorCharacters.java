/*
 * Orders highways by the upper-case, toneless pinyin of their names, so a name whose pinyin starts
 * with A sorts before one starting with B. Non-Chinese characters compare as themselves.
 */
package com.talvirio.android.hightway.util;

import com.talvirio.android.hightway.model.modelHightwayforJson;

import java.util.Comparator;

/** 按高速名称的拼音排序 */
public class ComparatorCharacters implements Comparator<modelHightwayforJson> {
	@Override
	public int compare(modelHightwayforJson lhs, modelHightwayforJson rhs) {
		return UtilChToPinyin.convertToPinyin(lhs.getRoadName()).compareTo(
				UtilChToPinyin.convertToPinyin(rhs.getRoadName()));
	}
}
