/*
 * Stores push notices and one saved menu order in a local SQLite database opened through FinalDb.
 * Push notices are appended and read back newest first. The menu order is kept as a single row: it
 * is created on the first save, overwritten on each later save, and read back by latest time.
 */
package com.bribevel.toh.manager;

import android.util.Log;

import com.bribevel.toh.activity.notice.MenuOrder;
import com.bribevel.toh.base.App;
import com.bribevel.toh.model.notice.PushNotice;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalDb;
import net.tsz.afinal.db.sqlite.DbModel;

public class DataBaseManager {
	public static final String BASEDATA="newbasedata.db";		//应用基础数据
	/**
	 * Static, so every instance shares the handle from the most recently constructed manager; all
	 * methods need a constructor call first.
	 */
	private static FinalDb baseDB;
	public DataBaseManager(){
		baseDB = FinalDb.create(App.getInstance(), BASEDATA, false);
	}
	/**添加推送消息*/
	public void addPushNotice(PushNotice pushNotice){
		baseDB.save(pushNotice);
	}
	
	/**查询推送消息*/
	public List<PushNotice> selectPushNotice(){
		List<PushNotice> list;
		try {
			String sql = "select * from push_notice order by id desc;";
			List<DbModel> models = baseDB.findDbModelListBySQL(sql);
			list = new ArrayList<PushNotice>();
			// No rows yields an empty list, but any exception during the query yields null, so
			// callers must handle both.
			if(models.size()>0){
				for (DbModel m:models) {
					PushNotice pushNotice = new PushNotice();
					pushNotice.setClientID(m.getString("clientId")).setData(m.getString("data"));
					list.add(pushNotice);
				}
			}
		} catch (Exception e) {
			list = null;
		}
		return list;
	}

	/**添加菜单排序*/
	public void addMenuOrder(MenuOrder menuOrder){
		menuOrder.setTime(System.currentTimeMillis());
		// When findAll returns null nothing is stored. An empty table gets a new row; otherwise
		// the first row found takes every field of the argument and is updated in place.
		List<MenuOrder> osders = baseDB.findAll(MenuOrder.class);

		if (null!=osders){
			Log.i("tag","tag======"+osders.toString());
			if (osders.size()<=0){
				Log.i("tag","tag======"+menuOrder.toString());
				baseDB.save(menuOrder);
			}else{
				osders.get(0).setTime(menuOrder.getTime());
				osders.get(0).setImageId(menuOrder.getImageId());
				osders.get(0).setMaps(menuOrder.getMaps());
				osders.get(0).setNames(menuOrder.getNames());
				osders.get(0).setOrders(menuOrder.getOrders());
				baseDB.update(osders.get(0));
			}
		}
	}
	public MenuOrder getMenuOrder(){
		// Newest by time comes first; returns null when the table is empty.
		List<MenuOrder> osders = baseDB.findAllByWhere(MenuOrder.class,null,"time desc");
		if (osders.size()>0){
			return osders.get(0);
		}
		return null;
	}

}
