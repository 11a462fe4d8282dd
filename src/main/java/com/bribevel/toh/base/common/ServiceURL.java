/*
 * Holds the endpoint addresses the app calls, as string constants grouped into nested classes by
 * feature area, plus a few shared strings. Most addresses are built by appending a path to
 * SERVER_IP_PORT, while a few point at other hosts. Templates containing Formatter placeholders
 * such as %s and %f must be filled by the caller with arguments in the order the placeholders
 * appear. The final String constants are compile-time constants, so their values are inlined into
 * callers, and changing one means recompiling the code that uses it.
 */
package com.bribevel.toh.base.common;

import java.net.URLEncoder;

public class ServiceURL {

	/**
	 * Base address that already includes the api/v1 path segment, unlike SERVER_IP_PORT, which
	 * stops at the port.
	 */
	public final static String SERVER = "https://ggfw2.zsjt.gov.cn:10009//api/v1/";

	/**
	 * Root that nearly every endpoint below is built on, so changing it moves all of those at
	 * once.
	 */
	public final static String SERVER_IP_PORT = "https://ggfw2.zsjt.gov.cn:10009/";

	/**
	 * Not final, so any code may reassign this prompt text at run time.
	 */
	public static String QUERY_TIPS = "正在查询，请稍候...";

	/**
	 * Percent-escaped forms of the quote, comma, ampersand and semicolon characters, computed once
	 * at class load by the single-argument encode, which uses the platform default charset. These
	 * fields are not final, so they are not compile-time constants and are read at run time.
	 */
	public static String CHAR_S = URLEncoder.encode("'");
	public static String CHAR_CMMA = URLEncoder.encode(",");
	public static String CHAR_AND = URLEncoder.encode("&");
	public static String CHAR_BRANCH = URLEncoder.encode(";");

	// 登录
	public final static String LOGIN = SERVER_IP_PORT
			+ "/api/v1/SchoolManageSystem/login.do?from=whq&username=%s&password=%s";

	/**
	 * CHECK_APP_VERSION and VERSIONCHECKURL both target the fetchAndroidVersion path.
	 */
	public class Main {
		public final static String CHECK_APP_VERSION = SERVER_IP_PORT
				+ "/api/v1//appversion/fetchAndroidVersion";
		public final static String ABOUT = SERVER_IP_PORT + "/aboutUs.html";
		public final static String SERVICE_PROTOCOL = SERVER_IP_PORT
				+ "/serviceProtocol.html";
		public final static String WEIBO_ZHONGSHAN = "http://m.weibo.cn/u/3567861914";
		public final static String QUERY_TOP_NOTICE = SERVER_IP_PORT
				+ "/api/v1/news/fetchNoticeFir";
		/**
		 * Takes two arguments, page index then page size, in that order.
		 */
		public final static String QUERY_NOTIC_LIST = SERVER_IP_PORT
				+ "/api/v1/news/fetchNotice?pageIndex=%s&pageSize=%s";
		public final static String VERSIONCHECKURL = SERVER_IP_PORT
				+ "/api/v1/appversion/fetchAndroidVersion";
	}

	/**
	 * Only this group is a static nested class, but its constants are reached through the class
	 * name just like the others'.
	 */
	public static class PublicTransport {
		/**
		 * 公共交通：查询码表
		 */
		public final static String SORT = SERVER_IP_PORT
				+ "/api/v1/ITAMS/servlet/MediaClassServlet;jsessionid=%s?";
		public final static String VIDEO = SERVER_IP_PORT
				+ "/api/v1/ITAMS/servlet/FileInfoServlet?type=%s";
		// 更新公交数据
		public final static String NEW_DATA_VERSION = SERVER_IP_PORT
				+ "/api/v1/appversion/getVersion";

		public final static String GET_ALL_REACHTIME = SERVER_IP_PORT
				+ "/api/v1/bus/getXbusAllReachtime";

		// 获取下一个车的时间
		public final static String GET_MIN_REACHTIME = SERVER_IP_PORT
				+ "/api/v1/bus/getXbusMinReachtime";

		/**
		 * This and the next three addresses are absolute, on a different host over plain http, and
		 * do not follow changes to SERVER_IP_PORT.
		 */
		public static final String SEARCH_NEARBY_BUS_STATION = "http://api.transit-data.example/api/v2/route/searchNearByBusStation";

		public static final String QUERY = "http://api.transit-data.example/api/v2/poi/Query";

