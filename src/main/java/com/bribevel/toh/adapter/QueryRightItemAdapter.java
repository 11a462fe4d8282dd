/*
 * Shows a fixed array of strings as list rows, each with a name, an arrow image and a logo chosen
 * by the row's position. A ViewHolder with the three views is built once per inflated row and
 * stored as its tag. getView then sets the name from data[position], sets the arrow drawable, and
 * picks a logo through a switch on position.
 */
package com.bribevel.toh.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bribevel.toh.R;

public class QueryRightItemAdapter extends BaseAdapter {

    /**
     * Held as passed; its length is the row count, and its order decides which logo each entry
     * gets.
     */
    private String[] data;
    private Context context;

    public QueryRightItemAdapter(String[] data, Context context) {
        this.data = data;
        this.context = context;
    }

    @Override
    public int getCount() {
        return data.length;
    }

    @Override
    public Object getItem(int position) {
        // Returns the raw string, so callers of getItem can cast it to String.
        return data[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // The holder is attached only on inflation, so every recycled view must already carry one.
        if (convertView == null) {
            convertView = LayoutInflater.from(this.context).inflate(
                    R.layout.listview_integradted_item, parent, false);
            TextView tvName = (TextView) convertView.findViewById(R.id.tvName);
            ImageView ibArrows = (ImageView) convertView.findViewById(R.id.ibArrows);
            ImageView ibLogo = (ImageView) convertView.findViewById(R.id.ibLogo);

            ViewHolder holder = new ViewHolder();
            holder.setTvName(tvName);
            holder.setIbArrows(ibArrows);
            holder.setIbLogo(ibLogo);

            convertView.setTag(holder);
        }

        ViewHolder holder = (ViewHolder) convertView.getTag();
        
        holder.getTvName().setText(data[position]);
        // The arrow image is the same for every row.
        holder.getIbArrows().setImageDrawable(context.getResources().getDrawable(R.drawable.bg_jiantou));

      // 按位置设置图标
      switch(position){
          // Only positions 0 to 4 have a logo. At any other position no case runs, so a recycled
          // row keeps the logo it last showed, and a new row keeps the layout's image.
          case 0:
              holder.getIbLogo().setImageDrawable(context.getResources().getDrawable(R.drawable.congyerenyuan));
              break;
          case 1:
              holder.getIbLogo().setImageDrawable(context.getResources().getDrawable(R.drawable.congyekaoshi));
              break;
          case 2:
              holder.getIbLogo().setImageDrawable(context.getResources().getDrawable(R.drawable.congyekaodian));
              break;
          case 3:
              holder.getIbLogo().setImageDrawable(context.getResources().getDrawable(R.drawable.congyepeixunjigou));
              break;    
          case 4:
              holder.getIbLogo().setImageDrawable(context.getResources().getDrawable(R.drawable.heimingdan));
              break;
      }
        
        holder.getIbArrows().setImageDrawable(context.getResources().getDrawable(R.drawable.bg_jiantou));

        return convertView;
    }

    private class ViewHolder {

        private ImageView ibLogo;
        private TextView tvName;
        private ImageView ibArrows;

        public ImageView getIbLogo() {
            return ibLogo;
        }

        public void setIbLogo(ImageView ibLogo) {
            this.ibLogo = ibLogo;
        }

        public TextView getTvName() {
            return tvName;
        }

        public void setTvName(TextView tvName) {
            this.tvName = tvName;
        }

        public ImageView getIbArrows() {
            return ibArrows;
        }

        public void setIbArrows(ImageView ibArrows) {
            this.ibArrows = ibArrows;
        }

    }

}
