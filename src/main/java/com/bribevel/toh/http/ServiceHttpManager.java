/*
 * Queries a transport-service HTTP API through the Ion library and turns each reply into bean
 * objects that it hands to a DataListener. Each public query method builds one request: a form
 * body parameter, a query string, or a String.format URL template filled with Uri.encode'd values.
 * It passes the URL through ServerUrl.resolve, applies the shared 8-second TIMEOUT, and returns
 * Ion's Future so the caller can cancel it. Replies are JSON with a status field. When status
 * reads OK, the data field is either a JSON array of records or an XML string that XmlUtil.xmlJSON
 * turns into JSON under root.data. Transport errors reach onFailure with NETWORK_ERROR; a non-OK
 * status or any parse exception reaches it with NO_INFO.
 */
package com.bribevel.toh.http;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.google.gson.Gson;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;
import com.bribevel.toh.base.http.ServerUrl;
import com.bribevel.toh.base.listener.DataListener;
import com.bribevel.toh.base.util.LogUtil;
import com.bribevel.toh.base.util.XmlUtil;
import com.bribevel.toh.bean.AutoRepair;
import com.bribevel.toh.bean.DangerousQoodsTransportOperators;
import com.bribevel.toh.bean.DangerousQoodsTransportationLicensePlate;
import com.bribevel.toh.bean.IntegradtedBlackList;
import com.bribevel.toh.bean.IntegradtedTrainingInstitutionsInformationQuery;
import com.bribevel.toh.bean.KaoShiChengJiBean;
import com.bribevel.toh.bean.SiteInformation;
import com.bribevel.toh.bean.TourCharterOperators;
import com.bribevel.toh.bean.TourCharterRegistration;
import com.bribevel.toh.bean.WorkerInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Future;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Holds only the Context plus constants, so one instance can issue any number of queries. Each
 * call builds its own Ion request and its own callback, and nothing is kept between calls.
 */
public class ServiceHttpManager {
	 
	 //状态正常
	 public static final int STATUS_NORMAL = 0;
	 //网络异常
	 public static final int NETWORK_ERROR = -1;
	 //数据提供商无返回信息
	 public static final int NO_INFO = 5;
	 
	 /**
	  * Passed to Ion.with for every request and to Ion.getDefault when the exam-score reply needs
	  * Ion's Gson instance.
	  */
	 private final Context context;
	 
	 //请求超时时间
	 private final int TIMEOUT=1000*8;
	 
	 /**
	  * The context is stored as given; every later request depends on it being usable by Ion.
	  */
	 public ServiceHttpManager(Context context) {
	 	this.context=context;
	 }
	 
	 public Context getContext(){
		 return this.context;
	 }
	 
	 /**
	  * Renders an int with Integer.toString, so 8000 becomes "8000" and -1 becomes "-1".
	  */
	 private String toText(int value) {
		 return Integer.toString(value);
     }

	 /**
	  * Double.toString switches to scientific notation from 1e7 upward, so 12345678.0 gives
	  * "1.2345678E7" while 0.5 gives "0.5".
	  */
	 private String toText(double value) {
		  return Double.toString(value);
	 }

	 /**
	  * Long.toString gives plain decimal text with a leading minus sign for negatives, e.g. -5L
	  * gives "-5".
	  */
	 private String toText(long value) {
		  return Long.toString(value);
 	 }

     /**
      * Float.toString prints the shortest text that maps back to the same float, so 0.1f gives
      * "0.1".
      */
     private String toText(float value) {
         return Float.toString(value);
 	 }
     /**
      * Produces exactly "true" or "false".
      */
     private String toText(boolean value) {
         return Boolean.toString(value);
 	 }

