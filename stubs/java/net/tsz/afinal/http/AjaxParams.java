/* Stand-in for afinal's AjaxParams (net.tsz.afinal): the form fields of a FinalHttp post. */
package net.tsz.afinal.http;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

public class AjaxParams {

    /**
     * Fields keep insertion order here; afinal's ConcurrentHashMap gives no fixed order.
     */
    private final Map<String, String> params = new LinkedHashMap<String, String>();

    public void put(String key, String value) {
        if (key != null && value != null) {
            params.put(key, value);
        }
    }

    /** The fields as an application/x-www-form-urlencoded body. */
    public String getParamString() {
        StringBuilder form = new StringBuilder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            if (form.length() > 0) {
                form.append('&');
            }
            form.append(URLEncoder.encode(param.getKey(), StandardCharsets.UTF_8)).append('=')
                    .append(URLEncoder.encode(param.getValue(), StandardCharsets.UTF_8));
        }
        return form.toString();
    }
}
