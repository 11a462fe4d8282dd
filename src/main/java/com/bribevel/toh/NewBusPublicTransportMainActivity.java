/*
 * Runs the bus-travel home screen: a search field with an autocomplete list and a history popup, a
 * voice dialog that fills that field, a button to the transfer screen, and two stacked panels over
 * a map that slide down and back. The location service is started in onCreate and stopped in
 * onDestroy. Picking a station or a line, from either the autocomplete list or the history popup,
 * saves the record through the shared DatabaseManager and opens the station or line detail screen
 * with the record's name and code. The history popup is built on first use and reused, and it
 * appears only while saved history exists.
 */
package com.bribevel.toh;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.baidu.location.LocationClient;
import com.bribevel.toh.adapter.BusSearchAutoCompeleteAdapter;
import com.bribevel.toh.adapter.BusSearchNewAdapter;
import com.bribevel.toh.base.widget.toolbar.BaseTitleActivity;
import com.bribevel.toh.base.widget.voice.OnVoiceRecognizeListener;
import com.bribevel.toh.base.widget.voice.VoiceDialog;
import com.bribevel.toh.bean.BusSearchRecord;
import com.bribevel.toh.database.DatabaseManager;
import com.bribevel.toh.fragment.MapFragment;
import com.bribevel.toh.fragment.MyWatchlistFragment;
import com.bribevel.toh.fragment.NearbyBusFragment;
import com.bribevel.toh.service.LocateService;
import com.bribevel.toh.util.LogUtils;

import java.util.List;

