/*
 * Shows the bus lines that stop at one station. onCreate builds the HTTP helper first; init then
 * binds the views, reads the station name and id from the launching Intent and attaches an empty
 * adapter; only after that does loadLineInfo query lines for that id. The success listener stores
 * the result in stationLineItems and calls refreshList, which refills the shared adapter and
 * updates the line-count text. The refresh icon swaps in a new empty adapter before querying
 * again, so the list stays blank while a reload is pending.
 */
package com.bribevel.toh;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bribevel.toh.adapter.StationLineAdapter;
import com.bribevel.toh.base.listener.DataListener;
import com.bribevel.toh.bean.StationLineItem;
import com.bribevel.toh.http.HttpManager;
import com.bribevel.toh.util.LogUtils;

import java.util.List;

import org.androidannotations.annotations.ViewById;

/**
 * 公交站点界面
 */
public class BusStationActivity extends Activity {
    /**
     * Intent extra keys for this screen. STATION_CODE is read when STATION_ID is not given.
     */
    public final static String STATION_NAME = "stationName";
    public final static String STATION_ID = "stationId";
    public final static String STATION_LATITUDE = "stationLatitude";
    public final static String STATION_LONGITUDE = "stationLongitude";
    public final static String HIDE_NEARBY = "hideNearby";
    public final static String STATION_CODE = "stcode";

    @ViewById
    protected TextView tvStationName;
    @ViewById
    protected TextView tvLineNum;
    @ViewById
    protected ListView lvLine;
    @ViewById
    protected RelativeLayout rlNearby;
    private StationLineAdapter stationLineAdapter;
    private List<StationLineItem> stationLineItems;
    private String stationId;
    private HttpManager httpManger;
    private String stationName;
    private ImageButton ibBack;
    private ImageButton ibMain;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bus_station);
        // Created before init and loadLineInfo because loadLineInfo calls it at once; creating it
        // later would leave the first query with a null helper.
        this.httpManger = new HttpManager(this);
        LogUtils.i("进入");
        init();
        // Must follow init, since the query sends stationId and the callbacks use the adapter and
        // count view that init sets up.
        loadLineInfo();
    }

    private ImageView ivRefresh;

    /**
     * 初始化界面显示
     */
    protected void init() {
        ivRefresh = (ImageView) findViewById(R.id.ivRefresh);
        ivRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fresh adapter replaces the old one so earlier rows disappear. If the reload
                // then fails, the new adapter's count is 0 and the failure path shows the no-data
                // text.
                stationLineAdapter = new StationLineAdapter(BusStationActivity.this, -1, stationName);
                lvLine.setAdapter(stationLineAdapter);
                loadLineInfo();
            }
        });

        // 跳转到首页
        ibMain = (ImageButton) findViewById(R.id.ibMain);
        ibMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mIntent = new Intent("com.bribevel.toh.MainActivity");
                startActivity(mIntent);
            }
        });

        // Bound here even though the refresh listener above uses lvLine; that listener only reads
        // the field when clicked, which is after init has finished.
        lvLine = (ListView) findViewById(R.id.lvLine);
        // 站点名称
        tvStationName = (TextView) findViewById(R.id.tvStationName);
        // 显示线路
        tvLineNum = (TextView) findViewById(R.id.tvLineNum);
        // 返回键
        ibBack = (ImageButton) findViewById(R.id.ibBack);
        ibBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        Intent intent = getIntent();
        this.stationName = intent.getStringExtra(STATION_NAME);
        // getStringExtra yields null when neither key is present, and that null is what
        // loadLineInfo then sends as the station id.
        this.stationId = intent.getStringExtra(intent.hasExtra(STATION_ID) ? STATION_ID : STATION_CODE);

        this.tvStationName.setText(stationName);
        // The list shows nothing until refreshList fills this adapter with the query result.
        this.stationLineAdapter = new StationLineAdapter(this, -1, this.stationName);
        this.lvLine.setAdapter(this.stationLineAdapter);
    }

    /**
     * 查询线路
     */
    protected void loadLineInfo() {
        LogUtils.i("stationId==" + this.stationId);
        // The callback runs later, so this method returns before any rows appear; success goes
        // through refreshList, which makes all list and count updates.
        this.httpManger.GetHuiZhouLinesByStation(this.stationId, new DataListener<List<StationLineItem>>() {
            @Override
            public void onSuccess(List<StationLineItem> data) {
                stationLineItems = data;
                refreshList();
            }

            // On failure the count text is set to match the list and a short message is shown.
            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {
                LogUtils.i("onFailure errorNo==" + errorNo + " msg==" + strMsg);
                // Only an empty adapter gets the no-data text. If rows from an earlier load are
                // still present, the list and its count text are left as they were.
                if (stationLineAdapter.getCount() == 0)
                    tvLineNum.setText(R.string.temporarily_no_data);
                Toast.makeText(BusStationActivity.this, "线路加载失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 刷新列表
     */
    protected void refreshList() {
        // Clearing first makes each successful load replace the rows rather than append to them;
        // without it, a second load into the same adapter would list every line twice.
        this.stationLineAdapter.clear();
        this.stationLineAdapter.addAll(stationLineItems);
        // The count is read back from the filled adapter: for example, 3 items give the text
        // 共3条公交线路, and an empty result gives the no-data string instead.
        int lineCount = this.stationLineAdapter.getCount();
        if (lineCount == 0)
            tvLineNum.setText(R.string.temporarily_no_data);
        else
            tvLineNum.setText(String.format("共%s条公交线路", lineCount));
    }
}
