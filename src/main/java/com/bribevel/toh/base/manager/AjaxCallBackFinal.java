/*
 * Base callback for afinal GET requests whose subclasses handle onSuccess. Any failure closes the
 * shared progress dialog and shows a long "server busy" toast.
 */
package com.bribevel.toh.base.manager;

import android.content.Context;
import android.widget.Toast;

import com.bribevel.toh.base.util.DialogHelper;

import net.tsz.afinal.http.AjaxCallBack;

/**
 * 查询回调：子类处理 onSuccess；请求失败时关闭进度框并提示
 */
public class AjaxCallBackFinal extends AjaxCallBack<String> {
	private final Context context;

	public AjaxCallBackFinal(Context context) {
		this.context = context;
	}

	@Override
	public void onFailure(Throwable t, int errorNo, String strMsg) {
		super.onFailure(t, errorNo, strMsg);
		// Closes the one dialog DialogHelper keeps.
		DialogHelper.closeProgressDialog();
		Toast.makeText(context, "服务器繁忙，请稍后再试", Toast.LENGTH_LONG).show();
	}
}
