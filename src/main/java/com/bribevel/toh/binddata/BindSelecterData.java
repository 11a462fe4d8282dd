package com.bribevel.toh.binddata;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The choices of the selection lists of the bicycle screen. */
public class BindSelecterData {

	/** The search radii, under the key "dis". */
	public static void BindDisData(List<Map<String, String>> list) {
		for (String dis : new String[] { "1公里", "2公里", "5公里", "10公里", "全部" }) {
			Map<String, String> map = new HashMap<String, String>();
			map.put("dis", dis);
			list.add(map);
		}
	}
}