	/**
	 * 该接口获取考生的成绩
	 * @param examNo    考生编号
	 */
     String GET_WORKEREXAMSCORES="https://api.transport.example:10009//api/v1/workinfo/getWorkerExamScores";
	/**
	 * Sends examNo as a body parameter rather than in the URL. On an OK status, the XML in data is
	 * converted to JSON and mapped onto KaoShiChengJiBean by Gson, not field by field. This is the
	 * only query here that maps its reply through Gson.
	 */
	public Future<String> getWorkerExamScores(String examNo,final DataListener<KaoShiChengJiBean> dataListener) {
		// A null listener means no request is sent and null is returned, so callers that keep the
		// Future must handle null. The same guard opens every query method below.
		if (dataListener==null) {
			return null;
		}
		// The timeout is 1000*8 = 8000 ms. The callback set here runs once the string body arrives
		// or the request fails.
		Future<String> future = Ion.with(context).load(ServerUrl.resolve(GET_WORKEREXAMSCORES))
		        .setTimeout(TIMEOUT).setBodyParameter("examNo", examNo).asString().setCallback(new FutureCallback<String>() {
			@Override
			public void onCompleted(Exception e, String result) {
				// A non-null exception from Ion covers timeouts and connection failures. In that
				// case the reply text is not read, and the listener gets NETWORK_ERROR with null
				// in the other two arguments.
				if (e!=null) {
					LogUtil.e(e.getMessage());
					dataListener.onFailure(null, NETWORK_ERROR, null);
				}
				else{
					try {
						JSONObject resultJsonObject = new JSONObject(result);
						// Upper-casing with the default locale lets "ok" or "Ok" pass the check
						// below, e.g. "ok" becomes "OK". Any other value, or a missing status key
						// (which throws), ends in NO_INFO.
						String status = resultJsonObject.getString("status").toUpperCase(Locale.getDefault());
						if ("OK".equals(status)) {
							String xmlData = resultJsonObject.getString("data");//xml内容
							// The data value is XML text, not nested JSON. It has to be converted
							// first, or Gson would see a plain string.
							String resultJson = XmlUtil.xmlJSON(xmlData);
							// Uses the Gson instance from Ion's default configuration, so field
							// mapping follows whatever that instance is set up with.
							Gson gson = Ion.getDefault(context).configure().getGson();
							KaoShiChengJiBean bean = gson.fromJson(resultJson,KaoShiChengJiBean.class);
							dataListener.onSuccess(bean);
							Log.i("数据",bean.toString());
						}
						else{
							dataListener.onFailure(null, NO_INFO, null);
						}
					} catch (Exception e1) {
						   // Any exception in the parse chain is reported as NO_INFO rather than
						   // NETWORK_ERROR, including JSON syntax errors, missing keys and
						   // conversion failures. An exception thrown inside
						   // dataListener.onSuccess above is caught here as well and becomes a
						   // failure call.
						   LogUtil.e(e1.getMessage());
						   dataListener.onFailure(null, NO_INFO, null);
					}
				}
				
			}
		});
		
		return future;
	}
	
	
	/**
	 * Template for the worker-information query. getWorkerInfo below sends idCard as a body
	 * parameter and reads the first record of the data array, copying ten named fields into a
	 * WorkerInfo.
	 */
	String GETWORKERINFO="https://api.transport.example:10009//api/v1/workinfo/getWorkerInfo";
	/**
	 * 该接口查询从业人员信息
	 * @param idCard    身份证件号码
	 */
	public Future<String> getWorkerInfo(String idCard,final DataListener<WorkerInfo> dataListener) {
		// Null listener: no request, null return.
		if (dataListener==null) {
			return null;
		}
		// idCard travels in the request body with the 8000 ms timeout. The URL itself carries no
		// parameters.
		Future<String> future = Ion.with(context).load(ServerUrl.resolve(GETWORKERINFO))
		        .setTimeout(TIMEOUT).setBodyParameter("idCard", idCard).asString().setCallback(new FutureCallback<String>() {
			@Override
			public void onCompleted(Exception e, String result) {
				// Transport failure reaches the listener as NETWORK_ERROR.
				if (e!=null) {
					LogUtil.e(e.getMessage());
					dataListener.onFailure(null, NETWORK_ERROR, null);
				}
				else{
					try {
						JSONObject resultJsonObject = new JSONObject(result);
						// The status is compared exactly as sent, without the upper-casing the
						// other methods apply, so a reply of "ok" ends in NO_INFO here.
						String status = resultJsonObject.getString("status");
						if ("OK".equals(status)) {
							// Only element 0 of the data array is read. An empty array makes
							// getJSONObject(0) throw, which the catch below reports as NO_INFO.
							JSONArray dataArray = resultJsonObject.getJSONArray("data");
							JSONObject jsonObject = dataArray.getJSONObject(0);
							// JSONObject.getString throws when a key is absent, so all ten keys
							// must be present for onSuccess to be reached.
							String XingMing = jsonObject.getString("XingMing");
							String XingBie = jsonObject.getString("XingBie");
							String ChuShengRiQi = jsonObject.getString("ChuShengRiQi");
							String CongYeZiGeZhengHao = jsonObject.getString("CongYeZiGeZhengHao");
							String FuWuDanWeiMingCheng = jsonObject.getString("FuWuDanWeiMingCheng");
							String ChuLingCongYeZiGeZhengRiQi = jsonObject.getString("ChuLingCongYeZiGeZhengRiQi");
							String CongYeZiGeZhengFaZhengRiQi = jsonObject.getString("CongYeZiGeZhengFaZhengRiQi");
							String CongYeZiGeZhengYouXiaoRiQi = jsonObject.getString("CongYeZiGeZhengYouXiaoRiQi");
							String FaZhengJiGouMingCheng = jsonObject.getString("FaZhengJiGouMingCheng");
							String CongYeRenYuanLeiBie = jsonObject.getString("CongYeRenYuanLeiBie");
							// Each value is copied onto the bean under the setter of the same
							// name. No conversion is applied, so dates stay as the strings the
							// server sent.
							WorkerInfo workerInfo =new WorkerInfo();
							workerInfo.setXingMing(XingMing);
							workerInfo.setXingBie(XingBie);
							workerInfo.setChuShengRiQi(ChuShengRiQi);
							workerInfo.setCongYeZiGeZhengHao(CongYeZiGeZhengHao);
							workerInfo.setFuWuDanWeiMingCheng(FuWuDanWeiMingCheng);
							workerInfo.setChuLingCongYeZiGeZhengRiQi(ChuLingCongYeZiGeZhengRiQi);
							workerInfo.setCongYeZiGeZhengFaZhengRiQi(CongYeZiGeZhengFaZhengRiQi);
							workerInfo.setCongYeZiGeZhengYouXiaoRiQi(CongYeZiGeZhengYouXiaoRiQi);
							workerInfo.setFaZhengJiGouMingCheng(FaZhengJiGouMingCheng);
							workerInfo.setCongYeRenYuanLeiBie(CongYeRenYuanLeiBie);
							dataListener.onSuccess(workerInfo);
						}
						else{
							dataListener.onFailure(null, NO_INFO, null);
						}
					} catch (Exception e1) {
						   LogUtil.e(e1.getMessage());
						   // The stack trace is printed in addition to the message log before the
						   // listener gets NO_INFO with null details.
						   e1.printStackTrace();
						   dataListener.onFailure(null, NO_INFO, null);
					}
				}
				
			}
		});
		
		return future;
	}
	
	
	/**
	 * Template with two %s slots, XiaQuShi and then xiaquxian, both filled in by
	 * getWorkerExamSites below.
	 */
	String GETWORKEREXAMSITES="https://api.transport.example:10009//api/v1/comprehensiveService/getInfo?serviceCode=Q0203004&XiaQuShi=%s&xiaquxian=%s";
	/**
	 * 该接口获取驾驶员考试机构信息
	 * @param area    行政区 
	 */
	public Future<String> getWorkerExamSites(String area,final DataListener<List<SiteInformation>> dataListener) {
		// Null listener: no request, null return.
		if (dataListener==null) {
			return null;
		}
		// The first slot gets an empty string and the encoded area fills xiaquxian. For area "A B"
		// the query ends in XiaQuShi=&xiaquxian=A%20B, since Uri.encode turns a space into %20.
		Future<String> future = Ion.with(context).load(ServerUrl.resolve(String.format(GETWORKEREXAMSITES, "",Uri.encode(area))))
		        .setTimeout(TIMEOUT).asString().setCallback(new FutureCallback<String>() {
			@Override
			public void onCompleted(Exception e, String result) {
				// String concatenation turns a null result into the text "null", so this log line
				// runs even when the request failed.
				Log.i("结果", result+"......");
				if (e!=null) {
					LogUtil.e(e.getMessage());
					dataListener.onFailure(null, NETWORK_ERROR, null);
				}
				else{
					try {
						// From here a JSON syntax error, a missing key or a wrong type throws into
						// the catch, which reports NO_INFO with e1.toString() as the third
						// argument.
						JSONObject resultJsonObject = new JSONObject(result);
						String status = resultJsonObject.getString("status").toUpperCase(Locale.getDefault());
						if ("OK".equals(status)) {
							String xmlData = resultJsonObject.getString("data");//xml内容
							String resultJson = XmlUtil.xmlJSON(xmlData);
							// The converted XML must yield an object root holding an object data.
							// Either missing throws JSONException.
							JSONObject object = new JSONObject(resultJson);
							JSONObject rootObject = object.getJSONObject("root");
							JSONObject json= rootObject.getJSONObject("data");
							// CountTotal picks the reply shape. Above 1, records sit in an array
							// KaoShiJiGou inside a wrapper object KaoShiJiGous. Otherwise a single
							// object KaoShiJiGou sits directly under data. For example, CountTotal
							// 3 takes the loop, while 1 or 0 takes the single-object branch.
							int CountTotal = json.getInt("CountTotal");
							List<SiteInformation>  siteInformations = new ArrayList<SiteInformation>();
							if (CountTotal>1) {
								JSONObject KaoShiJiGousJsonObject = json.getJSONObject("KaoShiJiGous");
								JSONArray KaoShiJiGouJsonArray = KaoShiJiGousJsonObject.getJSONArray("KaoShiJiGou");
								if (KaoShiJiGouJsonArray.length()>0) {
									// Builds one SiteInformation per array element, in server
									// order.
									for (int i = 0; i < KaoShiJiGouJsonArray.length(); i++) {
										JSONObject KaoShiJiGouJsonObject = KaoShiJiGouJsonArray.getJSONObject(i);
										
										// All six keys are read with getString, so one record
										// lacking any of them makes the whole reply fail with
										// NO_INFO.
										String XiaQuShi =  KaoShiJiGouJsonObject.getString("XiaQuShi");
										String TouSuDianHua =  KaoShiJiGouJsonObject.getString("TouSuDianHua");
										String DiZhi =  KaoShiJiGouJsonObject.getString("DiZhi");
										String KaoShiJiGouMingCheng =  KaoShiJiGouJsonObject.getString("KaoShiJiGouMingCheng");
										String LianXiRen =  KaoShiJiGouJsonObject.getString("LianXiRen");
										String LianXiDianHua =  KaoShiJiGouJsonObject.getString("LianXiDianHua");
										SiteInformation siteInformation = new SiteInformation();
										siteInformation.setDiZhi(DiZhi);
										siteInformation.setKaoShiJiGouMingCheng(KaoShiJiGouMingCheng);
										siteInformation.setLianXiDianHua(LianXiDianHua);
										siteInformation.setLianXiRen(LianXiRen);
										siteInformation.setTouSuDianHua(TouSuDianHua);
										siteInformation.setXiaQuShi(XiaQuShi);
										siteInformations.add(siteInformation);
									}
									// The full list is delivered once after the loop, and return
									// ends the callback so nothing else runs for this reply.
									dataListener.onSuccess(siteInformations);
									return ;
								}
							}
							else{
								// Single-record shape: getJSONObject throws if KaoShiJiGou is
								// absent or is an array. That happens when CountTotal is 0 and no
								// record exists, and the result is NO_INFO.
								JSONObject KaoShiJiGouJsonObject = json.getJSONObject("KaoShiJiGou");
								String XiaQuShi =  KaoShiJiGouJsonObject.getString("XiaQuShi");
								String TouSuDianHua =  KaoShiJiGouJsonObject.getString("TouSuDianHua");
								String DiZhi =  KaoShiJiGouJsonObject.getString("DiZhi");
								String KaoShiJiGouMingCheng =  KaoShiJiGouJsonObject.getString("KaoShiJiGouMingCheng");
								String LianXiRen =  KaoShiJiGouJsonObject.getString("LianXiRen");
								String LianXiDianHua =  KaoShiJiGouJsonObject.getString("LianXiDianHua");
								SiteInformation siteInformation = new SiteInformation();
								siteInformation.setDiZhi(DiZhi);
								siteInformation.setKaoShiJiGouMingCheng(KaoShiJiGouMingCheng);
								siteInformation.setLianXiDianHua(LianXiDianHua);
								siteInformation.setLianXiRen(LianXiRen);
								siteInformation.setTouSuDianHua(TouSuDianHua);
								siteInformation.setXiaQuShi(XiaQuShi);
								siteInformations.add(siteInformation);
								// The list passed here always holds exactly one site.
								dataListener.onSuccess(siteInformations);
								Log.i("对象", siteInformation.toString()+"");
								
							}
						}
						else{
							dataListener.onFailure(null, NO_INFO, null);
						}
					} catch (Exception e1) {
						   // Unlike the first two queries, the exception's text is passed as the
						   // third argument so the listener can show or log it.
						   dataListener.onFailure(null, NO_INFO, e1.toString());
					}
				}
				
			}
		});
		
		return future;
	}
	
	
	/**
	 * One %s slot fills YeHuMingCheng. TongXinDiZhi, LianXiDianHua and JingYingFanWei are always
	 * sent empty.
	 */
	String GETWORKERTRAININGINS="https://api.transport.example:10009//api/v1/comprehensiveService/getInfo?serviceCode=Q0203006&YeHuMingCheng=%s&TongXinDiZhi=&LianXiDianHua=&JingYingFanWei=";
	/**
	 * 该接口获取驾驶员培训机构信息
	 * @param YeHuMingCheng    业户名称
	 */
	public Future<String> getWorkerTrainingInst(String YeHuMingCheng,final DataListener<List<IntegradtedTrainingInstitutionsInformationQuery>> dataListener) {
		// Null listener: no request, null return.
		if (dataListener==null) {
			return null;
		}
		// The encoded name fills the only slot, e.g. "X Y" gives YeHuMingCheng=X%20Y.
		Future<String> future = Ion.with(context).load(ServerUrl.resolve(String.format(GETWORKERTRAININGINS, Uri.encode(YeHuMingCheng))))
		        .setTimeout(TIMEOUT).asString().setCallback(new FutureCallback<String>() {
			@Override
			public void onCompleted(Exception e, String result) {
				// Logs the raw reply, or "null......" on transport failure, before the error
				// check.
				Log.i("结果", result+"......");
				if (e!=null) {
					LogUtil.e(e.getMessage());
					dataListener.onFailure(null, NETWORK_ERROR, null);
				}
				else{
					try {
						JSONObject resultJsonObject = new JSONObject(result);
						// Case-insensitive OK check through default-locale upper-casing.
						String status = resultJsonObject.getString("status").toUpperCase(Locale.getDefault());
						if ("OK".equals(status)) {
							String xmlData = resultJsonObject.getString("data");//xml内容
							String resultJson = XmlUtil.xmlJSON(xmlData);
							// Logs the JSON produced from the XML, which shows the root.data
							// layout the parsing below relies on.
							Log.i("XML转JSon", resultJson+"");
							JSONObject object = new JSONObject(resultJson);
							JSONObject rootObject = object.getJSONObject("root");
							JSONObject json= rootObject.getJSONObject("data");
							// Same shape rule as the exam-site query: above 1 the records sit in
							// PeiXunJiGous.PeiXunJiGou as an array, otherwise in a single
							// PeiXunJiGou object under data.
							int CountTotal = json.getInt("CountTotal");
							List<IntegradtedTrainingInstitutionsInformationQuery>  integradtedTrainingInstitutionsInformationQuerys = new ArrayList<IntegradtedTrainingInstitutionsInformationQuery>();
							if (CountTotal>1) {
								JSONObject PeiXunJiGousJsonObject = json.getJSONObject("PeiXunJiGous");
								JSONArray PeiXunJiGouJsonArray = PeiXunJiGousJsonObject.getJSONArray("PeiXunJiGou");
								if (PeiXunJiGouJsonArray.length()>0) {
									for (int i = 0; i < PeiXunJiGouJsonArray.length(); i++) {
										JSONObject PeiXunJiGouJsonObject = PeiXunJiGouJsonArray.getJSONObject(i);
										
										// Each element must carry all three keys. Otherwise
										// getString throws and the whole reply becomes NO_INFO.
										String JingYingFanWei = PeiXunJiGouJsonObject.getString("JingYingFanWei");
										String LianXiDianHua = PeiXunJiGouJsonObject.getString("LianXiDianHua");
										String YeHuMingCheng = PeiXunJiGouJsonObject.getString("YeHuMingCheng");
										IntegradtedTrainingInstitutionsInformationQuery integradtedTrainingInstitutionsInformationQuery = new IntegradtedTrainingInstitutionsInformationQuery();
										// YeHuMingCheng goes to setName, LianXiDianHua to setPhone
										// and JingYingFanWei to setType.
										integradtedTrainingInstitutionsInformationQuery.setName(YeHuMingCheng);
										integradtedTrainingInstitutionsInformationQuery.setPhone(LianXiDianHua);
										integradtedTrainingInstitutionsInformationQuery.setType(JingYingFanWei);
										integradtedTrainingInstitutionsInformationQuerys.add(integradtedTrainingInstitutionsInformationQuery);
									}
									// The list goes to the listener once, and return stops further
									// processing of this reply.
									dataListener.onSuccess(integradtedTrainingInstitutionsInformationQuerys);
									return ;
								}
							}
							else{
								// A CountTotal of 0 or 1 both land here, and a missing PeiXunJiGou
								// throws into the NO_INFO catch.
								JSONObject PeiXunJiGouJsonObject = json.getJSONObject("PeiXunJiGou");
								String JingYingFanWei = PeiXunJiGouJsonObject.getString("JingYingFanWei");
								String LianXiDianHua = PeiXunJiGouJsonObject.getString("LianXiDianHua");
								String YeHuMingCheng = PeiXunJiGouJsonObject.getString("YeHuMingCheng");
								IntegradtedTrainingInstitutionsInformationQuery integradtedTrainingInstitutionsInformationQuery = new IntegradtedTrainingInstitutionsInformationQuery();
								integradtedTrainingInstitutionsInformationQuery.setName(YeHuMingCheng);
								integradtedTrainingInstitutionsInformationQuery.setPhone(LianXiDianHua);
								integradtedTrainingInstitutionsInformationQuery.setType(JingYingFanWei);
								integradtedTrainingInstitutionsInformationQuerys.add(integradtedTrainingInstitutionsInformationQuery);
								// Delivers a one-element list, so callers handle the single-result
								// and multi-result cases the same way.
								dataListener.onSuccess(integradtedTrainingInstitutionsInformationQuerys);
							}
						}
						else{
							dataListener.onFailure(null, NO_INFO, null);
						}
					} catch (Exception e1) {
						   // Parse failures carry the exception text as the third argument.
						   dataListener.onFailure(null, NO_INFO, e1.toString());
					}
				}
				
			}
		});
		return future;
	}
	
	
	/**
	 * Base URL for the blacklist query. getWorkerBlacklist appends idCard as a query parameter
	 * instead of sending it in a body.
	 */
	String GETWORKERBLACKLIST="https://api.transport.example:10009//api/v1/workinfo/getWorkerBlacklist";
	/**
	 * 该接口查询从业人员黑名单信息
	 * @param idCard    身份证件号码
	 */
	public Future<String> getWorkerBlacklist(String idCard,final DataListener<IntegradtedBlackList> dataListener) {
		// Null listener: no request, null return.
		if (dataListener==null) {
			return null;
		}
		// The encoded idCard is appended after "?idCard=". Without Uri.encode, characters such as
		// & or a space would break the query string.
		Future<String> future = Ion.with(context).load(ServerUrl.resolve(GETWORKERBLACKLIST+"?idCard="+Uri.encode(idCard)))
		        .setTimeout(TIMEOUT).asString().setCallback(new FutureCallback<String>() {
			@Override
			public void onCompleted(Exception e, String result) {
				// Transport failure reaches the listener as NETWORK_ERROR.
				if (e!=null) {
					LogUtil.e(e.getMessage());
					dataListener.onFailure(null, NETWORK_ERROR, null);
				}
				else{
					try {
						JSONObject resultJsonObject = new JSONObject(result);
						// Case-insensitive OK check through default-locale upper-casing.
						String status = resultJsonObject.getString("status").toUpperCase(Locale.getDefault());
						if ("OK".equals(status)) {
							// Only the first record of the data array is used. An empty array
							// throws into the NO_INFO catch.
							JSONArray dataJsonArray = resultJsonObject.getJSONArray("data");
							JSONObject jsonObject = dataJsonArray.getJSONObject(0);
							// All three keys must exist, since getString throws on a missing key.
							String XingMing = jsonObject.getString("XingMing");
							String ShenFenZhengHaoMa = jsonObject.getString("ShenFenZhengHaoMa");
							String LieRuHeiMingDanYuanYou = jsonObject.getString("LieRuHeiMingDanYuanYou");
							// Values are copied unchanged onto setters with the same names as
							// their keys.
							IntegradtedBlackList integradtedBlackList = new IntegradtedBlackList();
							integradtedBlackList.setLieRuHeiMingDanYuanYou(LieRuHeiMingDanYuanYou);
							integradtedBlackList.setShenFenZhengHaoMa(ShenFenZhengHaoMa);
							integradtedBlackList.setXingMing(XingMing);
							dataListener.onSuccess(integradtedBlackList);
						}
						else{
							dataListener.onFailure(null, NO_INFO, null);
						}
					} catch (Exception e1) {
						   // Parse failures carry the exception text as the third argument.
						   dataListener.onFailure(null, NO_INFO, e1.toString());
					}
				}
				
			}
		});
		
		return future;
	}
	
