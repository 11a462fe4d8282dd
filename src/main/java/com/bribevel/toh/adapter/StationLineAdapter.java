/*
 * Shows the bus lines that stop at one station and fetches the nearest bus's arrival info for each
 * row when it is needed. getView binds a row; when the item has no cached reach time,
 * getMinReachTime marks it as loading and starts a request. That request's TimeInfoListener writes
 * the result back into the item, and into the row's text view if the row still shows that item.
 * Reach times are cached on the items themselves, so refreshReachTimeInfo clears them to force new
 * requests on the next bind. Tapping a row opens the line detail screen, and the reverse button
 * flips the item to the other run and fetches again.
 */
package com.bribevel.toh.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.bribevel.toh.LineDetailActivity;
import com.bribevel.toh.R;
import com.bribevel.toh.base.listener.DataListener;
import com.bribevel.toh.base.widget.BaseArrayAdapter;
import com.bribevel.toh.bean.StationLineItem;
import com.bribevel.toh.fragment.bean.BusMinReachtime;
import com.bribevel.toh.http.HttpManager;
import com.bribevel.toh.util.ParserUtil;

import java.util.List;

/**
 * 站点查线路adapter
 */
public class StationLineAdapter extends BaseArrayAdapter<StationLineItem> {

    /**
     * Station that every row is queried for; it is sent in every arrival request and passed to the
     * detail screen.
     */
    private String stationName;
    /**
     * Owns the pending arrival requests; cancelAll stops those started through it.
     */
    private final HttpManager http;

    public String getStationName()
    {
        return stationName;
    }

    /**
     * Returns this for chaining. It does not clear cached reach times, so rows keep the times
     * fetched for the previous station until refreshReachTimeInfo is called.
     */
    public StationLineAdapter setStationName(String stationName)
    {
        this.stationName = stationName;
        return this;
    }

    public StationLineAdapter(Context context, int resource, String stationName)
    {
        super(context, resource);
        this.stationName = stationName;
        http = new HttpManager(context);
    }

    /**
     * Setting each reach time to null makes it empty for TextUtils.isEmpty in getView, so the
     * redraw from notifyDataSetChanged sends a new request for every row that gets bound.
     */
    public void refreshReachTimeInfo()
    {
        for (int i = 0; i < getCount(); i++)
        {
            StationLineItem item = getItem(i);
            item.setReachTime(null);
        }
        notifyDataSetChanged();
    }

    public void cancelAll()
    {
        http.cancelAll();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.listview_bus_station_item, parent, false);

            TextView tvLineName = (TextView) convertView.findViewById(R.id.tvLineName);
            TextView tvStation = (TextView) convertView.findViewById(R.id.tvStation);
            TextView tvReachTime = (TextView) convertView.findViewById(R.id.tvReachTime);
            ImageButton ibReverse = (ImageButton) convertView.findViewById(R.id.ibReverse);

            // Listeners and the holder are attached once per inflated view. Recycled views keep
            // them and find their current row through the position tag set below.
            ibReverse.setOnClickListener(new ReverseClick());

            ViewHolder holder = new ViewHolder();
            holder.setTvLineName(tvLineName).setTvReachTime(tvReachTime).setTvStation(tvStation);

            // The reverse button carries the same holder, so its click handler can reach the row's
            // text views and position.
            ibReverse.setTag(holder);

            convertView.setTag(holder);