@SuppressLint("Override")
public class NewBusPublicTransportMainActivity extends BaseTitleActivity
        implements OnClickListener {

    public static final String REFRESH_BUS_LINE = "refreshBusLine";
    public static final String REFRESH_TRANSFER_PLAN_RECORD = "refreshTransferPlanRecord";
    /**
     * One DatabaseManager serves both item listeners and the popup, so each selection written here
     * is read back the next time the popup loads history.
     */
    private final DatabaseManager dbManager = new DatabaseManager();
    private ImageButton ibBack;
    AutoCompleteTextView etEnd;
    private ImageButton btnVoiceSearch;
    LinearLayout llchaxun;
    private AutoCompleteTextView txtInfo;
    EditText etStart;
    Button transfersearch;
    LinearLayout llSearchBar;
    LinearLayout transfer;
    public final int BUS_STATION = 2;
    public final int BUS_LINE = 1;
    public int CURRENT_SEARCH = BUS_LINE;
    private VoiceDialog voiceDialog;
    BusSearchAutoCompeleteAdapter autoCompleteAdapter;
    private BusSearchNewAdapter searchresultadapter;
    private PopupWindow window;
    private View v_Anime;
    private LinearLayout fragmentBottom;
    /**
     * True while the panels sit in their resting position; vertical_anime reads it to pick the
     * slide direction and flips it as soon as an animation starts, not when it ends.
     */
    private boolean anime_jilu=true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_bus_public_transport_main);
        setTitle("公交出行");
        Intent intent = new Intent(this, LocateService.class);
        startService(intent); // 开启定位服务
        // Views must exist before initFragment adds fragments into the LinearLayout1 container. A
        // recreated screen gets its fragments back from the manager.
        initView();
        if (savedInstanceState == null) {
            initFragment();
        }
    }

    /**
     * Looks up the views and wires their listeners; the activity's own onClick handles the back
     * button, the search field and the voice button, while the slide handle and the transfer
     * button get their own listeners.
     */
    public void initView() {
        // 搜索设置
        llchaxun = (LinearLayout) findViewById(R.id.llchaxun);
        txtInfo = (AutoCompleteTextView) findViewById(R.id.txtInfo);

        llSearchBar = (LinearLayout) findViewById(R.id.llSearchBar1);
        ibBack = (ImageButton) findViewById(R.id.ibBack);

        fragmentBottom= (LinearLayout)findViewById(R.id.LinearLayout1);


        btnVoiceSearch = (ImageButton) findViewById(R.id.btnVoiceSearch);
        btnVoiceSearch.setOnClickListener(this);

        ibBack.setOnClickListener(this);
        txtInfo.setOnClickListener(this);

        txtInfo.setOnItemClickListener(queryOnItemClick);
        // The dropdown and queryOnItemClick share this adapter, so the position passed to a click
        // indexes into it.
        autoCompleteAdapter = new BusSearchAutoCompeleteAdapter(this, 1);
        txtInfo.setAdapter(autoCompleteAdapter);
        v_Anime = findViewById(R.id.v_Anime);

        v_Anime.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                vertical_anime();
            }
        });

        // The dialog is created once and reused; a recognized phrase goes to VoiceRecognize, which
        // writes it into txtInfo.
        voiceDialog = new VoiceDialog(this);
        voiceDialog.setTip(R.string.vocice_tips_bus);
        voiceDialog.setOnVoiceRecognizeListener(new VoiceRecognize());

        // The watcher reopens the history popup whenever the field becomes empty.
        txtInfo.addTextChangedListener(mTextWatcher);

        /**
         * 换乘功能
         */
        ImageButton ibTransfer = (ImageButton) findViewById(R.id.ibTransfer);
        ibTransfer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(
                        NewBusPublicTransportMainActivity.this,
                        BusTransportActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * 多Fragment显示
     */
    public void initFragment() {
        FragmentTransaction tr = getSupportFragmentManager()
                .beginTransaction();
        NearbyBusFragment near = new NearbyBusFragment();
        MyWatchlistFragment watch = new MyWatchlistFragment();
        // Both panels go into the same container in one transaction, so they stack inside one
        // LinearLayout, and the map goes under them; the tags let them be looked up later.
        tr.add(R.id.LinearLayout1, near, "near");
        tr.add(R.id.LinearLayout1, watch, "watch");
        tr.add(R.id.flMap, new MapFragment(), "map");
        tr.commit();
    }

    /**
     * Fragment动画
     */
    protected void vertical_anime() {


        // Slide distance is the container height minus the handle height minus 20 pixels, measured
        // on every call so it follows the current layout; for example, a 600-pixel container with
        // a 40-pixel handle slides by 540.
        int yidong=fragmentBottom.getHeight()-v_Anime.getHeight()-20;
        // From rest the value runs from 0 to the distance over 400 ms, otherwise from the distance
        // back to 0; each frame applies the same value to both views so they move together.
        if(anime_jilu){
            ValueAnimator animator=ValueAnimator.ofFloat(0,yidong);
            animator.setTarget(fragmentBottom);
            animator.setTarget(v_Anime);
            animator.setDuration(400).start();
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    fragmentBottom.setTranslationY((Float)animation.getAnimatedValue());
                    v_Anime.setTranslationY((Float)animation.getAnimatedValue());
                }
            });
            anime_jilu=false;
        }else{
            ValueAnimator animator=ValueAnimator.ofFloat(yidong,0);
            animator.setTarget(fragmentBottom);
            animator.setTarget(v_Anime);
            animator.setDuration(400).start();
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    fragmentBottom.setTranslationY((Float)animation.getAnimatedValue());
                    v_Anime.setTranslationY((Float)animation.getAnimatedValue());
                }
            });
            anime_jilu=true;
        }

    }
    /**
     * Each branch compares the clicked view's id, so only the matching action runs for a given
     * view.
     */
    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.ibBack) {
            finish();
        }
        // Tapping the search field drops the history popup below it.
        if (viewId == R.id.txtInfo) {
            showPopwindow(view);
        }

        if (R.id.btnVoiceSearch == viewId) {
            voiceDialog.show();
        }
    }

    /**
     * Handles a pick from the autocomplete dropdown: the name is put in the field with the cursor
     * at its end, then a station or line record is stored and its detail screen opened, while any
     * other type only changes the text.
     */
    OnItemClickListener queryOnItemClick = new OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                                long id) {
            if (autoCompleteAdapter != null) {
                BusSearchRecord record = (BusSearchRecord) autoCompleteAdapter.getItem(position);
                txtInfo.setText(record.getName());
                txtInfo.setSelection(txtInfo.getText().toString().length());

                switch (record.getType()) {
                    case BusSearchRecord.TYPE_STATION:
                        dbManager.addBusSearchRecord(record);
                        String queryStationName = record.getName();
                        String stationcode = record.getStcode();
                        // The station screen receives the name plus the record's code under both
                        // "stationId" and "stcode".
                        Intent intent = new Intent(
                                NewBusPublicTransportMainActivity.this,
                                BusStationActivity.class);
                        intent.putExtra("stationName", queryStationName);
                        intent.putExtra("stationId", record.getStcode());
                        intent.putExtra("stcode", stationcode);
                        startActivity(intent);
                        break;
                    case BusSearchRecord.TYPE_LINE:
                        dbManager.addBusSearchRecord(record);
                        // The line screen receives the line name and the record's code as
                        // "lineId".
                        Intent lineIntent = new Intent(NewBusPublicTransportMainActivity.this, LineDetailActivity.class);
                        lineIntent.putExtra("lineName", record.getName());
                        lineIntent.putExtra("lineId", record.getStcode());
                        startActivity(lineIntent);
                        break;
                    default:
                        break;
                }
            }
        }
    };

    /**
     * onTextChanged checks the whole text, so deleting the last character (or setting empty text)
     * brings the history popup back.
     */
    TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (TextUtils.isEmpty(s.toString())) {
                showPopwindow(txtInfo);
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * Focuses the search field and replaces its text with the recognized phrase, cursor at the
     * end; setting the text also runs mTextWatcher.
     */
    private class VoiceRecognize implements OnVoiceRecognizeListener {
        @Override
        public void onSucceed(String result) {
            txtInfo.requestFocus();
            txtInfo.setText(result.toString());
            txtInfo.setSelection(txtInfo.getText().length());
        }

    }

    /**
     * Builds the popup and its list on the first call only, then on every call reloads history
     * from dbManager and shows it 3 pixels below the given view, or dismisses it when history is
     * empty.
     */
    private void showPopwindow(View parent) {
        if (window == null) {
            View v = LayoutInflater.from(this).inflate(R.layout.myspinnerpopview, null);
            v.setBackgroundColor(getResources().getColor(R.color.white));
            ListView mListView = (ListView) v.findViewById(R.id.title_list);
            searchresultadapter = new BusSearchNewAdapter(this, -1);
            mListView.setAdapter(searchresultadapter);
            mListView.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view,
                                        int position, long id) {
                    // Same handling as queryOnItemClick, but records come from the history adapter
                    // and the popup is dismissed after the next screen starts.
                    BusSearchRecord record = searchresultadapter.getItem(position);
                    LogUtils.i("record==" + record.toString());
                    switch (record.getType()) {
                        case BusSearchRecord.TYPE_STATION:
                            dbManager.addBusSearchRecord(record);
                            String queryStationName = searchresultadapter.getItem(position).getName();
                            String stationcode = searchresultadapter.getItem(position).getStcode();
                            Intent intent = new Intent(
                                    NewBusPublicTransportMainActivity.this,
                                    BusStationActivity.class);
                            intent.putExtra("stationName", queryStationName);
                            intent.putExtra("stationId", record.getStcode());
                            intent.putExtra("stcode", stationcode);
                            startActivity(intent);
                            window.dismiss();
                            break;
                        case BusSearchRecord.TYPE_LINE:
                            dbManager.addBusSearchRecord(record);
                            Intent lineIntent = new Intent(NewBusPublicTransportMainActivity.this, LineDetailActivity.class);
                            lineIntent.putExtra("lineName", record.getName());
                            LogUtils.i("getStcode==" + record.getStcode());
                            lineIntent.putExtra("lineId", record.getStcode());
                            startActivity(lineIntent);
                            window.dismiss();
                            break;
                        default:
                            break;
                    }
                }
            });
            // The width is taken from the parent at the first call and kept for later calls; the
            // focusable argument here is overridden by setFocusable(false) before each showing.
            window = new PopupWindow(v, parent.getWidth(), LayoutParams.WRAP_CONTENT, true);
        }
        // History is read fresh on each call, so records saved by earlier selections appear the
        // next time.
        List<BusSearchRecord> searcList = dbManager.getBusSearchHistories();
        LogUtils.i("searcList==" + searcList.toString());
        if (searcList != null && searcList.size() > 0) {
            // Clearing before adding replaces the list instead of appending duplicates.
            searchresultadapter.clear();
            searchresultadapter.addAll(searcList);
            // A background drawable together with outside-touchable lets a tap outside the popup
            // close it.
            window.setBackgroundDrawable(new BitmapDrawable());
            // Keeping the popup unfocusable leaves input focus and the keyboard with the search
            // field; update applies these flags even if the window is already showing.
            window.setFocusable(false);
            window.setTouchable(true);
            window.setOutsideTouchable(true);
            window.update();
            window.showAsDropDown(parent, 0, 3);
            parent.requestFocus();
        } else {
            window.dismiss();
        }
    }

    LocationClient mLocClient;
    String mylocationcity;
    String mylocationAddrStreet;


    /**
     * Stops the service started in onCreate and dismisses a showing popup so it does not outlive
     * the activity's window.
     */
    @Override
    protected void onDestroy() {
        Intent intent = new Intent(this, LocateService.class);
        stopService(intent);
        if (window != null && window.isShowing()) {
            window.dismiss();
        }
        super.onDestroy();
    }
}
