/*
 * Fetches the latest Android version record when init runs, and shows an update dialog with the
 * server's release notes. The dialog appears only if the server build is newer than the installed
 * one and newer than any version the user chose to skip. The raw response is kept in the static
 * appUpdataResult before update parses it. Downloading, checking the signature and launching the
 * installer follow the chain downApk, openFile, hasSameSignature. The installer starts only if the
 * package carries the installed app's package name and signatures. DownLoadBaiDuKey is a separate
 * path that downloads a JSON file, reads one key entry from it and toasts the value.
 */
package com.bribevel.toh.activity.notice;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.CheckBox;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.koushikdutta.async.future.FutureCallback;
import com.bribevel.toh.R;
import com.bribevel.toh.base.controller.BaseController;
import com.bribevel.toh.base.http.ServerUrl;
import com.bribevel.toh.base.util.DialogHelper;
import com.bribevel.toh.base.util.LogUtil;
import com.bribevel.toh.base.util.ObjectUtil;
import com.bribevel.toh.base.util.SharedTools;
import com.bribevel.toh.base.util.Stream2String;
import com.bribevel.toh.manager.HttpManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.Arrays;
import java.util.concurrent.CancellationException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AppUpdataNotice extends BaseController{

	CheckBox checkbox;
	int serverVer;
	private int nowVer = 0;
	File downloadedFile;
	/**
	 * Static, so the last non-null response stays reachable without an instance. It is overwritten
	 * on every successful fetch.
	 */
	public static JSONObject appUpdataResult;
	
	public AppUpdataNotice(Context context) {
		super(context);
	}
	
	@Override
	public void init() {
		
		getJSONByVolley();
	}

	/**
	 * Builds a new RequestQueue on each call. A network or parse error from Volley only prints a
	 * message, so the user sees nothing.
	 */
	private void getJSONByVolley() {

		// 通过 Volley 提供的静态方法获得一个 RequestQueue 对象
		RequestQueue requestQueue = Volley.newRequestQueue(activity);
		String JSONDataUrl = "https://transit-api.example:10009//api/v1/appversion/fetchAndroidVersion";
		JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET,
				ServerUrl.resolve(JSONDataUrl), null, new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(org.json.JSONObject response) {
						Log.e("tag", "response="+response);
						if(response!=null){
							// Stored before update runs, so it is set even if parsing later fails.
							appUpdataResult = response;
							update(response);
						}else{
							Log.i("tag", "吴新版本");
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError arg0) {
						System.out.println("sorry,Error");
					}
				});
		// 注意 ；创建好后一定要将其加入到队列
		requestQueue.add(jsonObjectRequest);
	}
	
	/**
	 * Missing keys or an empty "data" array throw inside the try and are only logged.
	 */
	public void update(JSONObject result) {
		try {

			nowVer = activity.getPackageManager().getPackageInfo(
					"com.bribevel.toh", 0).versionCode;
			if (result != null) {
				JSONArray jsonArray = result.getJSONArray("data");
				JSONObject jsonObject = (JSONObject) jsonArray.opt(0);
				final String urlString = jsonObject.getString("downloadlink");
				serverVer = ObjectUtil.Convert2Int(jsonObject
						.getString("version"));
				final String des = ObjectUtil.Convert2String(jsonObject
						.getString("des"));
				// The notes are split on the full-width period, and each piece ends with a line
				// break. For example, "A。B" becomes "A\nB\n". A trailing period adds no empty
				// line, because split drops trailing empty strings.
				StringBuffer buffer = new StringBuffer("");
				String[] s = des.split("。");
				for (int i = 0; i < s.length; i++) {
					buffer.append(s[i] + "\n");
				}

				// The dialog needs both conditions: server newer than installed, and newer than
				// the skipped version saved under "server_version" (default 1). For example,
				// installed 12 and server 14 with 14 saved shows nothing. The same case with 13
				// saved shows the dialog.
				if (nowVer < serverVer
						&& serverVer > SharedTools.getValue("server_version",
								1)) {
					// ---检测到新版本弹出(并设置比服务器版本大时才不更新)---
					checkbox = (CheckBox) LayoutInflater
							.from(activity)
							.inflate(R.layout.checkbox, null);
					AlertDialog.Builder dialog = new AlertDialog.Builder(activity)
							.setTitle("新版本提示").setView(checkbox)
							.setMessage("更新内容:\n" + buffer.toString())
							.setPositiveButton("立即下载",
									new DialogInterface.OnClickListener() {
										@Override
										public void onClick(
												DialogInterface dialog,
												int which) {
											// ---取对应版本的url地址下载----
											if (urlString.equals("")) {
												DialogHelper.showTost(activity,
														"链接错误");
											} else {
												downApk(urlString);
											}
											dialog.dismiss();
										}
									});
					dialog.setNegativeButton("取消",
									new DialogInterface.OnClickListener() {

										@Override
										public void onClick(
												DialogInterface dialog,
												int which) {
											// Ticking the box before cancelling saves serverVer.
											// That version is then suppressed until the server
											// reports a higher one.
											if (checkbox.isChecked()) {
												SharedTools.setValue(
														"server_version",
														serverVer);
											}
											dialog.dismiss();
										}
									});
					dialog.show();
				}
				return;
			}
		} catch (Exception e) {
			e.printStackTrace();
			LogUtil.e(e.toString());
		}
	}

	

	@SuppressLint("NewApi")
	public void downApk(String url) {

		// filename is final because the success callback shows it in its toast.
		if(Environment.isExternalStorageEmulated()){
			DialogHelper.showTost(activity, "开始下载");
			final String filename = Environment.getExternalStorageDirectory()
					.getAbsolutePath() + "/" + "zsjtApp.apk";
			File file = new File(filename);
			HttpManager http = new HttpManager(activity);
			http.download(url, "正在下载应用程序安装包...", file, true,
					new FutureCallback<File>() {

						@Override
						@SuppressLint("CommitPrefEdits")
						public void onCompleted(Exception e, File file) {

							if (e != null) {
								boolean canceled = e instanceof CancellationException;
								// Cancellation and failure get different toasts.
								DialogHelper.showTost(activity, canceled ? "下载已取消" : "下载失败");
							} else {
								downloadedFile = file;
								openFile(downloadedFile); // 打开安装程序
								Toast.makeText(activity, "安装包下载完毕,路径:"+filename, Toast.LENGTH_LONG).show();
							}
						}

					});
		}else{
			Intent fIntent = new Intent(Intent.ACTION_VIEW,Uri.parse(url));
			activity.startActivity(fIntent);
		}
		
	}

	/**
	 * A package whose signature check fails is deleted before any install intent is built.
	 */
	private void openFile(File file) {
		try {
			Log.e("OpenFile", file.getName());
			if (!hasSameSignature(file)) {
				file.delete();
				DialogHelper.showTost(activity, "安装包校验失败");
				return;
			}
			Intent intent = new Intent();
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.setAction(Intent.ACTION_VIEW);
			intent.setDataAndType(Uri.fromFile(file),
					"application/vnd.android.package-archive");
			activity.startActivity(intent);
		} catch (Exception e) {
			Toast.makeText(activity, e.getMessage(), 300000).show();
		}
	}

	/**
	 * Both the package name and an element-by-element equal signature array are required. A
	 * missing installed package counts as a mismatch.
	 */
	private boolean hasSameSignature(File file) {
		PackageManager pm = activity.getPackageManager();
		try {
			PackageInfo archive = pm.getPackageArchiveInfo(
					file.getAbsolutePath(), PackageManager.GET_SIGNATURES);
			PackageInfo installed = pm.getPackageInfo("com.bribevel.toh",
					PackageManager.GET_SIGNATURES);
			return archive != null && "com.bribevel.toh".equals(archive.packageName)
					&& archive.signatures != null
					&& archive.signatures.length > 0
					&& Arrays.equals(archive.signatures, installed.signatures);
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	/**
	 * Runs only when external storage is mounted and saves to a fixed file, mapkey.json. Download
	 * errors are swallowed without a message. On success it toasts the file size, reads the file
	 * into a string, parses it as JSON and toasts the one key entry.
	 */
	public void DownLoadBaiDuKey(String url){

		if (Environment.MEDIA_MOUNTED.equals(Environment
				.getExternalStorageState())) {
			String filename = Environment.getExternalStorageDirectory()
					.getAbsolutePath() + "/" + "mapkey.json";
			File file = new File(filename);
			HttpManager http = new HttpManager(activity);
			http.download(url, "正在下载验证key...", file, false,
					new FutureCallback<File>() {

						@Override
						@SuppressLint("CommitPrefEdits")
						public void onCompleted(Exception e, File file) {

							if (e != null) {
								boolean canceled = e instanceof CancellationException;
							} else {
								Toast.makeText(activity, file.length()+"", Toast.LENGTH_LONG).show();
								try{
									InputStream in = new FileInputStream(file);
									String aa = Stream2String.convertStreamToString(in);
									// The string is turned back into bytes with the platform
									// default charset. Those bytes are then decoded as gb2312
									// before JSON parsing.
									String result = new String(aa.getBytes(), "gb2312");
									JSONObject jsonObj= new JSONObject(result);
									String key  = jsonObj.getString("com.baidu.lbsapi.API_KEY");
									Toast.makeText(activity, key.toString(), Toast.LENGTH_LONG).show();
								}catch(FileNotFoundException e1){
									e1.printStackTrace();
								} catch (UnsupportedEncodingException e1) {
									e1.printStackTrace();
								} catch (JSONException e1) {
									e1.printStackTrace();
								}

							}
						}


					});
		} else {
			Toast.makeText(activity, "SD卡不存在", Toast.LENGTH_LONG).show();
		}
	}
}
