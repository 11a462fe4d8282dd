/*
 * Lists nearby bus stops with a name, the number of lines passing through, and a distance. Tapping
 * a row opens BusStationActivity for that stop. Rows are recycled through a ViewHoder kept as the
 * view tag. Each bind installs a fresh ItemClick holding the current position; at click time it
 * looks the stop up in the list again and passes its name and id as extras.
 */
package com.bribevel.toh.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bribevel.toh.BusStationActivity;
import com.bribevel.toh.R;
import com.bribevel.toh.fragment.bean.BusNearby;

import java.util.List;

public class NearbyBusAdapter extends BaseAdapter {

    private Context context;
    private List<BusNearby> list;
    /**
     * Filled once in the constructor from the "location" preferences: index 0 is latitude and
     * index 1 is longitude, each taken from a stored float, or 0 when absent.
     */
    private double[] mLocation;
    public static boolean isFromBusTransfer = false;
    public static final int REQUEST_NEARBY = 1;

    public NearbyBusAdapter(Context context, List<BusNearby> list) {
        this.context = context;
        this.list = list;

        // 获取地图定位(longitude:经度,latitude:纬度)
        SharedPreferences Mylocation = context.getSharedPreferences("location",
                Context.MODE_PRIVATE);
        mLocation = new double[2];
        mLocation[0] = Mylocation.getFloat("lat", 0);
        mLocation[1] = Mylocation.getFloat("lon", 0);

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
        ViewHoder viewHoder = null;
        if (convertView == null) {
            viewHoder = new ViewHoder();
            convertView = View.inflate(context, R.layout.lsv_bus_nearby_suo, null);
            viewHoder.tvName = (TextView) convertView.findViewById(R.id.name);
            viewHoder.tvLineCount = (TextView) convertView.findViewById(R.id.textView2);
            viewHoder.tvDistance = (TextView) convertView.findViewById(R.id.textView3);
            convertView.setTag(viewHoder);
        } else {
            viewHoder = (ViewHoder) convertView.getTag();
        }
        BusNearby station = list.get(position);
        viewHoder.tvName.setText(station.getPoiname());
        // The line count and the distance are shown as the bean returns them, with 米 added after
        // the distance.
        viewHoder.tvLineCount.setText("途径 " + station.getLuxian() + " 条路线");
        viewHoder.tvDistance.setText(station.getDis() + "米");

        // The listener is replaced on every bind, so a recycled row opens the stop now at its
        // position rather than the one it was inflated for.
        convertView.findViewById(R.id.itemcoclie).setOnClickListener(
                new ItemClick(position));

        return convertView;
    }

    private class ItemClick implements View.OnClickListener {
        private int position;

        public ItemClick(int position) {
            super();
            this.position = position;
        }

        @Override
        public void onClick(View v) {

            // Reads the list when clicked, so the list must still hold an entry at this position.
            BusNearby station = list.get(position);
            Intent intent = new Intent(context, BusStationActivity.class);
            intent.putExtra("stationName", station.getPoiname());
            intent.putExtra("stationId", station.getId());
            context.startActivity(intent);

        }
    }

    class ViewHoder {
        TextView tvName;
        TextView tvLineCount;
        TextView tvDistance;
    }
}
