/*
 * Looks up one driving instructor by Chinese name and shows the fields of that record. The search
 * button's listener checks the trimmed name, opens a progress dialog and sends a GET request whose
 * reply goes to the inner CallBack. On success, CallBack checks the status, converts the XML in
 * data to JSON, reads root.data.JiaoLianYuan and fills six text views before showing the content
 * area. On a failed request, a non-OK status or any parsing error, it hides that area and shows a
 * no-result toast. The progress dialog is closed on each of these paths.
 */
package com.bribevel.toh;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bribevel.toh.base.manager.FinalHttpManager;
import com.bribevel.toh.base.util.DialogHelper;
import com.bribevel.toh.base.util.XmlUtil;
import com.bribevel.toh.base.widget.toolbar.BaseTitleActivity;
import com.bribevel.toh.bean.JiaoLianYuan;

import java.util.Locale;

import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONObject;

/**
 * 教练员查询
 */
public class CoachSearchActivity extends BaseTitleActivity {
    /**
     * Matches only characters from U+4E00 to U+9FA5. The * also accepts the empty string, which
     * the listener rejects separately; for example, 张三 passes, while a Latin name or a name with
     * an inner space fails.
     */
    String chineseNamePattern = "^[\u4e00-\u9fa5]*$";
    TextView tvXingMing;
    TextView tvZhunJiaoCheXing;
    TextView tvFaZhengRiQi;
    TextView tvGongZuoDanWeiLianXiDianHua;
    TextView tvZhunJiaoCheXingJianCheng;
    TextView tvFuWuDanWeiMingCheng;
    EditText etSearch;
    Button btnSearch;
    LinearLayout llContent;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coach_search);
        setTitle("教练员查询");
        init();
    }

    private void init() {
        llContent = (LinearLayout) findViewById(R.id.llContent);
        tvXingMing = (TextView) findViewById(R.id.XingMing);
        tvZhunJiaoCheXing = (TextView) findViewById(R.id.ZhunJiaoCheXing);
        tvFaZhengRiQi = (TextView) findViewById(R.id.FaZhengRiQi);
        tvGongZuoDanWeiLianXiDianHua = (TextView) findViewById(R.id.GongZuoDanWeiLianXiDianHua);
        tvZhunJiaoCheXingJianCheng = (TextView) findViewById(R.id.ZhunJiaoCheXingJianCheng);
        tvFuWuDanWeiMingCheng = (TextView) findViewById(R.id.FuWuDanWeiMingCheng);
        etSearch = (EditText) findViewById(R.id.etSearch);
        btnSearch = (Button) findViewById(R.id.btnSearch);
        // The listener is a field initializer, so it already exists when init runs during
        // onCreate.
        btnSearch.setOnClickListener(onClickListener);
    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            String name = etSearch.getText().toString().trim();
            // Both checks must pass: the name must be non-empty and consist only of characters
            // allowed by chineseNamePattern.
            if (!TextUtils.isEmpty(name) && name.matches(chineseNamePattern)) {
                DialogHelper.showProgressDialog(CoachSearchActivity.this, "正在查询...");
                String url = "https://service.example:10009//api/v1/comprehensiveService/getInfo?serviceCode=Q0201005&ShenFenZhengHaoMa=&XingMing=%s";
                // The checked name fills the XingMing parameter, and the ShenFenZhengHaoMa
                // parameter is sent empty.
                FinalHttpManager.FinalHttpForGet(String.format(url, name), new CallBack());
            } else {
                Toast.makeText(CoachSearchActivity.this, "请正确输入教练员名称", Toast.LENGTH_LONG)
                        .show();
            }
        }
    };

    class CallBack extends AjaxCallBack<String> {
        @Override
        public void onFailure(Throwable t, int errorNo,
                              String strMsg) {
            // The base failure handling runs first; then the content area is hidden and the dialog
            // closed, the same as on the non-OK path of onSuccess.
            super.onFailure(t, errorNo, strMsg);
            llContent.setVisibility(View.GONE);
            DialogHelper.closeProgressDialog();
            Toast.makeText(CoachSearchActivity.this, "没有查询到结果", Toast.LENGTH_LONG)
                    .show();
        }

        @Override
        public void onSuccess(String result) {
            try {
                JSONObject resultJsonObject = new JSONObject(result);
                // Upper-casing makes the comparison ignore case, so ok, Ok and OK are all
                // accepted. A missing status field throws and lands in the catch block.
                String status = resultJsonObject.getString("status").toUpperCase(Locale.getDefault());
                if ("OK".equals(status)) {
                    // The data field holds XML text. It is converted to JSON text and parsed again
                    // to reach root.data.JiaoLianYuan.
                    String resultJson = (XmlUtil.xmlJSON(resultJsonObject.getString("data")));
                    Log.i("XML转JSon", String.valueOf(resultJson));
                    JSONObject jsonObject = new JSONObject(resultJson);
                    JSONObject jsonObjectRoot = jsonObject.getJSONObject("root");
                    JSONObject jsonObjectdata = jsonObjectRoot.getJSONObject("data");
                    JSONObject jiaoLianYuanJSONObject = jsonObjectdata.getJSONObject("JiaoLianYuan");
                    // All seven fields are read before any view changes, so a missing field throws
                    // before the screen is touched and no half-filled record is shown.
                    String FaZhengRiQi = jiaoLianYuanJSONObject.getString("FaZhengRiQi");
                    String FuWuDanWeiMingCheng = jiaoLianYuanJSONObject.getString("FuWuDanWeiMingCheng");
                    String GongZuoDanWeiLianXiDianHua = jiaoLianYuanJSONObject.getString("GongZuoDanWeiLianXiDianHua");
                    String ShenFenZhengHaoMa = jiaoLianYuanJSONObject.getString("ShenFenZhengHaoMa");
                    String XingMing = jiaoLianYuanJSONObject.getString("XingMing");
                    String ZhunJiaoCheXing = jiaoLianYuanJSONObject.getString("ZhunJiaoCheXing");
                    String ZhunJiaoCheXingJianCheng = jiaoLianYuanJSONObject.getString("ZhunJiaoCheXingJianCheng");
                    JiaoLianYuan jiaoLianYuan = new JiaoLianYuan();
                    jiaoLianYuan.setFaZhengRiQi(FaZhengRiQi);
                    jiaoLianYuan.setFuWuDanWeiMingCheng(FuWuDanWeiMingCheng);
                    jiaoLianYuan.setGongZuoDanWeiLianXiDianHua(GongZuoDanWeiLianXiDianHua);
                    jiaoLianYuan.setShenFenZhengHaoMa(ShenFenZhengHaoMa);
                    jiaoLianYuan.setXingMing(XingMing);
                    jiaoLianYuan.setZhunJiaoCheXing(ZhunJiaoCheXing);
                    jiaoLianYuan.setZhunJiaoCheXingJianCheng(ZhunJiaoCheXingJianCheng);
                    // Six of the values are shown; ShenFenZhengHaoMa is kept only in the bean.
                    tvXingMing.setText(XingMing);
                    tvZhunJiaoCheXing.setText(ZhunJiaoCheXing);
                    tvFaZhengRiQi.setText(FaZhengRiQi);
                    tvGongZuoDanWeiLianXiDianHua.setText(GongZuoDanWeiLianXiDianHua);
                    tvZhunJiaoCheXingJianCheng.setText(ZhunJiaoCheXingJianCheng);
                    tvFuWuDanWeiMingCheng.setText(FuWuDanWeiMingCheng);
                    llContent.setVisibility(View.VISIBLE);
                } else {
                    llContent.setVisibility(View.GONE);
                    Toast.makeText(CoachSearchActivity.this, "没有查询到结果", Toast.LENGTH_LONG)
                            .show();
                }
                // Closes the dialog for both the OK and non-OK branches. Exceptions skip this
                // line, so the catch block closes the dialog as well.
                DialogHelper.closeProgressDialog();
            } catch (Exception ex) {
                // Like the non-OK branch, a parse error hides the content area.
                llContent.setVisibility(View.GONE);
                DialogHelper.closeProgressDialog();
                ex.printStackTrace();
                Toast.makeText(CoachSearchActivity.this, "没有查询到结果", Toast.LENGTH_LONG)
                        .show();
            }
        }
    }
}
