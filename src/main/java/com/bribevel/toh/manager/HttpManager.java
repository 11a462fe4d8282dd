/*
 * Wraps Ion requests for two jobs: downloading a file to disk behind a horizontal progress dialog,
 * and fetching the latest app version and download link for a platform. download stores its Future
 * in a field so that the dialog's cancel listener can abort it. updateDB turns the JSON reply into
 * a one-entry list, or into a failure code, passed to a DataListener. The context must be an
 * Activity because the dialog is built on it.
 */
package com.bribevel.toh.manager;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Window;

import com.koushikdutta.async.future.Future;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;
import com.bribevel.toh.base.listener.DataListener;
import com.bribevel.toh.base.http.ServerUrl;
import com.bribevel.toh.base.util.LogUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class HttpManager {

    //网络错误
    public static final int NETWORK_ERROR = -1;

    public static final int STATUS_NORMAL = 0;
    /**
     * 状况不详
     **/
    public static final int NO_INFO = 5;

    private final Context context;
    /**
     * Timeout in milliseconds, passed to both Ion requests.
     */
    private final int TIMEOUT = 8000;

    public HttpManager(Context context) {
        this.context = context;
    }

    /**
     * Each overload turns a primitive into its standard decimal or true/false text, e.g. as(2.5)
     * gives "2.5".
     */
    private String as(int num) {
        return Integer.toString(num);
    }

    private String as(double num) {
        return Double.toString(num);
    }

    private String as(long num) {
        return Long.toString(num);
    }

    private String as(float num) {
        return Float.toString(num);
    }

    private String as(boolean bool) {
        return Boolean.toString(bool);
    }

    /**
     * Holds only the most recent download, so a cancel on any dialog aborts whichever request this
     * field points to at that moment.
     */
    private Future<File> future;

    public void download(String url, String message, File out, boolean isDailog, final FutureCallback<File> callback) {

        // The dialog is created and handed to Ion for progress even when isDailog is false; in
        // that case it is simply never shown.
        final ProgressDialog dialog = this.createProgressDialog(message);

        if (isDailog) {
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        }

        future = Ion.with(context).load(ServerUrl.resolve(url))
                .setTimeout(TIMEOUT)
                .progressDialog(dialog)
                .write(out)
                .setCallback(new FutureCallback<File>() {
                    @Override
                    public void onCompleted(Exception e, File file) {
                        // 下载结束，回传文件或错误
                        if (callback != null) {
                            callback.onCompleted(e, file);
                        }
                        // The result is delivered before the dialog is dismissed.
                        dialog.dismiss();
                    }
                });
    }

    private ProgressDialog createProgressDialog(String message) {
        // The cast throws ClassCastException when the context is not an Activity. A child activity
        // hosts the dialog through its parent.
        Activity activity = (Activity) this.context;
        if (activity.getParent() != null) {
            activity = activity.getParent();
        }
        ProgressDialog dialog = new ProgressDialog(activity);
        // requestFeature must come before the dialog is shown, which is why it runs straight after
        // construction.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setIndeterminate(false);
        dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        dialog.setMessage(message);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                future.cancel();
                future = null;
            }
        });

        return dialog;
    }

    public Future<String> updateDB(final String plat, final DataListener<List<Map<String, String>>> dataListener) {
        // Without a listener no request is made and null is returned.
        if (dataListener == null) {
            return null;
        }
        return Ion.with(this.context)
                .load(ServerUrl.resolve("https://service.example:10009//api/v1/appversion/getVersion"))
                .setTimeout(TIMEOUT)
                .setBodyParameter("plat", plat)
                .asString()
                .setCallback(new FutureCallback<String>() {
                    @Override
                    public void onCompleted(Exception e, String result) {
                        if (e != null) {
                            LogUtil.e(e.getMessage());
                            // Transport errors such as a timeout or no connection report
                            // NETWORK_ERROR with no data.
                            dataListener.onFailure(null, NETWORK_ERROR, null);
                        } else {
                            try {


                                List<Map<String, String>> datasList = new ArrayList<>();
                                JSONObject jsonObject = new JSONObject(result);
                                String status = jsonObject.getString("status");
                                if ("OK".equals(status)) {


                                    // Only the first element of data is used. An empty array makes
                                    // opt(0) return null; the next getString then throws, and the
                                    // catch reports NO_INFO. Example:
                                    // {"status":"OK","data":[{"version":"2.1","downloadlink":"x"}]}
                                    // yields [{version=2.1, url=x}].
                                    JSONObject versionInfo = (JSONObject) jsonObject.getJSONArray("data").opt(0);
                                    String ver = versionInfo.getString("version");
                                    String url = versionInfo.getString("downloadlink");
                                    Map<String, String> map = new HashMap<>();

                                    map.put("version", ver);
                                    map.put("url", url);
                                    datasList.add(map);

                                    dataListener.onSuccess(datasList);
                                } else {
                                    dataListener.onFailure(null, NO_INFO, null);
                                }
                            } catch (Exception e1) {
                                LogUtil.e(e1.getMessage());
                                dataListener.onFailure(null, NO_INFO, null);
                            }
                        }
                    }
                });
    }


}
