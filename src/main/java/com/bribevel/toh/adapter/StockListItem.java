/*
 * Builds one list row as a LinearLayout that inflates its layout into itself and fills five text
 * views with the symbol, organisation name, name, phone and address given to the constructor.
 */
package com.bribevel.toh.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bribevel.toh.R;

public class StockListItem extends LinearLayout
{

	/**
	 * Views are filled once, at construction, and have no setters, so showing different data needs
	 * a new instance.
	 */
	public StockListItem(Context context, String code, String symbol, String nameoforganization,
			String name, String phone, String complainttelphone, String addr) {
		super(context);
		LayoutInflater factory = LayoutInflater.from(context);
		// attach to this layout so the findViewById lookups below can find the children
		factory.inflate(R.layout.listview_item_integradted_site_information_query,
				this);
		TextView stock_list_item_symbol = (TextView) findViewById(R.id.stock_list_item_symbol);
		TextView stock_list_item_nameoforganization = (TextView) findViewById(R.id.stock_list_item_nameoforganization);
		TextView stock_list_item_name = (TextView) findViewById(R.id.stock_list_item_name);
		TextView stock_list_item_phone = (TextView) findViewById(R.id.stock_list_item_phone);
		TextView stock_list_item_addr = (TextView) findViewById(R.id.stock_list_item_addr);
		stock_list_item_symbol.setText(symbol);
		stock_list_item_nameoforganization.setText(nameoforganization);
		stock_list_item_name.setText(name);
		stock_list_item_phone.setText(phone);
		stock_list_item_addr.setText(addr);
	}
}
