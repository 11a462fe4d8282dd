package com.bribevel.toh;

import android.os.Bundle;
import android.widget.TextView;

import com.bribevel.toh.base.widget.toolbar.BaseTitleActivity;
import com.bribevel.toh.bean.ChangKe;

/** The detail of one coach run, passed as the Serializable extra "newticketdetail". */
public class NewTicketAdapterDetail extends BaseTitleActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_new_ticket_detail);
		ChangKe c = (ChangKe) getIntent().getSerializableExtra("newticketdetail");
		setTitle(c.getStationname() + "-" + c.getEndnodename());
		((TextView) findViewById(R.id.tvTicketDetail)).setText("班次：" + c.getLocalcode() + "\n发车时间：" + c.getTime()
				+ "\n途经：" + c.getNodes() + "\n车型：" + c.getBustype() + " " + c.getBuslevel() + "\n座位：" + c.getSeattype()
				+ "\n类型：" + c.getTranstype() + "\n里程：" + c.getMileage() + "公里\n全价：¥" + c.getPrice() + "  半价：¥"
				+ c.getHalfprice() + "\n余票：" + c.getSchTicketCount());
	}
}