	/**
	 * Two %s slots: YeHuMingCheng first, then xiaquxian. JingYingXuKeZhengHao is always sent
	 * empty.
	 */
	String GETALLREPAIRES="https://api.transport.example:10009//api/v1/comprehensiveService/getInfo?serviceCode=Q0201002&YeHuMingCheng=%s&JingYingXuKeZhengHao=&xiaquxian=%s";
	/**
	 * 该接口获取汽车维修业户信息
	 * @param cpname 业户名称
	 * @param xiaquxian 辖区县
	 */
	public Future<String> getAllRepaires(String cpname,String xiaquxian,final DataListener<List<AutoRepair>> dataListener) {
		// Null listener: no request, null return.
		if (dataListener==null) {
			return null;
		}
		// Logs the URL filled with the raw, unencoded arguments. The request below uses the
		// encoded form, so the two can differ for names with spaces or symbols.
		Log.i("INFO", String.format(GETALLREPAIRES, cpname,xiaquxian));
		// cpname fills the first slot and xiaquxian the second, each passed through Uri.encode.
		Future<String> future = Ion.with(context).load(ServerUrl.resolve(String.format(GETALLREPAIRES, Uri.encode(cpname),Uri.encode(xiaquxian))))
		        .setTimeout(TIMEOUT).asString().setCallback(new FutureCallback<String>() {
			@Override
			public void onCompleted(Exception e, String result) {

				// Logs the raw reply, or "null......" when the request failed.
				Log.i("结果", result+"......");
				if (e!=null) {
					LogUtil.e(e.getMessage());
					dataListener.onFailure(null, NETWORK_ERROR, null);
				}
				else{
					try {
						JSONObject resultJsonObject = new JSONObject(result);
						// Case-insensitive OK check through default-locale upper-casing.
						String status = resultJsonObject.getString("status").toUpperCase(Locale.getDefault());
						if ("OK".equals(status)) {
							String xmlData = resultJsonObject.getString("data");//xml内容
							String resultJson = XmlUtil.xmlJSON(xmlData);
							Log.i("XML转JSon", resultJson+"");
							JSONObject object = new JSONObject(resultJson);
							JSONObject rootObject = object.getJSONObject("root");
							JSONObject json= rootObject.getJSONObject("data");
							// Above 1, records come as an array QiCheWeiXiuYeHu inside
							// QiCheWeiXiuYeHus. Otherwise they come as one QiCheWeiXiuYeHu object
							// under data.
							int CountTotal = json.getInt("CountTotal");
							List<AutoRepair>  autoRepairs = new ArrayList<AutoRepair>();
							if (CountTotal>1) {
								JSONObject QiCheWeiXiuYeHusJsonObject = json.getJSONObject("QiCheWeiXiuYeHus");
								JSONArray QiCheWeiXiuYeHuJsonArray = QiCheWeiXiuYeHusJsonObject.getJSONArray("QiCheWeiXiuYeHu");
								if (QiCheWeiXiuYeHuJsonArray.length()>0) {
									// One AutoRepair is built per element, in the order the server
									// lists them.
									for (int i = 0; i < QiCheWeiXiuYeHuJsonArray.length(); i++) {
										JSONObject QiCheWeiXiuYeHuJsonObject = QiCheWeiXiuYeHuJsonArray.getJSONObject(i);
										
										// All eight keys are read with getString, so each record
										// must contain every one of them, including
										// ZhengBenYouXiaoQi, or the whole reply fails with
										// NO_INFO.
										String DiZhi = QiCheWeiXiuYeHuJsonObject.getString("DiZhi");
										String JingYingXuKeZhengHao = QiCheWeiXiuYeHuJsonObject.getString("JingYingXuKeZhengHao");
										String YeHuMingCheng = QiCheWeiXiuYeHuJsonObject.getString("YeHuMingCheng");
										String ZhengBenFaZhengRiQi = QiCheWeiXiuYeHuJsonObject.getString("ZhengBenFaZhengRiQi");
										String JingYingFanWei = QiCheWeiXiuYeHuJsonObject.getString("JingYingFanWei");
										String WeiXiuQiYeLianXiDianHua = QiCheWeiXiuYeHuJsonObject.getString("WeiXiuQiYeLianXiDianHua");
										String WeiXiuQiYeZiZhiDengJi = QiCheWeiXiuYeHuJsonObject.getString("WeiXiuQiYeZiZhiDengJi");
										String ZhengBenYouXiaoQi = QiCheWeiXiuYeHuJsonObject.getString("ZhengBenYouXiaoQi");
										AutoRepair autoRepair = new AutoRepair();
										// Mapping: DiZhi to setAddr, JingYingXuKeZhengHao to
										// setBusinessLicenseNumber, ZhengBenFaZhengRiQi to
										// setBusinessLicenseStartDate, WeiXiuQiYeLianXiDianHua to
										// setPhone, WeiXiuQiYeZiZhiDengJi to setLevel and
										// JingYingFanWei to setBusinessScope.
										autoRepair.setAddr(DiZhi);
										autoRepair.setBusinessLicenseNumber(JingYingXuKeZhengHao);
										autoRepair.setName(YeHuMingCheng);
										autoRepair.setBusinessLicenseStartDate(ZhengBenFaZhengRiQi);
										autoRepair.setPhone(WeiXiuQiYeLianXiDianHua);
										autoRepair.setLevel(WeiXiuQiYeZiZhiDengJi);
										autoRepair.setBusinessScope(JingYingFanWei);
										autoRepairs.add(autoRepair);
									}
									// The list is delivered once, and return ends the callback.
									dataListener.onSuccess(autoRepairs);
									return ;
								}
							}
							else{
								// The single-record branch, also reached when CountTotal is 0. A
								// missing QiCheWeiXiuYeHu object throws into the NO_INFO catch.
								JSONObject QiCheWeiXiuYeHuJsonObject = json.getJSONObject("QiCheWeiXiuYeHu");
								String DiZhi = QiCheWeiXiuYeHuJsonObject.getString("DiZhi");
								String JingYingXuKeZhengHao = QiCheWeiXiuYeHuJsonObject.getString("JingYingXuKeZhengHao");
								String YeHuMingCheng = QiCheWeiXiuYeHuJsonObject.getString("YeHuMingCheng");
								String ZhengBenFaZhengRiQi = QiCheWeiXiuYeHuJsonObject.getString("ZhengBenFaZhengRiQi");
								String JingYingFanWei = QiCheWeiXiuYeHuJsonObject.getString("JingYingFanWei");
								String WeiXiuQiYeLianXiDianHua = QiCheWeiXiuYeHuJsonObject.getString("WeiXiuQiYeLianXiDianHua");
								String WeiXiuQiYeZiZhiDengJi = QiCheWeiXiuYeHuJsonObject.getString("WeiXiuQiYeZiZhiDengJi");
								String ZhengBenYouXiaoQi = QiCheWeiXiuYeHuJsonObject.getString("ZhengBenYouXiaoQi");
								AutoRepair autoRepair = new AutoRepair();
								autoRepair.setAddr(DiZhi);
								autoRepair.setBusinessLicenseNumber(JingYingXuKeZhengHao);
								autoRepair.setName(YeHuMingCheng);
								autoRepair.setBusinessLicenseStartDate(ZhengBenFaZhengRiQi);
								autoRepair.setPhone(WeiXiuQiYeLianXiDianHua);
								autoRepair.setLevel(WeiXiuQiYeZiZhiDengJi);
								autoRepair.setBusinessScope(JingYingFanWei);
								autoRepairs.add(autoRepair);
								// Delivers a list holding exactly one repair business.
								dataListener.onSuccess(autoRepairs);
							}
						}
						else{
							dataListener.onFailure(null, NO_INFO, null);
						}
					} catch (Exception e1) {
						   // Parse failures carry the exception text as the third argument.
						   dataListener.onFailure(null, NO_INFO, e1.toString());
					}
				}
				
			}
		});
		
		return future;
		
	}
	
	
	
	
	
	
	/**
	 * URL for the dangerous-goods vehicle query. carNum is sent as a body parameter, and the
	 * reply's data is a JSON array rather than XML.
	 */
	String GETDANGERSGOODSTRANSPORTCAR="https://api.transport.example:10009//api/v1/poi/getDangersGoodsTransportCar";
	/**
	 * 该接口获取危险品运输车辆信息
	 * @param carNum 车牌号
	 */
	public Future<String> getDangersGoodsTransportCar(String carNum,final DataListener<DangerousQoodsTransportationLicensePlate> dataListener) {
		// Null listener: no request, null return.
		if (dataListener==null) {
			return null;
		}
		// The plate number travels in the request body with the 8000 ms timeout.
		Future<String> future = Ion.with(context).load(ServerUrl.resolve(GETDANGERSGOODSTRANSPORTCAR))
		        .setTimeout(TIMEOUT).setBodyParameter("carNum", carNum).asString().setCallback(new FutureCallback<String>() {
			@Override
			public void onCompleted(Exception e, String result) {
				// Transport failure reaches the listener as NETWORK_ERROR.
				if (e!=null) {
					LogUtil.e(e.getMessage());
					dataListener.onFailure(null, NETWORK_ERROR, null);
				}
				else{
					try {
						JSONObject resultJsonObject = new JSONObject(result);
						// Case-insensitive OK check through default-locale upper-casing.
						String status = resultJsonObject.getString("status").toUpperCase(Locale.getDefault());
						if ("OK".equals(status)) {
							JSONArray dataJsonArray = resultJsonObject.getJSONArray("data");
							// Only the first record is read. An empty data array throws into the
							// NO_INFO catch.
							JSONObject jsonObject = dataJsonArray.getJSONObject(0);
							// The plate number as the record gives it, apart from the carNum
							// parameter sent in the request.
							String recordCarNum = jsonObject.getString("carNum");//车牌号
							String carColor = jsonObject.getString("carColor");//车牌颜色
							String carType = jsonObject.getString("carType");//车型
														 
							// Every getString here requires its key to exist, including
							// operatingLicense, even though that value is not copied onto the bean
							// below.
							String rdTpnum = jsonObject.getString("rdTpnum");//道路运输证号码
							String rdTpDate = jsonObject.getString("rdTpDate");//道路运输证发证日期
														 
							String ownerName = jsonObject.getString("ownerName");//现行道路运输经营业户名称
							String operatingLicense = jsonObject.getString("operatingLicense");//经营许可证号
							String businessScope = jsonObject.getString("businessScope");//经营范围
							// The record-level system state, apart from the response-level status
							// checked above.
							String systemState = jsonObject.getString("status");//车辆系统状态
							// Field names are translated to the bean's own vocabulary, e.g.
							// carColor to setLicensePlateColor, ownerName to
							// setNowTheEstablishmentName and rdTpnum to setRoadTransportNumbe.
							DangerousQoodsTransportationLicensePlate bean = new DangerousQoodsTransportationLicensePlate();
							bean.setBusinessScope(businessScope);
							bean.setLicensePlateColor(carColor);
							bean.setNowTheEstablishmentName(ownerName);
							bean.setRoadTransportLicenseIssuingDate(rdTpDate);
							bean.setRoadTransportNumbe(rdTpnum);
							bean.setSystemState(systemState);
							bean.setVehicleType(carType);
							bean.setCarNum(recordCarNum);
							dataListener.onSuccess(bean);
						}
						else{
							dataListener.onFailure(null, NO_INFO, null);
						}
					} catch (Exception e1) {
						   // Parse failures carry the exception text as the third argument.
						   dataListener.onFailure(null, NO_INFO, e1.toString());
					}
				}
				
			}
		});
		
		return future;
	}
	