		public static final String SEARCH_NEARBY_SERVICE = "http://api.transit-data.example/api/v2/route/searchNearByService";

		public static final String ROUTE_PLAN_SEARCH = "http://api.transit-data.example/api/v2/bus/route";

	}

	public class Taxi {

		/**
		 * Longitude comes before latitude: the first argument fills lon and the second fills lat.
		 */
		public final static String GET_NEARBY_TAXI_LIST = SERVER_IP_PORT
				+ "/api/v1/taxi/getNearTaxis?lon=%s&lat=%s";
		public final static String GET_TAXI_TRACE = SERVER_IP_PORT
				+ "/api/v1//getTaxiTrace?carnum=%s";
	}

	public class Bicycle {
		public final static String getRentalInformation = SERVER_IP_PORT
				+ "/api/v1/bike/getRentalInformation";
		public final static String getAllBicycleUrl = SERVER_IP_PORT
				+ "/api/v1/poi/fetchAllBikeRenter";
		public final static String HELP = SERVER_IP_PORT
				+ "/help/bicyclehelp.html";

	}

	/**
	 * Each field here has a same-named counterpart in IntegratedServiceNow, which reaches the
	 * matching data through a single getInfo path chosen by serviceCode. None of these strings
	 * take arguments, while every counterpart does, so switching a caller between the two classes
	 * also changes how it must format the string.
	 */
	public class IntegratedService {
		public final static String GETALLREPAIRES = SERVER_IP_PORT
				+ "/api/v1/poi/getCarRepairCompany";
		public final static String GETWORKERINFO = SERVER_IP_PORT
				+ "/api/v1/workinfo/getWorkerInfo";
		public final static String GET_WORKEREXAMSCORES = SERVER_IP_PORT
				+ "/api/v1/workinfo/getWorkerExamScores";
		public final static String GETWORKERBLACKLIST = SERVER_IP_PORT
				+ "/api/v1/workinfo/getWorkerBlacklist";
		public final static String GETWORKEREXAMSITES = SERVER_IP_PORT
				+ "/api/v1/workinfo/getWorkerExamSites";

		public final static String GETDANGERSGOODSTRANSPORTCAR = SERVER_IP_PORT
				+ "/api/v1/poi/getDangersGoodsTransportCar";

		public final static String GETDANGERSGOODSTRANSPORTOWNER = SERVER_IP_PORT
				+ "/api/v1/poi/getDangersGoodsTransportOwner";

		public final static String GETWORKERTRAININGINS = SERVER_IP_PORT
				+ "/api/v1/workinfo/getWorkerTrainingInst";

		public final static String GETTRVAELRENTCAR = SERVER_IP_PORT
				+ "/api/v1/travelRentCar/getTravelRentCar";

		public final static String GETTRVAELRENTCARCOMPANY = SERVER_IP_PORT
				+ "/api/v1/travelRentCar/getTravelRentCarCompany";

	}

	/**
	 * Every template here calls the same getInfo path, where the serviceCode value chooses the
	 * query and the remaining parameters act as its filters, some fixed as empty. Only placeholder
	 * parameters receive arguments. For example, GETALLREPAIRES takes two, filling YeHuMingCheng
	 * and then xiaquxian, while JingYingXuKeZhengHao is always sent empty.
	 */
	public class IntegratedServiceNow {
		public final static String GETALLREPAIRES = SERVER_IP_PORT
				+ "/api/v1/comprehensiveService/getInfo?serviceCode=Q0201002&YeHuMingCheng=%s&JingYingXuKeZhengHao=&xiaquxian=%s";
		public final static String GETWORKERINFO = SERVER_IP_PORT
				+ "/api/v1/comprehensiveService/getInfo?serviceCode=Q0203001&CongYeZiGeZhengHao=&ShenFenZhengHaoMa=%s";
		public final static String GET_WORKEREXAMSCORES = SERVER_IP_PORT
				+ "/api/v1/comprehensiveService/getInfo?serviceCode=Q0203002&ZhunKaoZhengHao=%s";
		public final static String GETWORKERBLACKLIST = SERVER_IP_PORT
				+ "/api/v1/comprehensiveService/getInfo?serviceCode=Q0203003&ShenFenZhengHaoMa=%s";
		/**
		 * Takes two arguments, filling XiaQuShi first and xiaquxian second.
		 */
		public final static String GETWORKEREXAMSITES = SERVER_IP_PORT
				+ "/api/v1/comprehensiveService/getInfo?serviceCode=Q0203004&XiaQuShi=%s&xiaquxian=%s";

