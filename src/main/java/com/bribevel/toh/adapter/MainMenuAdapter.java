/*
 * Fills a grid of main-menu entries, one per map in the list, choosing each cell's icon and label
 * from the Integer that the map holds under "ItemOrd". That value is compared in turn against the
 * MainActivity order constants. The matching branch sets the icon drawable and the label text,
 * which is kept as static fields on MainActivity. Cells are recycled through a GirdHolder stored
 * as the view tag.
 */
package com.bribevel.toh.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bribevel.toh.MainActivity;
import com.bribevel.toh.R;

import java.util.List;
import java.util.Map;

public class MainMenuAdapter extends BaseAdapter {

    /**
     * Held as passed, not copied; getCount and getView read it on each call.
     */
    private List<Map<String, Object>> maps;
    private LayoutInflater inflater;
    private Context mContext;

    public MainMenuAdapter(List<Map<String, Object>> maps, Context mContext) {
        super();
        this.maps = maps;
        this.mContext = mContext;
        inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return maps.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself rather than the map, so callers get an Integer equal to
        // position.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GirdHolder holder;
        if (convertView == null) {
            // Inflated with a null parent, so the root layout params from the XML aren't applied.
            convertView = inflater.inflate(R.layout.activity_main_grid_view_item, null);

            holder = new GirdHolder();
            holder.phone_function_pic = (ImageView) convertView
                    .findViewById(R.id.function_view);
            convertView.setTag(holder);

            holder.name = (TextView) convertView.findViewById(R.id.phone_function_text);

        } else
            holder = (GirdHolder) convertView.getTag();

        // Each map needs an Integer under "ItemOrd". A missing key fails on unboxing, and a value
        // of another type fails the cast.
        int order = (Integer) maps.get(position).get("ItemOrd");

        // The icon's tag carries the row position and is overwritten on each bind, so a recycled
        // cell reports its current position.
        holder.phone_function_pic.setTag(Integer.valueOf(position));
        // If order matches none of the constants, no branch runs, and a recycled cell keeps the
        // icon and label of the item it last showed.
        if (order == MainActivity._bus) {

            holder.phone_function_pic
                    .setImageResource(R.drawable.state_main_menu_bus);

            holder.name.setText(MainActivity.main_menu_bus);
        } else if (order == MainActivity._taxi) {
            holder.phone_function_pic
                    .setImageResource(R.drawable.state_main_menu_taxi);

            holder.name.setText(MainActivity.main_menu_taxi);
        } else if (order == MainActivity._bicycle) {

            holder.phone_function_pic
                    .setImageResource(R.drawable.state_main_menu_bicycle);

            holder.name.setText(MainActivity.main_menu_bicycle);
        } else if (order == MainActivity._city_traffic) {
            holder.phone_function_pic
                    .setImageResource(R.drawable.state_main_menu_city_traffic);

            holder.name.setText(MainActivity.main_menu_city_traffic);
        } else if (order == MainActivity._inter_city) {
            holder.phone_function_pic
                    .setImageResource(R.drawable.state_main_menu_inter_city);

            holder.name.setText(MainActivity.main_menu_inter_city);
        } else if (order == MainActivity._speed_way) {
            holder.phone_function_pic
                    .setImageResource(R.drawable.state_main_menu_speed_way);

            holder.name.setText(MainActivity.main_menu_speed_way);
        } else if (order == MainActivity._drivingtraning) {
            holder.phone_function_pic
                    .setImageResource(R.drawable.state_main_menu_drivingtraning);

            holder.name.setText(MainActivity.main_menu_drivingtraning);
        } else if (order == MainActivity._integrated_service) {
            holder.phone_function_pic
                    .setImageResource(R.drawable.state_main_menu_integrated_service);

            holder.name.setText(MainActivity.main_menu_integrated_service);
        } else if (order == MainActivity._noticenew) {
            holder.phone_function_pic
                    .setImageResource(R.drawable.state_main_menu_noticenew);

            holder.name.setText(MainActivity.main_menu_noticenew);
        }

        return convertView;
    }

    private class GirdHolder {
        TextView name;
        ImageView phone_function_pic;
    }

}
