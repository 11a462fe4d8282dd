/*
 * Shows a fixed array of strings as list rows, each with a red dot image that only the first row
 * may show. A ViewHolder holding the text and dot views is built once per inflated row and kept as
 * its tag. getView rebinds both views on every call.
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

public class MainRightItemAdapter extends BaseAdapter {

    private String[] data;
    private Context context;
    /**
     * Unboxed on every getView call, before the position test, so it must not be null.
     */
    private Boolean isHasCount;

    public MainRightItemAdapter(String[] data, Context context, Boolean isHasCount) {
        this.data = data;
        this.context = context;
        this.isHasCount = isHasCount;
    }

    @Override
    public int getCount() {
        return data.length;
    }

    @Override
    public Object getItem(int position) {
        return data[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            convertView = LayoutInflater.from(this.context).inflate(R.layout.simple_textview_main,
                    parent, false);
            TextView tvContent = (TextView) convertView.findViewById(R.id.tvContent);
            ImageView ivred = (ImageView) convertView.findViewById(R.id.redbot);

            ViewHolder holder = new ViewHolder();
            holder.setTvContent(tvContent);
            holder.setIvred(ivred);
            convertView.setTag(holder);
        }

        // The tag is set only when inflating, so any convertView passed in must come from this
        // adapter.
        ViewHolder holder = (ViewHolder) convertView.getTag();
        holder.getTvContent().setText(data[position]);

        // the red dot marks only the first entry when there is a count
        if (isHasCount && position == 0) {
            holder.getIvred().setVisibility(View.VISIBLE);
        } else {
            // Every other case sets the dot to GONE explicitly, since a recycled row that was
            // first may still show it.
            holder.getIvred().setVisibility(View.GONE);
        }
        return convertView;
    }

    private class ViewHolder {

        private ImageView ivred;
        private TextView tvContent;

        public ImageView getIvred() {
            return ivred;
        }

        public void setIvred(ImageView ivred) {
            this.ivred = ivred;
        }

        public TextView getTvContent() {
            return tvContent;
        }

        public void setTvContent(TextView tvContent) {
            this.tvContent = tvContent;
        }

    }

}
