/*
 * Fills a single text view with a coach run's fields, one labelled value per line, and titles the
 * screen with the run's start station and destination.
 */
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
		// The opener must put a ChangKe under "newticketdetail"; nothing here handles its absence.
		ChangKe changKe = (ChangKe) getIntent().getSerializableExtra("newticketdetail");
		setTitle(changKe.getStationname() + "-" + changKe.getEndnodename());
		((TextView) findViewById(R.id.tvTicketDetail)).setText("班次：" + changKe.getLocalcode() + "\n发车时间：" + changKe.getTime()
				+ "\n途经：" + changKe.getNodes() + "\n车型：" + changKe.getBustype() + " " + changKe.getBuslevel() + "\n座位：" + changKe.getSeattype()
				+ "\n类型：" + changKe.getTranstype() + "\n里程：" + changKe.getMileage() + "公里\n全价：¥" + changKe.getPrice() + "  半价：¥"
				+ changKe.getHalfprice() + "\n余票：" + changKe.getSchTicketCount());
	}
}
