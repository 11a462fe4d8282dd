/*
 * Turns a notice-list JSON response into Notice objects and hands them to a new NoticeListView.
 * When the network is connected, each element of the "data" array becomes one Notice. When it
 * isn't, the response is ignored and the view gets an empty list.
 */
package com.bribevel.toh.service.notice;

import android.content.Context;
import android.widget.Toast;

import com.bribevel.toh.base.service.BaseDataNotify;
import com.bribevel.toh.model.notice.Notice;
import com.bribevel.toh.utils.HttpHelp;
import com.bribevel.toh.view.notice.NoticeListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 
 * 获取通知列表数据 回调广播
 */
public class NoticeListNotify extends BaseDataNotify {
    
    public NoticeListNotify(Context context) {
        super(context);
    }
    
    @SuppressWarnings("deprecation")
    @Override
    public void notifyDataChange(String json) {
        // Created up front so the view below always gets a list, even offline or after a parse
        // error.
        List<Notice> noticeLists = new ArrayList<Notice>();
        if(HttpHelp.isNetworkConnected(activity)){
            try {
                JSONObject jsonObject = new JSONObject(json);
                JSONArray data = jsonObject.getJSONArray("data");
                for (int i = 0; i < data.length(); i++) {
                    JSONObject obj = ((JSONObject) data.get(i));
                    String noticeTitle = obj.getString("doctitle");
                    String noticeContext = obj.getString("doccontent");
                    // Keeps characters 0 to 10; a pubtime shorter than 11 characters throws, and
                    // the catch below turns that into a toast.
                    String noticeTime = obj.getString("pubtime").substring(0, 11);
                    String url = obj.getString("url");
                    Notice notice = new Notice();
                    notice.setNoticeTitle(noticeTitle);
                    notice.setNoticeContext(noticeContext);
                    notice.setNoticeTime(noticeTime);
                    notice.setUrl(url);
                    noticeLists.add(notice);
                }
            } catch (Exception e) {
                // An exception ends the loop, but notices parsed before the failing element stay
                // in the list and are still shown.
                Toast.makeText(context, "数据错误", Toast.LENGTH_LONG).show();
            }       
        } 
        
        NoticeListView view = new NoticeListView(context);
        view.showNoticeList(noticeLists);
    }
}