	/**
	 * URL for the dangerous-goods operator query. cpName is sent as a body parameter, and every
	 * record in the data array becomes one bean.
	 */
	String GETDANGERSGOODSTRANSPORTOWNER="https://api.transport.example:10009//api/v1/poi/getDangersGoodsTransportOwner";
	/**
	 * 该接口获取危险品运输经营企业基本信息
	 * @param cpName 企业名称
	 */
	public Future<String> getDangersGoodsTransportOwner(String cpName,final DataListener<List<DangerousQoodsTransportOperators>> dataListener) {
		// Null listener: no request, null return.
		if (dataListener==null) {
			return null;
		}
		// The company name travels in the request body with the 8000 ms timeout.
		Future<String> future = Ion.with(context).load(ServerUrl.resolve(GETDANGERSGOODSTRANSPORTOWNER))
		        .setTimeout(TIMEOUT).setBodyParameter("cpName", cpName).asString().setCallback(new FutureCallback<String>() {
			@Override
			public void onCompleted(Exception e, String result) {
				// Logs the raw reply, or "null......" on failure.
				Log.i("结果", result+"......");
				if (e!=null) {
					LogUtil.e(e.getMessage());
					dataListener.onFailure(null, NETWORK_ERROR, null);
				}
				else{
					try {
						JSONObject resultJsonObject = new JSONObject(result);
						// Case-insensitive OK check through default-locale upper-casing.
						String status = resultJsonObject.getString("status").toUpperCase(Locale.getDefault());
						if ("OK".equals(status)) {
							JSONArray dataJsonArray = resultJsonObject.getJSONArray("data");
							// An OK reply with an empty data array is reported as NO_INFO rather
							// than as an empty list, so onSuccess always receives at least one
							// operator.
							if (dataJsonArray.length()>0) {
								 List<DangerousQoodsTransportOperators> DangerousQoodsTransportOperatorss = new ArrayList<DangerousQoodsTransportOperators>();
								 for (int i = 0; i < dataJsonArray.length(); i++) {
									// Records are read in server order. A record missing any of
									// the eight keys makes the whole reply fail with NO_INFO.
									JSONObject jsonObject = dataJsonArray.getJSONObject(i);
									String ownerName = jsonObject.getString("ownerName");
									String address = jsonObject.getString("address");
									String businessScope = jsonObject.getString("businessScope");
									String operatingLicense = jsonObject.getString("operatingLicense");
									String operatingLicenseDate = jsonObject.getString("operatingLicenseDate");
									String contactPhone = jsonObject.getString("contactPhone");
									// The record's own status field becomes the system state. It
									// is separate from the response-level status checked earlier.
									String systemState = jsonObject.getString("status");
									String ownCars = jsonObject.getString("ownCars");
									// Mapping: address to setAddr, operatingLicense to
									// setBusinessLicenseNumber, operatingLicenseDate to
									// setBusinessLicenseStartDate, ownCars to setCompanyOwnedCar
									// and contactPhone to setPhone.
									DangerousQoodsTransportOperators bean = new DangerousQoodsTransportOperators();
									 bean.setAddr(address);
									bean.setBusinessLicenseNumber(operatingLicense);
									bean.setBusinessLicenseStartDate(operatingLicenseDate);
									bean.setBusinessScope(businessScope);
									bean.setCompanyOwnedCar(ownCars);
									bean.setName(ownerName);
									bean.setPhone(contactPhone);
									bean.setSystemState(systemState);
									DangerousQoodsTransportOperatorss.add(bean);
								}
								 // The list is delivered once, after every record has parsed.
								 dataListener.onSuccess(DangerousQoodsTransportOperatorss);
							}
							else{
								dataListener.onFailure(null, NO_INFO, null);
							}
							
						}
						else{
							dataListener.onFailure(null, NO_INFO, null);
						}
					} catch (Exception e1) {
						   // Parse failures carry the exception text as the third argument.
						   dataListener.onFailure(null, NO_INFO, e1.toString());
					}
				}
				
			}
		});
		
		return future;
	}
	
	
	
