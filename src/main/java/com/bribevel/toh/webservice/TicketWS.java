/*
 * Wraps ticketing, schedule, ship and payment endpoints as blocking form POSTs. Each method builds
 * a URL, either from WebServiceBase's getNewMethodURL with a relative path or from a fixed
 * absolute address, packs its arguments into AjaxParams under the server's field names, and
 * returns whatever SyncHttpClient.post yields. Any exception is logged and swallowed, so the
 * caller gets an empty string and cannot tell a failed call from an empty reply. The class keeps
 * no state of its own; every method creates its own client.
 */
package com.bribevel.toh.webservice;

import android.util.Log;

import com.uroad.net.AjaxParams;
import com.uroad.net.SyncHttpClient;

public class TicketWS extends WebServiceBase {

	public TicketWS() {
	}

	/**
	 * Sends the start station and transaction id under the keys startstation and tranid, and
	 * returns the raw reply text.
	 */
	public String unLock(String startstation, String tranid) {
		// Starts empty so that an exception thrown while building or posting the request leaves ""
		// as the result; every method here follows this pattern.
		String res = "";
		try {
			String url = getNewMethodURL("ticket/unLock");
			AjaxParams params = new AjaxParams();
			params.put("startstation", startstation);
			params.put("tranid", tranid);
			SyncHttpClient sc = new SyncHttpClient();
			res = sc.post(url, params);
		} catch (Exception ex) {

			// String.valueOf gives the log a non-null message even for exceptions that carry none.
			Log.e("意见反馈", String.valueOf(ex.getMessage()));

		}
		return res;
	}

	/**
	 * Posts a payment order to a fixed purchase address rather than one from getNewMethodURL; the
	 * caller supplies description, number and amount as strings.
	 */
	public String SubmitOrder(String orderDescription, String orderNumber,
			String orderAmount) {
		String res = "";
		try {
			String url = "https://pay.example:7443//JTZSAPIServer/JTZSAPIServer/index.php?/upmp/purchase";
			AjaxParams params = new AjaxParams();
			params.put("orderDescription", orderDescription);
			params.put("orderNumber", orderNumber);
			params.put("orderAmount", orderAmount);
			// Currency, timeout and transaction type are fixed integers sent with every order, so
			// changing them changes every purchase request.
			params.put("orderCurrency", 1);
			params.put("orderTimeout", 45);
			params.put("transType", 156);
			SyncHttpClient sc = new SyncHttpClient();
			res = sc.post(url, params);
		} catch (Exception ex) {

			Log.e("意见反馈", String.valueOf(ex.getMessage()));

		}
		return res;
	}

	/**
	 * Lists orders filtered by status for one device id.
	 */
	public String getOrder(String status, String deviceid) {
		String res = "";
		try {
			String url = getNewMethodURL("ticket/getOrder");
			AjaxParams params = new AjaxParams();
			params.put("status", status);
			params.put("deviceid", deviceid);
			SyncHttpClient sc = new SyncHttpClient();
			res = sc.post(url, params);
		} catch (Exception ex) {

			Log.e("意见反馈", String.valueOf(ex.getMessage()));

		}
		return res;
	}

	/**
	 * The key moblies is sent exactly as written; renaming it would change the field the server
	 * receives.
	 */
	public String getVerifyCode(String moblies) {
		String res = "";
		try {
			String url = "http://api.vendor.example/api/v2/ticket/getVerifyCode";
			AjaxParams params = new AjaxParams();
			params.put("moblies", moblies);
			SyncHttpClient sc = new SyncHttpClient();
			res = sc.post(url, params);
		} catch (Exception ex) {

			Log.e("意见反馈", String.valueOf(ex.getMessage()));

		}
		return res;
	}

	/**
	 * Takes no arguments and posts an empty parameter set, so only the URL selects the data.
	 */
	public String getTicketStation() {
		String res = "";
		try {
			String url = getNewMethodURL("ticket/getTicketStation");
			AjaxParams params = new AjaxParams();

			SyncHttpClient sc = new SyncHttpClient();
			res = sc.post(url, params);
		} catch (Exception ex) {

			Log.e("意见反馈", String.valueOf(ex.getMessage()));

		}
		return res;
	}

