/*
 * Renders highway rows with name, start–end text, an optional event summary, a you-are-here marker
 * and a distance. The summary is built from the model's comma-separated event type codes and
 * per-type counts; showEvent only hides or shows that view.
 */
package com.talvirio.android.hightway.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talvirio.android.hightway.R;
import com.talvirio.android.hightway.model.modelHightwayforJson;

import java.util.List;
import java.util.Map;

/** 高速路况列表：名称、起止、事件类型与数量、当前位置与距离 */
public class AdapterGaoSuLuKuang extends BaseAdapter {
	/** 事件类型 14–18 的名称 */
	private static final String[] EVENT_NAMES = { "路况", "天气", "管制", "施工", "其他" };
	/**
	 * When false, the summary view is GONE, although its text is still computed on each bind.
	 */
	private final boolean showEvent;
	private final List<modelHightwayforJson> list;
	private final Context context;

	public AdapterGaoSuLuKuang(boolean showEvent, List<modelHightwayforJson> list,
			Context context) {
		this.showEvent = showEvent;
		this.list = list;
		this.context = context;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.layout_item_gaosulukuang_lib, parent, false);
		}
		modelHightwayforJson model = list.get(position);
		((TextView) convertView.findViewById(R.id.tvRoadName)).setText(model.getRoadName());
		((TextView) convertView.findViewById(R.id.tvRoadDest)).setText(model.getStartEnd());
		TextView summary = (TextView) convertView.findViewById(R.id.tvRoadSummary);
		summary.setVisibility(showEvent ? View.VISIBLE : View.GONE);
		StringBuilder events = new StringBuilder();
		Map<String, Integer> counts = model.getEventCount();
		// Needs both the count map and a non-empty type string; otherwise the summary falls back
		// to 暂无事件.
		if (counts != null && model.getEventType() != null && model.getEventType().length() > 0) {
			for (String type : model.getEventType().split(",")) {
				// Type codes start at 14. For example, "16" gives index 2 (管制), and with counts
				// {"16"=3} the loop appends "管制3 ". Codes outside 14–18 use the last name, 其他. A
				// non-numeric code throws NumberFormatException, and a type absent from the map
				// appends "null".
				int index = Integer.parseInt(type) - 14;
				events.append(index >= 0 && index < EVENT_NAMES.length ? EVENT_NAMES[index]
						: EVENT_NAMES[EVENT_NAMES.length - 1]).append(counts.get(type)).append(' ');
			}
		}
		// trim removes the trailing space left after the last entry.
		summary.setText(events.length() == 0 ? "暂无事件" : events.toString().trim());
		convertView.findViewById(R.id.tvPosition).setVisibility(
				model.isLocation() ? View.VISIBLE : View.GONE);
		TextView distance = (TextView) convertView.findViewById(R.id.tv_distance);
		// Zero or negative distances show nothing; positive values get a "KM" suffix with no
		// space.
		distance.setText(model.getDistance() > 0 ? model.getDistance() + "KM" : "");
		return convertView;
	}
}