		public final static String GETDANGERSGOODSTRANSPORTCAR = SERVER_IP_PORT
				+ "/api/v1/comprehensiveService/getInfo?serviceCode=Q0202002&ChePaiHao=%s&DaoLuYunShuZhengHao=&YeHuMingCheng=&zhuangtai=";

		public final static String GETDANGERSGOODSTRANSPORTOWNER = SERVER_IP_PORT
				+ "/api/v1/comprehensiveService/getInfo?serviceCode=Q0201003&jingyingxukezhenghao=&yehumingcheng=%s&zhuangtai=&xiaquxian=%s";

		public final static String GETWORKERTRAININGINS = SERVER_IP_PORT
				+ "/api/v1/comprehensiveService/getInfo?serviceCode=Q0203006&YeHuMingCheng=%s&TongXinDiZhi=&LianXiDianHua=&JingYingFanWei=";

		public final static String GETTRVAELRENTCAR = SERVER_IP_PORT
				+ "/api/v1/comprehensiveService/getInfo?serviceCode=Q0202001&ChePaiHao=%s";

		public final static String GETTRVAELRENTCARCOMPANY = SERVER_IP_PORT
				+ "/api/v1/comprehensiveService/getInfo?serviceCode=Q0201001&YeHuMingCheng=%s&JingYingXuKeZhengHao=&xiaquxian=%s";

	}

	/**
	 * Each template here takes at most one argument, and three of them take none.
	 */
	public class DrivingTraining {
		public final static String GETDRIVINGSCHOOL = SERVER_IP_PORT
				+ "/api/v1/poi/getDrivingSchool?corpName=%s";
		public final static String GETDRIVINGSTUDENT = SERVER_IP_PORT
				+ "/api/v1/poi/getDrivingStudent";
		public final static String getTrainProcess = SERVER_IP_PORT
				+ "/api/v1/poi/getTrainProcess";
		public final static String GETCORPVEHICLE = SERVER_IP_PORT
				+ "/api/v1/poi/getCorpVehicle?plateNum=%s";

		public final static String GETCORPEMPLOYEE = SERVER_IP_PORT
				+ "/api/v1/poi/getCorpEmployee?name=%s";

	}

	/**
	 * The school, vehicle and employee templates go through the getInfo path, while
	 * GETDRIVINGSTUDENT and getTrainProcess hold the same strings as in DrivingTraining.
	 */
	public class DrivingTrainingNow {
		public final static String GETDRIVINGSCHOOL = SERVER_IP_PORT
				+ "/api/v1/comprehensiveService/getInfo?serviceCode=Q0201004&YeHuMingCheng=%s&xiaquxian=%s&jingyingxukezhenghao=";
		public final static String GETDRIVINGSTUDENT = SERVER_IP_PORT
				+ "/api/v1/poi/getDrivingStudent";
		public final static String getTrainProcess = SERVER_IP_PORT
				+ "/api/v1/poi/getTrainProcess";
		public final static String GETCORPVEHICLE = SERVER_IP_PORT
				+ "/api/v1/comprehensiveService/getInfo?serviceCode=Q0201006&ChePaiHao=%s";
		/**
		 * The single argument fills XingMing, and ShenFenZhengHaoMa is sent empty.
		 */
		public final static String GETCORPEMPLOYEE = SERVER_IP_PORT
				+ "/api/v1/comprehensiveService/getInfo?serviceCode=Q0201005&ShenFenZhengHaoMa=&XingMing=%s";

	}

	public class Statistics {

		/**
		 * Takes seven arguments in order: module name, longitude, latitude, device id, terminal
		 * model, OS version and app version. The two %f slots need a float or double, because
		 * passing an integer or a string there throws IllegalFormatConversionException. Without an
		 * explicit locale, %f renders six decimal places using the default locale's decimal
		 * separator.
		 */
		public final static String INSER_STATISTICS = SERVER_IP_PORT
				+ "/api/v1/network/InsertStatistics?moduleName=%s&lon=%f&lat=%f&type=android&deviceId=%s&terminal_model=%s&os_version=%s&app_version=%s";

	}

	public class SelfDriver {

