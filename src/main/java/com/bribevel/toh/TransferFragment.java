/*
 * Shows one transit route from the map SDK's route search as a title line and an info line. The
 * title joins the vehicle names along the route, and the info line gives the route's time and
 * distance. The route is stored in the fragment's arguments as a Parcelable and read back in
 * onCreateView. Keeping it there means it survives when the system recreates the fragment through
 * the no-argument constructor.
 */
package com.bribevel.toh;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.mapapi.search.core.VehicleInfo;
import com.baidu.mapapi.search.route.TransitRouteLine;

import java.util.List;

public class TransferFragment extends Fragment {

	private TransitRouteLine transitRouteLine;

	/** The system rebuilds the fragment with this, and the route comes back from the arguments. */
	public TransferFragment() {
	}

	/**
	 * Puts the route only in the arguments bundle, under the same key that onCreateView reads.
	 */
	public TransferFragment(TransitRouteLine transitRouteLine) {
		Bundle arguments = new Bundle();
		arguments.putParcelable("transitRouteLine", transitRouteLine);
		setArguments(arguments);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_transfer, container,
				false);
		transitRouteLine = getArguments().getParcelable("transitRouteLine");

		String titleString = getGroupName(transitRouteLine.getAllStep());

		TextView tvInfo = (TextView) rootView.findViewById(R.id.tvInfo);

		String info = GroupInfo(transitRouteLine);

		tvInfo.setText(info);

		TextView tView = (TextView) rootView.findViewById(R.id.tvName);

		tView.setText(titleString);

		return rootView;
	}

	private String getGroupName(List<TransitRouteLine.TransitStep> list) {

		String string = "";
		boolean first = true;
		for (int i = 0; i < list.size(); i++) {
			VehicleInfo vehicleInfo = list.get(i).getVehicleInfo();

			if (vehicleInfo != null && !vehicleInfo.getTitle().equals("")) {
				if (first) {
					string = vehicleInfo.getTitle();
					first = false;
				} else {
					string += " → " + vehicleInfo.getTitle();
				}
			}

		}
		return string;
	}

	private String GroupInfo(TransitRouteLine transitRouteLine) {
		int duration = transitRouteLine.getDuration();
		float dis = transitRouteLine.getDistance();
		// Integer division truncates the minutes, so 1830 gives 30. The distance is a float, so
		// 12345 gives 12.345 with no rounding.
		String string = "约" + duration / 60 + "分钟 | " + dis / 1000 + "公里";
		return string;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

	}
}