	/**
	 * Looks up stations by name and code, both sent as given.
	 */
	public String getStation(String stationname, String stationcode) {
		String res = "";
		try {
			String url = getNewMethodURL("ticket/getStation");
			AjaxParams params = new AjaxParams();
			params.put("stationname", stationname);
			params.put("stationcode", stationcode);

			SyncHttpClient sc = new SyncHttpClient();
			res = sc.post(url, params);
		} catch (Exception ex) {

			Log.e("意见反馈", String.valueOf(ex.getMessage()));

		}
		return res;
	}

	/**
	 * Uses the schedule path rather than the ticket one; isticket is passed through as a string.
	 */
	public String getStationOfCity(String city, String isticket) {
		String res = "";
		try {
			String url = getNewMethodURL("schedule/getStationOfCity");
			AjaxParams params = new AjaxParams();
			params.put("city", city);
			params.put("isticket", isticket);

			SyncHttpClient sc = new SyncHttpClient();
			res = sc.post(url, params);
		} catch (Exception ex) {

			Log.e("意见反馈", String.valueOf(ex.getMessage()));

		}
		return res;
	}

	// 获取码头
	public String getPortCode() {
		String res = "";
		try {
			String url = "http://api.vendor.example/api/v2/ship/getPortCode";
			AjaxParams params = new AjaxParams();

			SyncHttpClient sc = new SyncHttpClient();
			res = sc.post(url, params);
		} catch (Exception ex) {

			Log.e("意见反馈", String.valueOf(ex.getMessage()));

		}
		return res;
	}
	/**
	 * The port codes go under fromCity and toCity and the port names under fromPort and toPort;
	 * date is passed as given.
	 */
	public String getShipInfomation(String date,String startPortCode,String startPort,String endPortCode,String endPort){
		String res="";
		try {
			String url = "https://transit.example:10009//api/v1//ship/getShip";
			AjaxParams params = new AjaxParams();
			params.put("date",date);
			params.put("fromCity",startPortCode);
			params.put("fromPort",startPort);
			params.put("toCity",endPortCode);
			params.put("toPort",endPort);
			SyncHttpClient sc=new SyncHttpClient();
			res=sc.post(url,params);
		}catch (Exception ex){
			Log.e("意见反馈",String.valueOf(ex.getMessage()));
		}
		return res;
	}
	/**
	 * Posts an empty parameter set to the ticket/getLimited path.
	 */
	public String getLimited() {
		String res = "";
		try {
			String url = getNewMethodURL("ticket/getLimited");
			AjaxParams params = new AjaxParams();

			SyncHttpClient sc = new SyncHttpClient();
			res = sc.post(url, params);
		} catch (Exception ex) {

			Log.e("意见反馈", String.valueOf(ex.getMessage()));

		}
		return res;
	}

	// 获取可买票的站
	public String getSzAllStation() {
		String res = "";
		try {
			String url = getNewMethodURL("ticket/getSzAllStation");
			AjaxParams params = new AjaxParams();

			SyncHttpClient sc = new SyncHttpClient();
			res = sc.post(url, params);
		} catch (Exception ex) {

			Log.e("意见反馈", String.valueOf(ex.getMessage()));

		}
		return res;
	}

	// 获取所有的站名称
	public String get_schedule_SzAllStation() {
		String res = "";
		try {
			String url = "http://city.vendor.example/api/v1/schedule/getZsAllStation";
			AjaxParams params = new AjaxParams();

			SyncHttpClient sc = new SyncHttpClient();
			res = sc.post(url, params);
		} catch (Exception ex) {

			Log.e("意见反馈", String.valueOf(ex.getMessage()));

		}
		return res;
	}

	/**
	 * Sends dststation under the key city.
	 */
	public String tkNodeQuery(String dststation, String stationcode) {
		String res = "";
		try {
			String url = getNewMethodURL("ticket/tkNodeQuery");
			AjaxParams params = new AjaxParams();
			params.put("city", dststation);

			SyncHttpClient sc = new SyncHttpClient();
			res = sc.post(url, params);
		} catch (Exception ex) {

			Log.e("意见反馈", String.valueOf(ex.getMessage()));

		}
		return res;
	}

