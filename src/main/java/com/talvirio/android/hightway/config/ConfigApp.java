package com.talvirio.android.hightway.config;

/** 高速路况模块的配置 */
public class ConfigApp {
	/** 统计与接口中使用的项目编号 */
	public static final String PROJECTCODE = "0044";
	/** 用户行为统计编号 */
	public static final String USERACTIONID = "07";
	/** 定位与附近高速接口的服务器 */
	public static final String UROAD_SERVER = "http://uroad.highway-api.example";
}
