/*
 * Checks whether the server offers a newer build than the installed one and, if so, offers to
 * download and install it. The caller passes the server response to update, which reads the
 * installed version code into nowVer and the server's into serverVer and compares them. When the
 * server is newer, the dialog's download button calls downApk, which saves the package to external
 * storage. Once the download succeeds, openFile runs hasSameSignature on it and only then starts
 * the installer. When the installed build is already current, update shows a toast instead of the
 * dialog.
 */
package com.bribevel.toh.activity.notice;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;
import android.widget.CheckBox;
import android.widget.Toast;

import com.koushikdutta.async.future.FutureCallback;
import com.bribevel.toh.base.service.BaseDataNotify;
import com.bribevel.toh.base.util.DialogHelper;
import com.bribevel.toh.base.util.LogUtil;
import com.bribevel.toh.base.util.ObjectUtil;
import com.bribevel.toh.manager.HttpManager;

import java.io.File;
import java.util.Arrays;
import java.util.concurrent.CancellationException;

import org.json.JSONArray;
import org.json.JSONObject;

public class AppUpdataFromMoreNotice extends BaseDataNotify{

	CheckBox checkbox;
	SharedPreferences sp;
	int serverVer;
	private int nowVer = 0;
	File downloadedFile;

	public AppUpdataFromMoreNotice(Context context) {
		super(context);

	}



	/**
	 * Expects result to hold a "data" array whose first element has "downloadlink" and "version".
	 * Any problem reading it lands in the catch and is only logged, with nothing shown to the
	 * user. An empty array makes jsonObject null, and that also ends there. A null result only
	 * refreshes nowVer.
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
			
				// For example, installed 12 against server "13" shows the dialog. Installed 13
				// against "13" falls to the up-to-date toast.
				if (nowVer < serverVer) {
					// ---检测到新版本弹出---
					AlertDialog.Builder dialog = new AlertDialog.Builder(context)
							.setTitle("提示")
							.setMessage("检测到新版本，是否下载？")
							.setPositiveButton("立即下载",
									new DialogInterface.OnClickListener() {
										@Override
										public void onClick(
												DialogInterface dialog,
												int which) {
											// ---取对应版本的url地址下载----
											if (urlString.equals("")) {
												// An empty download link gets an error toast instead
												// of a download. The dialog is dismissed either way.
												DialogHelper.showTost(activity,
														"链接错误");
											} else {
												downApk(urlString);						
											}
											dialog.dismiss();
										}
									}).setNegativeButton("取消",
											new DialogInterface.OnClickListener() {
						
												@Override
												public void onClick(
														DialogInterface dialog,
														int which) {
						
													dialog.dismiss();
												}
											});
					dialog.show();
			
				}else {
					DialogHelper.showTost(activity, "恭喜你打开的是最新版本 ");
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			LogUtil.e(e.toString());
		}
	}

	

	/**
	 * When external storage is emulated, the package is downloaded in-app to a fixed file name at
	 * the storage root, so each download reuses the same path. Otherwise the URL is handed to
	 * whatever app handles ACTION_VIEW for it.
	 */
	@SuppressLint("NewApi")
	public void downApk(String url) {

		if(Environment.isExternalStorageEmulated()){
			DialogHelper.showTost(activity, "开始下载");
			String filename = Environment.getExternalStorageDirectory()
					.getAbsolutePath() + "/" + "zhongshanApp.apk";
			File file = new File(filename);
			HttpManager http = new HttpManager(activity);
			http.download(url, "正在下载应用程序安装包...", file, true,
					new FutureCallback<File>() {

						@Override
						@SuppressLint("CommitPrefEdits")
						public void onCompleted(Exception e, File file) {

							// A user cancellation arrives as CancellationException and ends
							// quietly. Any other error shows a failure toast.
							if (e != null) {
								boolean canceled = e instanceof CancellationException;
								if (!canceled) DialogHelper.showTost(activity, "下载失败");
							} else {
								// Kept in a field so the completed file outlives the callback.
								downloadedFile = file;
								openFile(downloadedFile); // 打开安装程序
							}
						}

					});
		}else{
			Intent fIntent = new Intent(Intent.ACTION_VIEW,Uri.parse(url));
			activity.startActivity(fIntent);
		}
	}
	/**
	 * The installer is launched only after the signature check passes. A package that fails the
	 * check is deleted and a toast is shown. Exceptions from starting the installer are shown as a
	 * toast carrying their message.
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
	 * Returns true only if the archive parses, declares the same package name as the installed
	 * app, and carries at least one signature. That signature array must also equal the installed
	 * app's element by element, in order. A missing installed package returns false.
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

	
}
