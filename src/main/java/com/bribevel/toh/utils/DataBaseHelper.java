/*
 * Wraps a FinalDb handle on notice.db that caches Notice rows keyed by title and stores PushNotice
 * records. Reads run raw SQL and copy only the title, content and time columns (or clientId and
 * data) into new objects, so other fields keep the values a new object starts with.
 */
package com.bribevel.toh.utils;

import android.annotation.SuppressLint;
import android.util.Log;

import com.bribevel.toh.base.App;
import com.bribevel.toh.model.notice.Notice;
import com.bribevel.toh.model.notice.PushNotice;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalDb;
import net.tsz.afinal.db.sqlite.DbModel;

public class DataBaseHelper {

	@SuppressLint("SdCardPath")
	public final static String DATABASE_NOTICE = "notice.db";

	private final FinalDb noticeDb;

	public DataBaseHelper() {
		noticeDb = FinalDb.create(App.getInstance(), DATABASE_NOTICE, false);
	}

	public void addDistintCacheNotice(Notice notice) {
		String title = notice.getNoticeTitle();
		// 转义单引号，避免拼接出错误的SQL
		if (title != null) {
			title = title.replace("'", "''");
		}
		// The title is quoted into the WHERE clause, so a notice whose title matches a stored row
		// updates that row instead of adding one. A null title formats as notice_name='null'.
		String where = String.format("notice_name='%s'", title);
		List<Notice> recents = noticeDb.findAllByWhere(Notice.class, where);
		if (recents.size() <= 0) {
			noticeDb.save(notice);
			Log.i("存notice", notice.getNoticeContext());
		} else {
			noticeDb.update(notice, where);
		}
	}

	public Notice getLastCacheNotice() {
		// Returns null on an empty table before querying, because dbModels.get(0) would throw on
		// an empty result.
		if (noticeDb.findAll(Notice.class).isEmpty()) {
			return null;
		}
		// rowid desc limit 1 picks the row inserted last; an update by title keeps its old rowid,
		// so updating does not move that notice to the front.
		String sql = "select notice_name,notice_context,notice_time from notice order by rowid desc limit 1;";
		List<DbModel> dbModels = noticeDb.findDbModelListBySQL(sql);
		DbModel dbModel = dbModels.get(0);
		String noticeTitle = dbModel.getString("notice_name");
		String noticeContext = dbModel.getString("notice_context");
		String noticeTime = dbModel.getString("notice_time");
		Notice notice = new Notice();
		notice.setNoticeTitle(noticeTitle);
		notice.setNoticeContext(noticeContext);
		notice.setNoticeTime(noticeTime);
		return notice;
	}

	public List<Notice> getAllCacheNotices() {
		List<Notice> list = new ArrayList<Notice>();
		String sql = "select notice_name,notice_context,notice_time from notice;";
		List<DbModel> dbModels = noticeDb.findDbModelListBySQL(sql);
		for (int i = 0; i < dbModels.size(); i++) {
			DbModel dbModel = dbModels.get(i);
			String noticeTitle = dbModel.getString("notice_name");
			String noticeContext = dbModel.getString("notice_context");
			String noticeTime = dbModel.getString("notice_time");
			Notice notice = new Notice();
			notice.setNoticeTitle(noticeTitle);
			notice.setNoticeContext(noticeContext);
			notice.setNoticeTime(noticeTime);
			list.add(notice);
		}
		return list;
	}

	public void addPushNotice(PushNotice pushNotice) {
		noticeDb.save(pushNotice);
	}

	public List<PushNotice> selectPushNotice() {
		List<PushNotice> list = null;
		try {
			list = noticeDb.findAll(PushNotice.class);
			// Returns null, not an empty list, when nothing is stored or any step throws, so
			// callers must check for null.
			if (list == null || list.isEmpty()) {
				list = null;
				return list;
			}
			// Rows come back newest first by id, and only clientId and data are copied into each
			// PushNotice.
			String sql = "select * from push_notice order by id desc;";
			List<DbModel> dbModels = noticeDb.findDbModelListBySQL(sql);
			list = new ArrayList<PushNotice>();
			PushNotice pushNotice = null;
			if (dbModels.size() > 0) {
				for (DbModel dbModel : dbModels) {
					pushNotice = new PushNotice();
					pushNotice.setClientID(dbModel.getString("clientId")).setData(dbModel.getString("data"));
					list.add(pushNotice);
				}
			}
		} catch (Exception e) {
			list = null;
		}
		return list;
	}
}