	/**
	 * Queries schedules from a start station code on a date toward a destination, with schtime
	 * passed as given.
	 */
	public String tkSchQueryCenter(String startstationcode, String schdate,
			String dststation, String schtime) {
		String res = "";
		try {
			String url = getNewMethodURL("ticket/tkSchQueryCenter");
			AjaxParams params = new AjaxParams();
			params.put("startstationcode", startstationcode);
			params.put("schdate", schdate);
			params.put("dststation", dststation);
			params.put("schtime", schtime);
			SyncHttpClient sc = new SyncHttpClient();
			res = sc.post(url, params);
		} catch (Exception ex) {

			Log.e("意见反馈", String.valueOf(ex.getMessage()));

		}
		return res;
	}

	/**
	 * Sends station codes, unlike fetchSchedule, which sends station names plus isticket to the
	 * schedule path.
	 */
	public String queryScheduleInfo(String fromstationcode,
			String reachstationcode, String startdate, String starttime) {
		String res = "";
		try {
			String url = getNewMethodURL("ticket/queryScheduleInfo");
			AjaxParams params = new AjaxParams();
			params.put("fromstationcode", fromstationcode);
			params.put("reachstationcode", reachstationcode);
			params.put("startdate", startdate);
			params.put("starttime", starttime);
			SyncHttpClient sc = new SyncHttpClient();
			res = sc.post(url, params);
		} catch (Exception ex) {

			Log.e("意见反馈", String.valueOf(ex.getMessage()));

		}
		return res;
	}

	/**
	 * All five arguments are forwarded under keys named after them.
	 */
	public String fetchSchedule(String fromstation, String isticket,
			String reachstation, String startdate, String starttime) {
		String res = "";
		try {
			String url = getNewMethodURL("schedule/fetchSchedule");
			AjaxParams params = new AjaxParams();
			params.put("fromstation", fromstation);
			params.put("isticket", isticket);
			params.put("reachstation", reachstation);
			params.put("startdate", startdate);
			params.put("starttime", starttime);
			SyncHttpClient sc = new SyncHttpClient();
			res = sc.post(url, params);
		} catch (Exception ex) {

			Log.e("意见反馈", String.valueOf(ex.getMessage()));

		}
		return res;
	}

	/**
	 * Places a ticket order; each of the fourteen strings is sent under a key with the same name
	 * as its parameter.
	 */
	public String tkOrder(String startstation, String waitstationcode,
			String schdate, String schcode, String custtel, String custname,
			String custcertype, String custcerno, String dstnode,
			String ticketcount, String schprice, String deviceid,
			String macaddress, String routename) {
		String res = "";
		try {
			String url = getNewMethodURL("ticket/tkOrder");
			AjaxParams params = new AjaxParams();
			params.put("startstation", startstation);
			params.put("waitstationcode", waitstationcode);
			params.put("schdate", schdate);
			params.put("schcode", schcode);
			params.put("custtel", custtel);
			params.put("custname", custname);
			params.put("custcertype", custcertype);
			params.put("custcerno", custcerno);
			params.put("dstnode", dstnode);
			params.put("ticketcount", ticketcount);
			params.put("schprice", schprice);
			params.put("deviceid", deviceid);
			params.put("macaddress", macaddress);
			params.put("routename", routename);
			// Logged before the post, so the submitted values appear in the log even when the post
			// throws.
			Log.e("提交订单", "startstation:" + startstation
					+ ".....waitstationcode:" + waitstationcode
					+ ".....schdate:" + schdate + "....schcode:" + schcode
					+ "....custtel:" + custtel + "....custname:" + custname
					+ "....custcertype:" + custcertype + "....custcerno:"
					+ custcerno + "....dstnode:" + dstnode + "....ticketcount:"
					+ ticketcount + "....schprice:" + schprice + "....deviceid:"
					+ deviceid + "....macaddress:" + macaddress + "....routename:"
					+ routename);

			SyncHttpClient sc = new SyncHttpClient();
			res = sc.post(url, params);
		} catch (Exception ex) {

			Log.e("意见反馈", String.valueOf(ex.getMessage()));

		}
		return res;
	}

}
