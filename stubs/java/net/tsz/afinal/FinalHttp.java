/*
 * Stand-in for afinal's FinalHttp (net.tsz.afinal): asynchronous GET and form POST whose answer
 * (as text) and progress reach the AjaxCallBack on the main thread. Addresses go through the
 * setting in ServerUrl.
 */
package net.tsz.afinal;

import android.os.Handler;
import android.os.Looper;

import com.bribevel.toh.base.http.ServerUrl;

import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class FinalHttp {

    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "FinalHttp");
        thread.setDaemon(true);
        return thread;
    });

    private final Handler main = new Handler(Looper.getMainLooper());

    public <T> void get(String url, AjaxCallBack<T> callBack) {
        send(url, null, callBack);
    }

    public <T> void post(String url, AjaxParams params, AjaxCallBack<T> callBack) {
        send(url, params == null ? "" : params.getParamString(), callBack);
    }

    private <T> void send(final String url, final String form, final AjaxCallBack<T> callBack) {
        main.post(callBack::onStart);
        EXECUTOR.execute(() -> {
            int status = 0;
            try {
                HttpURLConnection connection = (HttpURLConnection) URI.create(
                        new URI(ServerUrl.resolve(url)).toASCIIString()).toURL().openConnection();
                connection.setConnectTimeout(15000);
                connection.setReadTimeout(15000);
                if (form != null) {
                    connection.setDoOutput(true);
                    connection.setRequestMethod("POST");
                    connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                    try (OutputStream out = connection.getOutputStream()) {
                        out.write(form.getBytes(StandardCharsets.UTF_8));
                    }
                }
                status = connection.getResponseCode();
                InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream();
                final String body = read(in, connection.getContentLengthLong(), callBack);
                if (status < 300) {
                    @SuppressWarnings("unchecked")
                    T result = (T) body;
                    main.post(() -> callBack.onSuccess(result));
                } else {
                    fail(callBack, new java.io.IOException("HTTP " + status + " " + url), status, body);
                }
            } catch (Exception e) {
                fail(callBack, e, status, String.valueOf(e.getMessage()));
            }
        });
    }

    private String read(InputStream in, final long total, final AjaxCallBack<?> callBack) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        if (in != null) {
            try (InputStream input = in) {
                byte[] buffer = new byte[4096];
                long last = 0;
                for (int n; (n = input.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                    final long current = out.size();
                    long now = System.currentTimeMillis();
                    if (callBack.isProgress() && (now - last >= callBack.getRate() || current == total)) {
                        last = now;
                        main.post(() -> callBack.onLoading(total, current));
                    }
                }
            }
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    private void fail(final AjaxCallBack<?> callBack, final Throwable error, final int status, final String message) {
        main.post(() -> callBack.onFailure(error, status, message));
    }
}
