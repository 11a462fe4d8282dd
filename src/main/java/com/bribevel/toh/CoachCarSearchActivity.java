/*
 * Looks up training vehicles by plate number and lists them. The submit button calls Submit, which
 * rejects blank input with a toast and otherwise passes the trimmed text to LoadData; the keyboard
 * is hidden after every tap. LoadData shows a progress dialog and sends a GET request. Its success
 * callback converts the XML held in the reply's data field to JSON, builds JiaoLianChe items and
 * sets a new adapter on the list. Any parsing problem hides the list, closes the dialog and shows
 * a no-result toast.
 */
package com.bribevel.toh;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import com.bribevel.toh.adapter.JiaoLianCheAdapter;
import com.bribevel.toh.base.manager.AjaxCallBackFinal;
import com.bribevel.toh.base.manager.FinalHttpManager;
import com.bribevel.toh.base.util.DialogHelper;
import com.bribevel.toh.base.util.XmlUtil;
import com.bribevel.toh.base.widget.toolbar.BaseTitleActivity;
import com.bribevel.toh.bean.JiaoLianChe;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 教练车查询
 */
public class CoachCarSearchActivity extends BaseTitleActivity {

    private ListView stock_list_view_transport;
    private Button btSubmit;
    private EditText etText;
    JiaoLianCheAdapter adapter;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coach_car_search);
        setTitle("教练车查询");
        init();
    }

    private void init() {
        this.stock_list_view_transport = (ListView) findViewById(R.id.stock_list_view_transport);
        this.etText = (EditText) findViewById(R.id.etText);
        this.btSubmit = (Button) findViewById(R.id.btSubmit);
        this.btSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any exception thrown while starting the query is discarded, so the keyboard
                // below is still hidden even when Submit fails.
                try {
                    Submit();
                } catch (Exception ex) {
                }
                // Runs after every tap, whether or not the input was accepted, and uses the input
                // field's window token to close the soft keyboard.
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(etText.getWindowToken(), 0);

            }
        });
    }

    /**
     * 提交数据
     */
    @SuppressLint("ShowToast")
    public void Submit() {
        // Whitespace-only input counts as empty. The same trimmed text is what LoadData receives,
        // so surrounding spaces never reach the request.
        if (!TextUtils.isEmpty(this.etText.getText().toString().trim())) {
            LoadData(this.etText.getText().toString().trim());
        } else {
            Toast.makeText(this, "请正确输入车牌号", Toast.LENGTH_LONG).show();
        }

    }

    public void LoadData(String chepaihao) {
        // The dialog opened here is closed on both exits of the success handler below: the normal
        // end and the catch block.
        DialogHelper.showProgressDialog(this, "正在查询.....");
        // The trimmed plate text replaces %s, URL-encoded.
        String TrafficAPIUrl = "https://service.example:10009//api/v1/comprehensiveService/getInfo?serviceCode=Q0201006&ChePaiHao=%s";
        FinalHttpManager.FinalHttpForGet(String.format(TrafficAPIUrl, Uri.encode(chepaihao)), new AjaxCallBackFinal(this) {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                try {
                    JSONObject resultJsonObject = new JSONObject(t);
                    // The JSON reply carries XML as a string in its data field. XmlUtil.xmlJSON
                    // turns that string into JSON text, which is parsed again to reach root.data.
                    String eString = XmlUtil.xmlJSON(resultJsonObject.getString("data"));
                    Log.i("数据0", eString.toString());
                    JSONObject jsonObject = new JSONObject(eString);
                    JSONObject root = jsonObject.getJSONObject("root");
                    JSONObject data = root.getJSONObject("data");
                    // getInt throws if CountTotal is absent, which ends in the catch block's
                    // no-result path.
                    int CountTotal = data.getInt("CountTotal");
                    List<JiaoLianChe> list = new ArrayList<>();
                    // With more than one vehicle the code reads an array under
                    // JiaLianChes.JiaLianChe; for a count of 1 or less it reads a single object
                    // under JiaLianChe. A count of 0 with no such object makes getJSONObject
                    // throw, so that case also ends in the no-result toast.
                    if (CountTotal > 1) {
                        JSONObject JiaLianChesobj = data.getJSONObject("JiaLianChes");
                        JSONArray JiaLianChesobjArr = JiaLianChesobj.getJSONArray("JiaLianChe");
                        if (JiaLianChesobjArr.length() > 0) {
                            for (int i = 0; i < JiaLianChesobjArr.length(); i++) {
                                JSONObject JiaLianChet = JiaLianChesobjArr.getJSONObject(i);
                                String ChePaiHao = JiaLianChet.getString("ChePaiHao");
                                String ChePaiYanSe = JiaLianChet.getString("ChePaiYanSe");
                                String YeHuMingCheng = JiaLianChet.getString("YeHuMingCheng");
                                String PeiXunCheXing = JiaLianChet.getString("PeiXunCheXing");
                                JiaoLianChe jiaoLianChe = new JiaoLianChe();
                                jiaoLianChe.setChePaiHao(ChePaiHao);
                                jiaoLianChe.setChePaiYanSe(ChePaiYanSe);
                                jiaoLianChe.setPeiXunCheXing(PeiXunCheXing);
                                // Ids are 1-based positions in the reply, so the third array entry
                                // gets id 3.
                                jiaoLianChe.setId(i + 1);
                                jiaoLianChe.setYeHuMingCheng(YeHuMingCheng);
                                list.add(jiaoLianChe);
                            }
                        }

                    } else {
                        JSONObject JiaLianChesobj = data.getJSONObject("JiaLianChe");
                        String ChePaiHao = JiaLianChesobj.getString("ChePaiHao");
                        String ChePaiYanSe = JiaLianChesobj.getString("ChePaiYanSe");
                        String YeHuMingCheng = JiaLianChesobj.getString("YeHuMingCheng");
                        String PeiXunCheXing = JiaLianChesobj.getString("PeiXunCheXing");
                        JiaoLianChe jiaoLianChe = new JiaoLianChe();
                        jiaoLianChe.setChePaiHao(ChePaiHao);
                        jiaoLianChe.setChePaiYanSe(ChePaiYanSe);
                        // The single-result branch uses id 1, which matches the first id the array
                        // branch would assign.
                        jiaoLianChe.setId(1);
                        jiaoLianChe.setPeiXunCheXing(PeiXunCheXing);
                        jiaoLianChe.setYeHuMingCheng(YeHuMingCheng);
                        list.add(jiaoLianChe);
                    }
                    // A new adapter is built for each successful query, so the list shows only the
                    // latest results.
                    adapter = new JiaoLianCheAdapter(list, CoachCarSearchActivity.this);
                    stock_list_view_transport.setAdapter(adapter);
                    stock_list_view_transport.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
                                long arg3) {
                        }
                    });
                    // The list is made visible only after the adapter is set, and the catch block
                    // hides it again, so rows from an earlier search do not stay on screen after a
                    // failed parse.
                    stock_list_view_transport.setVisibility(View.VISIBLE);
                    DialogHelper.closeProgressDialog();
                } catch (Exception ex) {
                    // Reached on any JSON or conversion error, including a missing field in any
                    // single vehicle record, so one incomplete entry drops the whole result.
                    stock_list_view_transport.setVisibility(View.GONE);
                    DialogHelper.closeProgressDialog();
                    Toast.makeText(CoachCarSearchActivity.this, "没有查询到结果", Toast.LENGTH_LONG)
                            .show();
                }
            }
        });
    }
}
