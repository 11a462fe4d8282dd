/*
 * Lists training progress records, one row per record, copying the coach, plate number, tag, used
 * period and cause from each record. Rows are recycled through a holder stored in the view tag.
 * The number column is labelled from the row position, not from the record.
 */
package com.bribevel.toh.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bribevel.toh.R;
import com.bribevel.toh.bean.TrainProcess;

import java.util.List;

public class StudentInfoSearchAdapter extends BaseAdapter
{
	/**
	 * Held by reference, not copied, so changes the caller makes show up after
	 * notifyDataSetChanged.
	 */
	private List<TrainProcess.OneTrainProcess> data;
	private Context context;

	public StudentInfoSearchAdapter(List<TrainProcess.OneTrainProcess> data, Context context)
	{
		this.data = data;
		this.context = context;
	}

	@Override
	public int getCount()
	{
		return data.size();
	}

	@Override
	public Object getItem(int position)
	{
		return data.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		// Ids are positions, so they change whenever the list order changes.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent)
	{

		// Views are looked up once per inflation and cached in the holder; recycled views skip
		// this block.
		if (null == convertView)
		{
			convertView = LayoutInflater.from(context).inflate(
					R.layout.listview_studenttrainprocess_itm, parent, false);
			TextView num = (TextView) convertView.findViewById(R.id.num);
			TextView coachname = (TextView) convertView.findViewById(R.id.coachname);
			TextView platenum = (TextView) convertView.findViewById(R.id.platenum);
			TextView ptag = (TextView) convertView.findViewById(R.id.ptag);
			TextView usedperiod = (TextView) convertView.findViewById(R.id.usedperiod);
			TextView cause = (TextView) convertView.findViewById(R.id.cause);

			ViewHolder holder = new ViewHolder();
			holder.setCause(cause);
			holder.setCoachname(coachname);
			holder.setNum(num);
			holder.setPlatenum(platenum);
			holder.setPtag(ptag);
			holder.setUsedperiod(usedperiod);
			
			convertView.setTag(holder);
		}
		String Cause = data.get(position).getCause();
		String Coachname = data.get(position).getCoachname();
		String Platenum = data.get(position).getPlatenum();
		String Ptag = data.get(position).getPtag();
		String Usedperiod = data.get(position).getUsedperiod();

		ViewHolder holder = (ViewHolder) convertView.getTag();
		holder.getCause().setText(Cause);
		holder.getCoachname().setText(Coachname);
		holder.getPlatenum().setText(Platenum);
		holder.getPtag().setText(Ptag);
		holder.getUsedperiod().setText(Usedperiod);
		
		// Positions 0, 1 and 2 get the labels for subjects one, two and three. From position 3 on
		// the label is left as it is, so a recycled view keeps the text from its last binding.
		switch (position) {
		case 0:
			holder.getNum().setText("科目一");
			break;
		case 1:
			holder.getNum().setText("科目二");
			
			break;
		case 2:
			holder.getNum().setText("科目三");
			
			break;

		}

		return convertView;
	}

	/**
	 * Caches the six text views of one row, so binding avoids repeated lookups.
	 */
	private class ViewHolder
	{
		private TextView coachname;
		private TextView num;
		private TextView platenum;
		private TextView ptag;
		private TextView usedperiod;
		private TextView cause;

		public TextView getCoachname()
		{
			return coachname;
		}

		public void setCoachname(TextView coachname)
		{
			this.coachname = coachname;
		}

		public TextView getNum()
		{
			return num;
		}

		public void setNum(TextView num)
		{
			this.num = num;
		}

		public TextView getPlatenum()
		{
			return platenum;
		}

		public void setPlatenum(TextView platenum)
		{
			this.platenum = platenum;
		}

		public TextView getPtag()
		{
			return ptag;
		}

		public void setPtag(TextView ptag)
		{
			this.ptag = ptag;
		}

		public TextView getUsedperiod()
		{
			return usedperiod;
		}

		public void setUsedperiod(TextView usedperiod)
		{
			this.usedperiod = usedperiod;
		}

		public TextView getCause()
		{
			return cause;
		}

		public void setCause(TextView cause)
		{
			this.cause = cause;
		}


	}

}
