/*
 * Drives the notice screen's header: it shows the top notice fetched from the server, opens
 * WeiboActivity, and runs a right-side slide drawer whose list launches the feedback, terms,
 * about, version and settings pages. The constructor builds the drawer and registers a broadcast
 * receiver, so the views it looks up must already be in the activity's layout. init then tints the
 * header bar, starts the notice fetch and wires the Weibo button. The drawer lives in a static
 * field that each new instance replaces, and both the receiver and the settings button toggle it.
 */
package com.bribevel.toh.controller.notice;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;
import com.navdrawer.SimpleSideDrawer;
import com.bribevel.toh.AboutActivity;
import com.bribevel.toh.FeedBackActivity;
import com.bribevel.toh.R;
import com.bribevel.toh.SettingActivity;
import com.bribevel.toh.TermActivity;
import com.bribevel.toh.VersionActivity;
import com.bribevel.toh.WeiboActivity;
import com.bribevel.toh.adapter.MainRightItemAdapter;
import com.bribevel.toh.base.App;
import com.bribevel.toh.base.controller.BaseController;
import com.bribevel.toh.base.http.ServerUrl;
import com.bribevel.toh.common.ServeUrl;
import com.bribevel.toh.manager.FinalHttpManager;
import com.bribevel.toh.service.notice.TopNoticeDataNotify;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

/*
通知通告controller
 */
public class NoticeController extends BaseController {


    private LinearLayout ll1;

    /**
     * Read once from shared preferences in Slidinglayout; true switches both the settings button
     * and the menu adapter to their feedback-count variants.
     */
    Boolean ishasfeedback;
    private ImageButton btnWeibo;
    /**
     * Static, so the receiver and any other code see the drawer of the most recently built
     * controller.
     */
    public static SimpleSideDrawer mNav;


    private ListView mListView = null;//设置按钮点击后出现选项的列表控件
    private MainRightItemAdapter adapter;//设置按钮点击后出现选项的列表元素
    private ImageButton ibSetting;

    SSLContext sslContext = null;
    TrustManagerFactory tmf = null;


    public NoticeController(Context activity) {
        super(activity);
        setNoticeMoreAction();
        Slidinglayout();
        // Registered on the constructor's context, while unregisterBoradcastReceiver uses the
        // inherited activity field; the two must be the same object for unregistering to succeed.
        registerBoradcastReceiver(activity);

    }


    /**
     * Each "com.bribevel.red" broadcast received after this toggles the right drawer and shows a toast.
     */
    public void registerBoradcastReceiver(final Context context) {
        //动态注册广播
        IntentFilter myIntentFilter = new IntentFilter();
        myIntentFilter.addAction("com.bribevel.red");
        //注册广播
        context.registerReceiver(mBroadcastReceiver, myIntentFilter);
    }

    /** Undoes registerBoradcastReceiver; the activity calls it when it is destroyed. */
    public void unregisterBoradcastReceiver() {
        activity.unregisterReceiver(mBroadcastReceiver);
    }

    //创建广播接收者
    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("com.bribevel.red")) {
                //收到广播后需要作的事
                mNav.toggleRightDrawer();
                Toast.makeText(context, "收到了广播", Toast.LENGTH_LONG).show();

            }
        }
    };

    @Override
    public void init() {
        ll1 = ((LinearLayout) activity.findViewById(R.id.ll1));
        // Drawable alpha runs from 0 to 255, so 150 leaves the background about 59 percent opaque.
        ll1.getBackground().setAlpha(150);
        getTopNotice();
        setAction();
    }

    private void setAction() {
        btnWeibo = ((ImageButton) activity.findViewById(R.id.btnWeibo));
        btnWeibo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FinalHttpManager.statisticsForPost(activity, "微博");
                activity.startActivity(new Intent(activity, WeiboActivity.class));

            }
        });
    }

    public void getTopNotice() {
        final TopNoticeDataNotify notifier = new TopNoticeDataNotify(activity);
        // Fetched asynchronously; the notifier is created before the request and captured by the
        // callback, so each call gets its own notifier.
        Ion.with(activity).load(ServerUrl.resolve(ServeUrl.API_IP + "//api/v1/news/fetchNoticeFir")).asString().setCallback(new FutureCallback<String>() {
            @Override
            public void onCompleted(Exception e, String result) {
                // On any error the notifier receives "-1" instead of a body, so its consumer must
                // treat "-1" as the failure marker; on success the raw response string is passed
                // on as is.
                if (e != null) {
                    result = "-1";
                }
                notifier.notifyDataChange(result);
            }
        });
    }

    private void setNoticeMoreAction() {

    }

    /*
        程序标题右侧自定义滑动菜单
     */
    private void Slidinglayout() {

        // Defaults to false when the key was never stored, which selects the plain settings icon
        // and adapter state.
        ishasfeedback = App.getAppSharedPreferences().getBoolean("feedbackcount", false);

        Log.i("ishasfeedback", ishasfeedback + "");
        mNav = new SimpleSideDrawer(activity);
        mNav.setRightBehindContentView(R.layout.sliding_behind_right_simple);
        ibSetting = (ImageButton) activity.findViewById(R.id.ibSetting);
        if (ishasfeedback) {
            ibSetting.setBackgroundResource(R.drawable.state_feedback_count);
        } else {
            ibSetting.setBackgroundResource(R.drawable.state_sys_set);
        }

        mListView = (ListView) activity.findViewById(R.id.left_drawer);

        /* 配置菜单选项 */
        String[] menuItems = new String[]{"意见反馈", "服务条款", "关于我们", "版本信息", "设置"};

        adapter = new MainRightItemAdapter(menuItems, activity, ishasfeedback);
        mListView.setAdapter(adapter);

        final AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long id) {
                //设置按钮侧滑事件选项
                if (!mNav.isClosed()) {

                    switch (position) {
                        case 0:

                            Intent intent = new Intent(activity, FeedBackActivity.class);
                            activity.startActivity(intent);
                            // Only the feedback entry closes the drawer after launching; the other
                            // entries leave it open.
                            mNav.toggleRightDrawer();
                            break;

                        case 1:

                            Intent it = new Intent(activity, TermActivity.class);
                            it.putExtra("tag", "setting");
                            activity.startActivity(it);
                            break;
                        case 2:

                            Intent aboutit = new Intent(activity, AboutActivity.class);
                            activity.startActivity(aboutit);
                            break;
                        case 3:

                            Intent vit = new Intent(activity, VersionActivity.class);
                            activity.startActivity(vit);
                            break;
                        case 4:

                            Intent sit = new Intent(activity, SettingActivity.class);
                            activity.startActivity(sit);


                        default:
                            break;
                    }
                }
            }
        };
        ibSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The statistics post is sent before toggling, on every tap, whether the drawer
                // opens or closes.
                FinalHttpManager.statisticsForPost(activity, "设置");
                // isClosed() is read right after the toggle, before the slide has moved, so it still
                // tells the state before the tap: closed (now opening) re-enables the list and its
                // listener, open (now closing) detaches and disables them.
                mNav.toggleRightDrawer();
                if (mNav.isClosed()) {
                    mListView.setEnabled(true);
                    mListView.setOnItemClickListener(itemClickListener);
                } else {
                    mListView.setOnItemClickListener(null);
                    mListView.setEnabled(false);
                }
                Log.i("TAG1", "mNav.isClosed()==" + mNav.isClosed());
            }
        });

        // Attached once up front so the list reacts before any settings tap; the settings button
        // later attaches or detaches it along with the drawer state.
        mListView.setOnItemClickListener(itemClickListener);


    }


}