            convertView.setOnClickListener(new StartLineDetailActivity());
        }

        StationLineItem item = getItem(position);
        ViewHolder holder = (ViewHolder) convertView.getTag();

        holder.getTvLineName().setText(item.getLineName() + "路");
        // This is set on every bind, so the tag always names the item this recycled view shows
        // now; isShowingItem relies on it.
        holder.getTvLineName().setTag(position);   // 记录下当前的position，在ibReverse中使用
        String station = String.format("%s - %s", item.getStartStation(), item.getEndStation());
        holder.getTvStation().setText(station);

        // The loading text set in getMinReachTime makes the reach time non-empty, so rebinding a
        // row while its request is pending does not start a second request.
        if( TextUtils.isEmpty(item.getReachTime()) )
        {
            getMinReachTime(item.getLineName(), item.getDirection(), holder,item);
        }
        else
        {
            holder.getTvReachTime().setText(item.getReachTime());
        }

        return convertView;
    }

    /**
     * Writes the loading text into both the item and the view before the request, so the item
     * counts as fetched until the listener replaces it. The first request argument is sent as
     * given; lineName and direction are only logged.
     */
    private void getMinReachTime(String lineName, int direction, ViewHolder holder,
            StationLineItem item)
    {
        // 获取最少到达时间
        String loadingHard = context.getString(R.string.loading_hard);
        item.setReachTime(loadingHard);
        holder.getTvReachTime().setText(loadingHard);
        http.GetHuiZhouBusMinReachtime("016", item.getLineId(), stationName, item.getOrder(),
                new TimeInfoListener(holder, item));
        Log.i("访问参数", "stationName:" + stationName + "lineName:" + lineName + "direction:" + direction);
    }

    /**
     * Callback for one request, bound to the holder and item that were current when it started.
     * The holder's view may be recycled before the reply, so it always stores the result on the
     * item but updates the view only when isShowingItem confirms the match.
     */
    private class TimeInfoListener implements DataListener<List<BusMinReachtime>>
    {
        private final ViewHolder holder;
        private final StationLineItem item;
        
        public TimeInfoListener(ViewHolder holder, StationLineItem item) {
            this.holder = holder;
            this.item = item;
        }

        @Override
        public void onSuccess(List<BusMinReachtime> data)
        {
            // A null or empty reply leaves the loading text on the item, so the row is not
            // requested again until refreshReachTimeInfo.
            if (data != null && !data.isEmpty())
            {
                // Only the first entry is used: its station count and time cost are formatted,
                // then combined with the bus id and the station name into the shown text.
                BusMinReachtime time = data.get(0);
                int stationNum = time.getStaNum();
                
                String reachTime = ParserUtil.parseReachtimeInfo(String.valueOf(time.getStaNum()), String.valueOf(time.getTimeCost()));
                String arrivingInfo = ParserUtil.parseArrivingInfo(stationNum, time.getBusId(),
                        reachTime, stationName);
                
                // 记录下时间
                item.setReachTime(arrivingInfo);
                
                if (isShowingItem())
                {
                    holder.getTvReachTime().setText(arrivingInfo);
                }
            }
        }

        @Override
        public void onFailure(Throwable throwable,int errorNo, String strMsg)
        {
            // Error number 404 shows the fixed all-buses-passed text; every other failure shows
            // the temporarily-no-data resource string.
            if( errorNo == 404 )
            {
                item.setReachTime("车辆均已过站");
                if (isShowingItem())
                {
                    holder.getTvReachTime().setText("车辆均已过站");
                }
            }
            else 
            {
                String noData = context.getResources().getString(R.string.temporarily_no_data);
                item.setReachTime(noData);
                if (isShowingItem())
                {
                    holder.getTvReachTime().setText(noData);
                }
            }
        }

        /**
         * True only when the tag holds an in-range position whose item is this same object by
         * reference. For example, if the view was rebound to position 7 showing another item, the
         * reply is kept on its item but not displayed.
         */
        private boolean isShowingItem()
        {
            Object tag = holder.getTvLineName().getTag();
            return tag instanceof Integer && (Integer) tag < getCount()
                    && getItem((Integer) tag) == item;
        }
    }

    private class ReverseClick implements View.OnClickListener
    {
        @Override
        public void onClick(View v)
        {
            // The view here is the reverse button, whose tag is the row's holder.
            ViewHolder holder = (ViewHolder) v.getTag();
            int position = (Integer) holder.getTvLineName().getTag();
            StationLineItem item = getItem(position);
            
            // 获取方向，并反转
            int direction = item.getDirection();
            // Direction 1 becomes 2 and 2 becomes 1; any other value is set to 1.
            switch (direction)
            {
                case 1:
                    item.setDirection(2);
                    break;
                case 2:
                    item.setDirection(1);
                    break;
                default:
                    item.setDirection(1);
                    break;
            }
            // The other run's id differs in its last digit: 1 pairs with 0, as on the line screen.
            String lineId = item.getLineId();
            // A last character other than 1, such as 2, also becomes 1, not only 0.
            item.setLineId(lineId.substring(0, lineId.length() - 1) + (lineId.endsWith("1") ? 0 : 1));
            
            String lineName = item.getLineName();
            String startStation = item.getStartStation();
            String endStation = item.getEndStation();

            // 交换站点
            item.setStartStation(endStation);
            item.setEndStation(startStation);

            // 更新界面
            String station = String.format("%s - %s", item.getStartStation(), item.getEndStation());
            // Only the station text is redrawn here; the reach time view changes when
            // getMinReachTime sets the loading text.
            holder.getTvStation().setText(station);

            // 请求到达时间
            getMinReachTime(lineName, direction, holder,item);
        }
    }

    private class StartLineDetailActivity implements View.OnClickListener
    {
        @Override
        public void onClick(View v)
        {
            // The view here is the whole row, whose tag is its holder; the position comes from the
            // line name tag.
            ViewHolder holder = (ViewHolder) v.getTag();
            int position = (Integer) holder.getTvLineName().getTag();
            // The startActivityForResult call below needs the adapter's context to be an Activity;
            // any other context makes the cast throw ClassCastException.
            Intent intent = new Intent(StationLineAdapter.this.getContext(), LineDetailActivity.class);
            // The line name sent is the displayed text, which includes the suffix added in
            // getView.
            intent.putExtra("lineName", holder.getTvLineName().getText());
            intent.putExtra("waitingStation", stationName);
            intent.putExtra("direction", getItem(position).getDirection());
            intent.putExtra("lineId", getItem(position).getLineId());
            intent.putExtra("startStation", getItem(position).getStartStation());
            intent.putExtra("endStation", getItem(position).getEndStation());
            ((Activity) context).startActivityForResult(intent, 0);
        }
    }

    /**
     * Caches one row's three text views; the line name view also carries the row position as its
     * tag.
     */
    private class ViewHolder
    {
        private TextView tvLineName;
        private TextView tvStation;
        private TextView tvReachTime;

        public TextView getTvLineName()
        {
            return tvLineName;
        }

        public ViewHolder setTvLineName(TextView tvLineName)
        {
            this.tvLineName = tvLineName;
            return this;
        }

        public TextView getTvStation()
        {
            return tvStation;
        }

        public ViewHolder setTvStation(TextView tvStation)
        {
            this.tvStation = tvStation;
            return this;
        }

        public TextView getTvReachTime()
        {
            return tvReachTime;
        }

        public ViewHolder setTvReachTime(TextView tvReachTime)
        {
            this.tvReachTime = tvReachTime;
            return this;
        }

    }
}