	/**
	 * Two %s slots for the tour-charter business query: YeHuMingCheng, then xiaquxian.
	 * JingYingXuKeZhengHao is always sent empty.
	 */
	String GETTRVAELRENTCARCOMPANY="https://api.transport.example:10009//api/v1/comprehensiveService/getInfo?serviceCode=Q0201001&YeHuMingCheng=%s&JingYingXuKeZhengHao=&xiaquxian=%s";
	/**
	 * 该接口获取旅游包车业户信息
	 * @param cpname 业户名称
	 * @param xiaquxian 辖区县
	 */
	public Future<String> getTravelRentCarCompany(String cpname,String xiaquxian,final DataListener<List<TourCharterOperators>> dataListener) {
		// Null listener: no request, null return.
		if (dataListener==null) {
			return null;
		}
		// The template has two %s slots, filled by cpname and then xiaquxian. Swapping the arguments
		// would swap the two query fields.
		Future<String> future = Ion.with(context).load(ServerUrl.resolve(String.format(GETTRVAELRENTCARCOMPANY, Uri.encode(cpname),Uri.encode(xiaquxian))))
		        .setTimeout(TIMEOUT).asString().setCallback(new FutureCallback<String>() {
			@Override
			public void onCompleted(Exception e, String result) {
				// Logs the raw reply, or "null......" on failure.
				Log.i("结果", result+"......");
				if (e!=null) {
					LogUtil.e(e.getMessage());
					dataListener.onFailure(null, NETWORK_ERROR, null);
				}
				else{
					try {
						JSONObject resultJsonObject = new JSONObject(result);
						// Case-insensitive OK check through default-locale upper-casing.
						String status = resultJsonObject.getString("status").toUpperCase(Locale.getDefault());
						if ("OK".equals(status)) {
							String xmlData = resultJsonObject.getString("data");//xml内容
							String resultJson = XmlUtil.xmlJSON(xmlData);
							Log.i("XML转JSon", resultJson+"");
							JSONObject object = new JSONObject(resultJson);
							JSONObject rootObject = object.getJSONObject("root");
							JSONObject json= rootObject.getJSONObject("data");
							// Same two-shape rule: above 1, records come as the array
							// LvYouBaoCheYeHus.LvYouBaoCheYeHu; otherwise as one LvYouBaoCheYeHu
							// object under data.
							int CountTotal = json.getInt("CountTotal");
							List<TourCharterOperators>  tourCharterOperatorss = new ArrayList<TourCharterOperators>();
							if (CountTotal>1) {
								JSONObject LvYouBaoCheYeHusJsonObject = json.getJSONObject("LvYouBaoCheYeHus");
								JSONArray LvYouBaoCheYeHuJsonArray = LvYouBaoCheYeHusJsonObject.getJSONArray("LvYouBaoCheYeHu");
								if (LvYouBaoCheYeHuJsonArray.length()>0) {
									for (int i = 0; i < LvYouBaoCheYeHuJsonArray.length(); i++) {
										JSONObject LvYouBaoCheYeHuJsonObject = LvYouBaoCheYeHuJsonArray.getJSONObject(i);
										
										String JingYingFanWei = LvYouBaoCheYeHuJsonObject.getString("JingYingFanWei");
										String JingYingXuKeZhengHao = LvYouBaoCheYeHuJsonObject.getString("JingYingXuKeZhengHao");
										// The value read from key ZhengBenYouXiaoQi is what
										// reaches setBusinessLicenseStartDate below.
										String JingYingXuKeZhengQiShiRiQi = LvYouBaoCheYeHuJsonObject.getString("ZhengBenYouXiaoQi");
										String YeHuMingCheng = LvYouBaoCheYeHuJsonObject.getString("YeHuMingCheng");
										String DiZhi = LvYouBaoCheYeHuJsonObject.getString("DiZhi");
										String LianXiDianHua = LvYouBaoCheYeHuJsonObject.getString("LianXiDianHua");
										
										TourCharterOperators tourCharterOperators = new TourCharterOperators();
										// Mapping: JingYingFanWei to setBusinessScope,
										// JingYingXuKeZhengHao to setBusinessLicenseNumber,
										// YeHuMingCheng to setName, DiZhi to setAddr and
										// LianXiDianHua to setPhone.
										tourCharterOperators.setBusinessScope(JingYingFanWei);
										tourCharterOperators.setBusinessLicenseNumber(JingYingXuKeZhengHao);
										tourCharterOperators.setBusinessLicenseStartDate(JingYingXuKeZhengQiShiRiQi);
										tourCharterOperators.setName(YeHuMingCheng);
										tourCharterOperators.setAddr(DiZhi);
										tourCharterOperators.setPhone(LianXiDianHua);;
										tourCharterOperatorss.add(tourCharterOperators);;
									}
									// The list is delivered once, and return ends the callback.
									dataListener.onSuccess(tourCharterOperatorss);
									return ;
								}
							}
							else{
								// Single-record branch, also taken for CountTotal 0. A missing
								// object throws into the NO_INFO catch.
								JSONObject LvYouBaoCheYeHuJsonObject = json.getJSONObject("LvYouBaoCheYeHu");
								String JingYingFanWei = LvYouBaoCheYeHuJsonObject.getString("JingYingFanWei");
								String JingYingXuKeZhengHao = LvYouBaoCheYeHuJsonObject.getString("JingYingXuKeZhengHao");
								String JingYingXuKeZhengQiShiRiQi = LvYouBaoCheYeHuJsonObject.getString("ZhengBenYouXiaoQi");
								String YeHuMingCheng = LvYouBaoCheYeHuJsonObject.getString("YeHuMingCheng");
								String DiZhi = LvYouBaoCheYeHuJsonObject.getString("DiZhi");
								String LianXiDianHua = LvYouBaoCheYeHuJsonObject.getString("LianXiDianHua");
								TourCharterOperators tourCharterOperators = new TourCharterOperators();
								tourCharterOperators.setBusinessScope(JingYingFanWei);
								tourCharterOperators.setBusinessLicenseNumber(JingYingXuKeZhengHao);
								tourCharterOperators.setBusinessLicenseStartDate(JingYingXuKeZhengQiShiRiQi);
								tourCharterOperators.setName(YeHuMingCheng);
								tourCharterOperators.setAddr(DiZhi);
								tourCharterOperators.setPhone(LianXiDianHua);;
								tourCharterOperatorss.add(tourCharterOperators);;
								// Delivers a one-element list.
								dataListener.onSuccess(tourCharterOperatorss);
							}
						}
						else{
							dataListener.onFailure(null, NO_INFO, null);
						}
					} catch (Exception e1) {
						   // Parse failures carry the exception text as the third argument.
						   dataListener.onFailure(null, NO_INFO, e1.toString());
					}
				}
				
			}
		});
		
		return future;
	}
	
	
	/**
	 * One %s slot for the plate number in the tour-charter vehicle query.
	 */
	String GETTRVAELRENTCAR="https://api.transport.example:10009//api/v1/comprehensiveService/getInfo?serviceCode=Q0202001&ChePaiHao=%s";
	/**
	 * 该接口获取旅游包车车辆信息
	 * @param carNum 车牌号
	 */
	public Future<String> getTravelRentCar(String carNum,final DataListener<TourCharterRegistration> dataListener) {
		// Null listener: no request, null return.
		if (dataListener==null) {
			return null;
		}
		// carNum is %-encoded into the ChePaiHao query field.
		Future<String> future = Ion.with(context).load(ServerUrl.resolve(String.format(GETTRVAELRENTCAR, Uri.encode(carNum))))
		        .setTimeout(TIMEOUT).asString().setCallback(new FutureCallback<String>() {
			@Override
			public void onCompleted(Exception e, String result) {
				// Logs the raw reply, or "null......" on failure.
				Log.i("结果", result+"......");
				if (e!=null) {
					LogUtil.e(e.getMessage());
					dataListener.onFailure(null, NETWORK_ERROR, null);
				}
				else{
					try {
						JSONObject resultJsonObject = new JSONObject(result);
						// Case-insensitive OK check through default-locale upper-casing.
						String status = resultJsonObject.getString("status").toUpperCase(Locale.getDefault());
						if ("OK".equals(status)) {
							String xmlData = resultJsonObject.getString("data");//xml内容
							String resultJson = XmlUtil.xmlJSON(xmlData);
							JSONObject object = new JSONObject(resultJson);
							JSONObject rootObject = object.getJSONObject("root");
							JSONObject json= rootObject.getJSONObject("data");
							// No CountTotal check here: the reply must hold a single LvYouBaoChe
							// object under root.data. An array or a missing key throws into the
							// NO_INFO catch.
							JSONObject LvYouBaoCheJsonObject = json.getJSONObject("LvYouBaoChe");
							String CheLiangLeiXing = LvYouBaoCheJsonObject.getString("CheLiangLeiXing");
							String ChePaiHao = LvYouBaoCheJsonObject.getString("ChePaiHao");
							String DaoLuYunShuZhengFaZhengRiQi = LvYouBaoCheJsonObject.getString("DaoLuYunShuZhengFaZhengRiQi");
							String YeHuMingCheng = LvYouBaoCheJsonObject.getString("YeHuMingCheng");
							
							TourCharterRegistration tourCharterRegistration = new TourCharterRegistration();
							tourCharterRegistration.setVehicleType(CheLiangLeiXing);
							// The plate number ChePaiHao is stored through setName, and
							// YeHuMingCheng goes to setNowTheEstablishmentName.
							tourCharterRegistration.setName(ChePaiHao);
							tourCharterRegistration.setRoadTransportLicenseIssuingDate(DaoLuYunShuZhengFaZhengRiQi);
							tourCharterRegistration.setNowTheEstablishmentName(YeHuMingCheng);
							dataListener.onSuccess(tourCharterRegistration);
						}
						else{
							dataListener.onFailure(null, NO_INFO, null);
						}
					} catch (Exception e1) {
						   // Parse failures carry the exception text as the third argument.
						   dataListener.onFailure(null, NO_INFO, e1.toString());
					}
				}
				
			}
		});
		
		return future;
	}
	
}
