/*
 * Renders each row of a bus line's station list from a LineDetailItem: the station name, a track
 * image, and a bus icon with an optional count and arrival text. A row's views are found once in
 * initViews and kept in a ViewHolder stored as the view tag. getView then sets every view's image,
 * text and visibility on each call, because a recycled row still carries the last item's state.
 * Rows for the waiting station take their arrival text from the static
 * LineDetailActivity.arrivedTime, so that field needs its value before the list redraws. Two
 * checks run after all branches and override them.
 */
package com.bribevel.toh.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bribevel.toh.LineDetailActivity;
import com.bribevel.toh.R;
import com.bribevel.toh.base.widget.BaseArrayAdapter;
import com.bribevel.toh.bean.LineDetailItem;
import com.bribevel.toh.util.LogUtils;
import com.bribevel.toh.util.ParserUtil;

public class LineDetailAdapter extends BaseArrayAdapter<LineDetailItem> {

    /**
     * Matched exactly, not as a substring, against the arrival text after every branch has run; a
     * match hides the bus icon.
     */
    public static final String ARRIVE_STATION_IMMEDIATELY = "即将到达";

    public LineDetailAdapter(Context context, int resource) {
        super(context, resource);
    }

    @SuppressLint("ResourceAsColor") 
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Inflating against parent without attaching gives the row the list's layout params. The
        // holder is built only here, so every later call relies on the tag being a ViewHolder.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.listview_line_detail_item, parent, false);
            ViewHolder holer = new ViewHolder();
            initViews(convertView, holer);
            convertView.setTag(holer);
        }

        LineDetailItem item = getItem(position);   

        ViewHolder holder = (ViewHolder) convertView.getTag();
        holder.getTvStationName().setText(item.getStationName());

        // Both branches set the colour and the marker visibility, so a recycled row that last
        // showed the waiting station doesn't keep its red name or animated marker.
        if (item.isWaitingStation()) {
            holder.getIvWaitingStation().setVisibility(View.VISIBLE);
            holder.getTvStationName().setTextColor(Color.parseColor("#FF0000"));
        } else {
            holder.getIvWaitingStation().setVisibility(View.GONE);
            holder.getTvStationName().setTextColor(Color.parseColor("#202020"));
        }

        // Front items use grey track images and the rest use green. Station items get a first,
        // last or middle image, and non-station items get the second middle variant.
        // isStartStation is checked first, so an item that is both start and end shows the
        // first-station image.
        if (item.isFrontStation()) {
            if (item.isStation()) {
                if (item.isStartStation()) {
                    holder.getIvLine().setImageResource(R.drawable.station_first_grey);
                } else if (item.isEndStation()) {
                    holder.getIvLine().setImageResource(R.drawable.station_last_grey);
                } else {
                    holder.getIvLine().setImageResource(R.drawable.line_mid_grey);
                }
            } else {
                holder.getIvLine().setImageResource(R.drawable.line_mid_grey2);
            }
        } else {
            if (item.isStation()) {
                if (item.isStartStation()) {
                    holder.getIvLine().setImageResource(R.drawable.station_first_green);
                } else if (item.isEndStation()) {
                    holder.getIvLine().setImageResource(R.drawable.station_last_green);
                } else {
                    holder.getIvLine().setImageResource(R.drawable.line_mid_green);
                }
            } else {
                holder.getIvLine().setImageResource(R.drawable.line_mid_green2);
            }
        }
        
        
        // A waiting station keeps its bus area even with no buses, so it can still show the
        // arrival text.
        if(item.getBusCount() <= 0 && !item.isWaitingStation()) {
            holder.getIvBus().setVisibility(View.GONE);
            holder.getTvBusCount().setVisibility(View.GONE);
            holder.getTvReachTime().setVisibility(View.GONE);
        }else {
            holder.getIvBus().setVisibility(View.VISIBLE);
            if (item.isFrontStation()) {
                // The count label appears only above one bus, e.g. 3 shows "3", while a single bus
                // is marked by the icon alone.
                if (item.getBusCount() > 1) {
                    holder.getTvBusCount().setVisibility(View.VISIBLE);
                    holder.getTvBusCount().setText(Integer.toString(item.getBusCount()));
                } else {
                    holder.getTvBusCount().setVisibility(View.GONE);
                }
                holder.getTvReachTime().setVisibility(View.VISIBLE);
                // Station numbers containing "-" get an empty arrival text. Otherwise getReachTime
                // must parse as a decimal int, and the minute figure is integer-divided and then
                // raised by one: "150" gives 150/60 = 2, plus 1, so 3, and "59" gives 1.
                if(!item.getStationNum().contains("-")){
                holder.getTvReachTime().setText(ParserUtil.parseReachtimeInfo(item.getStationNum(), item.getReachTime())+" 约"+(Integer.parseInt(item.getReachTime())/60+1)+"分钟");
                LogUtils.i("每辆车的到达时间:"+holder.tvReachTime.getText().toString());
                }else{
                    holder.getTvReachTime().setText("");
                }
                holder.getIvBus().setImageResource(R.drawable.bus_green);
            } else {
                // Non-front rows show bus details only for the waiting station, whose text comes
                // from the shared LineDetailActivity.arrivedTime rather than from the item.
                if(item.isWaitingStation()) {
                    if(item.getBusCount() > 1) {
                        holder.getTvBusCount().setVisibility(View.VISIBLE);
                        holder.getTvBusCount().setText(Integer.toString(item.getBusCount()));
                    }else{
                        holder.getTvBusCount().setVisibility(View.GONE);
                    }
                    holder.getTvReachTime().setVisibility(View.VISIBLE);
                    holder.getTvReachTime().setText(LineDetailActivity.arrivedTime);
                    
                    // With no buses, the icon made visible earlier stays unless the arrival text
                    // contains one of the four listed phrases.
                    if(item.getBusCount()>0){
                        holder.getIvBus().setVisibility(View.VISIBLE);
                    }else{
                        if(holder.getTvReachTime().getText().toString().contains("下趟车")||holder.getTvReachTime().getText().toString().contains("暂无实时")||holder.getTvReachTime().getText().toString().contains("网络错误")||holder.getTvReachTime().getText().toString().contains("车辆均已过站")){
                            holder.getIvBus().setVisibility(View.GONE);
                        }
                    }
                    holder.getIvBus().setImageResource(R.drawable.bus_green);
                }else {
                    // Non-front, non-waiting rows with buses show only a grey icon. Clearing the
                    // text also keeps the two checks below from acting on a stale value.
                    holder.getIvBus().setImageResource(R.drawable.bus_grey);
                    holder.getIvBus().setVisibility(View.VISIBLE);
                    holder.getTvBusCount().setVisibility(View.GONE);
                    holder.getTvReachTime().setVisibility(View.GONE);
                    holder.getTvReachTime().setText("");
                }
            }
        }
        // This runs after every branch, so arrival text containing 加载中 hides the line even where a
        // branch just made it visible.
        if(holder.getTvReachTime().getText().toString().contains("加载中")){
            holder.getTvReachTime().setVisibility(View.GONE);
        }
        String text = holder.getTvReachTime().getText().toString();// 当到达时间为"即将到达"时，不显示车的图标
        if(ARRIVE_STATION_IMMEDIATELY.equals(text)){
            holder.getIvBus().setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * Called once per inflated row. The waiting marker's image must be an animation list for the
     * AnimationDrawable cast to succeed. Its animation starts here and getView never stops it, so
     * visibility alone decides whether it is seen. Both text views are put in selected state here,
     * and getView never changes that state.
     */
    private void initViews(View convertView, ViewHolder holer) {
        TextView tvStationName = (TextView) convertView.findViewById(R.id.tvStationName);
        ImageView ivLine = (ImageView) convertView.findViewById(R.id.ivLine);
        ImageView ivWaitingStation = (ImageView) convertView.findViewById(R.id.ivWaitingStation);
        ivWaitingStation.setImageResource(R.drawable.animation_list_line);
        AnimationDrawable animationDrawable = (AnimationDrawable) ivWaitingStation.getDrawable();
        animationDrawable.start();

        ImageView ivBus = (ImageView) convertView.findViewById(R.id.ivBus);
        TextView tvBusCount = (TextView) convertView.findViewById(R.id.tvBusCount);
        TextView tvReachTime = (TextView) convertView.findViewById(R.id.tvReachTime);
        holer.setIvBus(ivBus).setIvLine(ivLine).setIvWaitingStation(ivWaitingStation)
                .setTvBusCount(tvBusCount).setTvStationName(tvStationName).setTvReachTime(tvReachTime);
        holer.getTvStationName().setSelected(true);
        holer.getTvReachTime().setSelected(true);

    }

    /**
     * Holds a row's six views; each setter returns the holder so initViews can chain the calls.
     */
    private class ViewHolder {

        private ImageView ivBus;
        private ImageView ivLine;
        private ImageView ivWaitingStation;
        private TextView tvBusCount;
        private TextView tvReachTime;
        private TextView tvStationName;


        public TextView getTvStationName() {
            return tvStationName;
        }

        public ViewHolder setTvStationName(TextView tvStationName) {
            this.tvStationName = tvStationName;
            return this;
        }

        public ImageView getIvLine() {
            return ivLine;
        }

        public ViewHolder setIvLine(ImageView ivLine) {
            this.ivLine = ivLine;
            return this;
        }

        public ImageView getIvWaitingStation() {
            return ivWaitingStation;
        }

        public ViewHolder setIvWaitingStation(ImageView ivWaitingStation) {
            this.ivWaitingStation = ivWaitingStation;
            return this;
        }

        public ImageView getIvBus() {
            return ivBus;
        }

        public ViewHolder setIvBus(ImageView ivBus) {
            this.ivBus = ivBus;
            return this;
        }

        public TextView getTvBusCount() {
            return tvBusCount;
        }

        public ViewHolder setTvBusCount(TextView tvBusCount) {
            this.tvBusCount = tvBusCount;
            return this;
        }

        public TextView getTvReachTime() {
            return tvReachTime;
        }

        public ViewHolder setTvReachTime(TextView tvReachTime) {
            this.tvReachTime = tvReachTime;
            return this;
        }

    }

}