		public final static String GET_FEEDBACK = SERVER_IP_PORT
				+ "/api/v1//w_feedback/getfeedback";
		public final static String POST_FEEDBACK = SERVER_IP_PORT
				+ "/api/v1//w_feedback/feedbackb";

	}

	public class InterCity {

		/**
		 * NOTICE and NOTICE_DETAIL use the same servlet but different parameter names, Type and
		 * paramType, so they are not interchangeable.
		 */
		public final static String NOTICE = SERVER_IP_PORT
				+ "/api/v1/ITAMS/servlet/IOParamServlet?Type=%s";
		public final static String NOTICE_DETAIL = SERVER_IP_PORT
				+ "/api/v1/ITAMS/servlet/IOParamServlet?paramType=%s";
		public final static String fetchStationByAirport = SERVER_IP_PORT
				+ "/api/v1/airportTerminal/fetchStationByAirport";
		// 飞机
		public final static String FETCH_AIRPORT_CITY = SERVER_IP_PORT
				+ "/api/v1/airinfo/fetchAirportCity";
		public final static String FETCH_AIRPORT_BY_CITY_NAME = SERVER_IP_PORT
				+ "/api/v1/airinfo/fetchAirportByCityName";
		public final static String FETCH_PLAIN_DYNAMIC_BY_CODE = SERVER_IP_PORT
				+ "/api/v1/airinfo/fetchPlainDynamicByCode";

		/**
		 * Takes two arguments, city then isticket. This address and the next two are on other
		 * hosts, and SUBMIT_ORDER also names its own port.
		 */
		public final static String GET_STATION_OF_CITY = "http://api.transit-data.example/api/v2/schedule/getStationOfCity?city=%s&isticket=%s";
		public final static String GET_VERIFY_CODE = "http://api.transit-data.example/api/v2/ticket/getVerifyCode";
		public final static String SUBMIT_ORDER = "http://ticket-gateway.example:7443//JTZSAPIServer/JTZSAPIServer/index.php?/upmp/purchase";

		public final static String FETCH_TRAIN_LINE = SERVER_IP_PORT
				+ "/api/v1/train/fetchTrainLine";

		// 火车
		public final static String FETCH_TRAIN_BY_CITY_NAME = SERVER_IP_PORT
				+ "/api/v1/cityRail/getCityRail";
		/**
		 * Takes nine arguments that must match this order exactly: endcity, seattype, startcity,
		 * stationname, transtype, startTime, endTime, date, endstation. The serviceCode is fixed
		 * in the string.
		 */
		public final static String GETCHANGKEQUERY = SERVER_IP_PORT
				+ "/api/v1/comprehensiveService/getInfo?serviceCode=Q0401001&endcity=%s&seattype=%s&startcity=%s&stationname=%s&transtype=%s&startTime=%s&endTime=%s&date=%s&endstation=%s";

		public final static String getBusStationGuestPoint = SERVER_IP_PORT
				+ "/api/v1/cityStation/getBusStationGuestPoint";
		public final static String getCity = SERVER_IP_PORT
				+ "/api/v1/cityStation/getCity";
		public final static String getStation = SERVER_IP_PORT
				+ "/api/v1/cityStation/getStation?city=%s";
		public final static String GET_TRAINCITY = SERVER_IP_PORT
				+ "/api/v1/cityRail/getStation";
		// 船舶
		public final static String GET_PORT_CODE = "http://api.transit-data.example/api/v2/ship/getPortCode";
		/**
		 * Same path name as GET_PORT_CODE above, but served by the main server rather than the
		 * external host.
		 */
		public final static String GET_SHIP_PORT_INFO = SERVER_IP_PORT
				+ "/api/v1/ship/getPortCode";
		public final static String GET_SHIP_INFO = SERVER_IP_PORT
				+ "/api/v1//ship/getShip";

	}

	/**
	 * VIDEO and NEAR_PARKlOT_LIST hold the same strings as PublicTransport.VIDEO and
	 * PublicTransport.SORT.
	 */
	public class RoadState {
		public final static String VIDEO = SERVER_IP_PORT
				+ "/api/v1/ITAMS/servlet/FileInfoServlet?type=%s";
		/**
		 * The session id is placed as a path parameter before the query, and the string ends with
		 * a question mark so the caller can append query parameters directly.
		 */
		public final static String NEAR_PARKlOT_LIST = SERVER_IP_PORT
				+ "/api/v1/ITAMS/servlet/MediaClassServlet;jsessionid=%s?";
	}

}
