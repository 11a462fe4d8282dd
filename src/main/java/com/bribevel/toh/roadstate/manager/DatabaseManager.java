/*
 * Wraps two afinal FinalDb databases: a system database queried for bus lines, stations and the
 * stations along a line, and a user database holding followed lines, a bound number, search
 * histories, recent nearby places, saved transfer plans and cached web pages. Queries are built by
 * string formatting, and each name value is passed through escape before it goes between single
 * quotes. Several history lists share one pattern: find an entry by its key column and refresh its
 * time if found, otherwise delete the last row of a descending listing once the list is at its
 * cap, then save the new row. getStationsByLine calls getLine to learn a line's end stations
 * before it shapes its result.
 */
package com.bribevel.toh.roadstate.manager;

import android.annotation.SuppressLint;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;

import com.bribevel.toh.base.App;
import com.bribevel.toh.base.util.StringUtil;
import com.bribevel.toh.roadstate.model.BusNearbyRecent;
import com.bribevel.toh.roadstate.model.BusSearchRecord;
import com.bribevel.toh.roadstate.model.ConcernedBusLine;
import com.bribevel.toh.bean.Line;
import com.bribevel.toh.roadstate.model.LineDetailItem;
import com.bribevel.toh.roadstate.model.NumberBound;
import com.bribevel.toh.roadstate.model.SelfDNearRecent;
import com.bribevel.toh.roadstate.model.StationLineItem;
import com.bribevel.toh.roadstate.model.TransferPlanRecord;
import com.bribevel.toh.roadstate.model.TransferSearchItem;
import com.bribevel.toh.roadstate.model.WebCache;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalDb;
import net.tsz.afinal.db.sqlite.DbModel;

/**
 * The lint suppression covers hard-coded data paths such as SYSTEM_DATABASE_FULLNAME.
 */
@SuppressLint("SdCardPath")
public class DatabaseManager {

    public static final String DATABASE_SYSTEM = "xbusdb.db";

    public static final String DATABASE_USER = "user.db";

    public static final String SYSTEM_DATABASE_FULLNAME = "/data/data/com.uroad.yxw/databases/xbusdb.db";

    private final FinalDb systemDb;

    private final FinalDb userDb;

    public DatabaseManager() {
        // Both databases are opened in the constructor, so every instance holds its own pair of
        // FinalDb handles. The system database's upgrade listener only logs the old and new
        // version numbers and runs no migration.
        systemDb = FinalDb.create(App.getInstance(), DATABASE_SYSTEM, true, 2,
                new FinalDb.DbUpdateListener() {
                    @Override
                    public void onUpgrade(SQLiteDatabase arg0, int arg1, int arg2) {
                        Log.i("TAG", "arg1:" + arg1 + "--arg2:" + arg2);
                    }
                });// 系统数据库
        // No upgrade listener is passed for the user database.
        userDb = FinalDb.create(App.getInstance(), DATABASE_USER, true, 2, null);// 用户数据库, same version as database.DatabaseManager

    }

    /**
     * Doubles single quotes so the value can be placed inside a quoted SQL literal.
     */
    private static String escape(Object value) {
        // String.valueOf turns a null value into the text null rather than throwing, so a null
        // name is matched as that literal word.
        return String.valueOf(value).replace("'", "''");
    }

    /**
     * Directions are 1 and 2. If no row matches the requested direction, 3 - direction tries the
     * other one (1 becomes 2, 2 becomes 1). If neither matches, an empty Line is returned rather
     * than null, so callers must expect null start and end stations.
     */
    public Line getLine(String lineName, int direction) {
        Line line;
        String sql = String.format("name='%s' and direction='%s'", escape(lineName), direction);
        List<Line> lines = systemDb.findAllByWhere(Line.class, sql);
        if (lines.size() > 0) {
            line = lines.get(0);
        } else {
            sql = String.format("name='%s' and direction='%s'", escape(lineName), 3 - direction);
            lines = systemDb.findAllByWhere(Line.class, sql);
            if (lines.size() > 0) {
                line = lines.get(0);
            } else {
                line = new Line();
            }
        }
        return line;
    }

    /**
     * Matches on name alone, so a line counts as existing if either direction is stored.
     */
    public Boolean isExistLine(String lineName) {
        String sql = String.format("name='%s'", escape(lineName));
        List<Line> lines = systemDb.findAllByWhere(Line.class, sql);
        return lines.size() > 0 ? true : false;
    }

    /**
     * Substring match on station names. At most 40 names are returned, with no ordering clause.
     */
    public List<String> getStations(CharSequence str) {
        List<String> stations = new ArrayList<String>();
        String sql = "select * from station where name like '%" + escape(str) + "%' limit 40;";

        List<DbModel> models = systemDb.findDbModelListBySQL(sql);
        for (DbModel m : models) {
            String name = m.getString("name");
            stations.add(name);
        }
        return stations;
    }

    /**
     * Builds an alternating list for display: station, separator, station, and so on, with no
     * separator after the last station. Three stations A, B, C give five items: A, separator, B,
     * separator, C. The first item is flagged as the start and the last as the end.
     */
    public List<LineDetailItem> getStationsByLine(String lineName, int direction) {
        String sql = "";
        Line line = getLine(lineName, direction);
        String startStation = line.getStartStation();
        String endStation = line.getEndStation();

        if (!TextUtils.isEmpty(startStation) && !TextUtils.isEmpty(endStation)) {
            // When start and end are the same station, the line is treated as a loop, and the
            // direction-1 stops are used whatever direction was asked for.
            if (startStation.equals(endStation)) {
                sql = "select s.name from station s join line_station ls on ls.station_id=s.station_id join line l on l.line_id=ls.line_id where l.name='"
                        + escape(lineName) + "' and l.direction='1'";
            } else {
                sql = "select s.name from station s join line_station ls on ls.station_id=s.station_id join line l on l.line_id=ls.line_id where l.name='"
                        + escape(lineName) + "' and l.direction='" + direction + "';";
            }
        } else {
            // Also reached when getLine found no line, so the query runs on the requested
            // direction.
            sql = "select s.name from station s join line_station ls on ls.station_id=s.station_id join line l on l.line_id=ls.line_id where l.name='"
                    + escape(lineName) + "' and l.direction='" + direction + "';";
        }

        // Item indices (separators included) at which the line's start station appears.
        ArrayList<Integer> positions = new ArrayList<Integer>();

        List<DbModel> models = systemDb.findDbModelListBySQL(sql);
        int size = models.size();

        List<LineDetailItem> items = new ArrayList<LineDetailItem>();
        for (int i = 0; i < size; i++) {
            String stationName = models.get(i).getString("name");

            LineDetailItem item = new LineDetailItem();
            item.setStationName(stationName).setStation(true);
            items.add(item);

            // If getLine returned an empty Line, startStation is null and equals is never true, so
            // positions stays empty.
            if (stationName.equals(startStation)) {
                positions.add(items.size() - 1);
            }

            if (i != size - 1) {
                LineDetailItem separator = new LineDetailItem();
                separator.setStation(false).setEndStation(false).setStartStation(false);
                items.add(separator);
            }
        }
        if (size > 0) {
            // 调头
            if (positions.size() == 4) {
                if (direction == 2) {
                    items = items.subList(0, positions.get(2) - 1);
                } else {
                    items = items.subList(positions.get(2), items.size());
                }
            }
            // Runs after the slicing, so the flags land on the first and last items of the kept
            // part.
            items.get(0).setStartStation(true).setEndStation(false);
            items.get(items.size() - 1).setEndStation(true);
        }
        return items;
    }

    /**
     * Only direction-1 rows are listed, so each line appears once with its start and end as stored
     * for that direction. Rows are ordered by the alive column, descending.
     */
    public List<StationLineItem> getLinesByStation(String stationName) {
        String sql = "select name,start,end from line where direction='1' and line_id in"
                + "(select line_id from line_station where station_id="
                + "(select station_id from station where name='"
                + escape(stationName)
                + "')) order by alive desc;";
        List<DbModel> models = systemDb.findDbModelListBySQL(sql);
        List<StationLineItem> items = new ArrayList<StationLineItem>();
        for (DbModel m : models) {
            String lineName = m.getString("name");
            String start = m.getString("start");
            String end = m.getString("end");
            StationLineItem item = new StationLineItem();
            item.setLineName(lineName).setDirection(1).setStartStation(start).setEndStation(end);
            items.add(item);
        }
        return items;
    }

    public int getLinesCountBy(String station) {
        String sql = "select count() count from line where direction='1' and line_id in"
                + "(select line_id from line_station where station_id="
                + "(select station_id from station where name='" + escape(station) + "'));";
        // The count() column is aliased to count so it can be read by name. The subquery takes a
        // single station_id, so stations sharing a name are not summed.
        int count = systemDb.findDbModelBySQL(sql).getInt("count");
        return count;
    }

    /**
     * 添加实时公交路线
     * 
     * @param concernedBusLine
     */
    public void addConcernedBusLine(ConcernedBusLine concernedBusLine) {
        // A line already followed is left untouched; nothing is updated.
        String sql = String.format("line_name='%s'", escape(concernedBusLine.getLineName()));
        List<ConcernedBusLine> lines = userDb.findAllByWhere(ConcernedBusLine.class, sql);
        if (lines.size() <= 0) {
            lines = userDb.findAllByWhere(ConcernedBusLine.class, null, "id desc");
            // Listing is by id descending, so the last element has the lowest id, the oldest
            // saved. With five followed lines, the oldest is deleted and the new one saved,
            // keeping five. Only one row is removed per call.
            if (lines.size() >= 5) {
                ConcernedBusLine l = lines.get(lines.size() - 1);
                userDb.delete(l);
            }
            userDb.save(concernedBusLine);
        }
    }

    /**
     * Keeps a single stored number: the first save creates the row, and later calls overwrite the
     * number on the highest-id row instead of adding rows.
     */
    public void addBoundNumber(NumberBound bound) {
        String.format("number='%s'", bound.getNumber());
        List<NumberBound> bounds = userDb.findAllByWhere(NumberBound.class, null, "id desc");
        if (bounds.size() <= 0) {
            userDb.save(bound);
        } else {
            NumberBound b = bounds.get(0);
            b.setNumber(bound.getNumber());
            userDb.update(b);
        }
    }

    /**
     * Returns null when no number has been stored.
     */
    public String selectBoundNumber() {
        String number = null;
        List<NumberBound> bounds = userDb.findAllByWhere(NumberBound.class, null, "id desc");
        if (bounds.size() > 0) {
            NumberBound b = bounds.get(0);
            number = b.getNumber();
        }
        return number;
    }

    /**
     * 删除实时
     * 
     * @param lineName
     */
    public void removeConcernedBusLine(String lineName) {
        // Removes every row with that line name, not just the first.
        String sql = String.format("line_name='%s'", escape(lineName));
        userDb.deleteByWhere(ConcernedBusLine.class, sql);
    }

    public List<ConcernedBusLine> getConcernedBusLines() {
        return userDb.findAllByWhere(ConcernedBusLine.class, null, "id desc");
    }

    /**
     * 是否已关注
     * 
     * @param lineName
     * @return
     */
    public boolean isConcernedBusLine(String lineName) {
        String sql = String.format("line_name='%s'", escape(lineName));
        List<ConcernedBusLine> lines = userDb.findAllByWhere(ConcernedBusLine.class, sql);
        return lines.size() > 0 ? true : false;
    }

    /**
     * 添加公交搜索记录
     * 
     * @param busSearchRecord
     */
    public void addBusSearchRecord(BusSearchRecord busSearchRecord) {
        // The timestamp is set before the lookup so the same value serves both a new row and a
        // refreshed one.
        busSearchRecord.setTime(System.currentTimeMillis());
        String sql = String.format("name='%s'", escape(busSearchRecord.getName()));
        List<BusSearchRecord> records = userDb.findAllByWhere(BusSearchRecord.class, sql);
        if (records.size() <= 0) {
            records = userDb.findAllByWhere(BusSearchRecord.class, null, "time desc");
            // Eviction here is by time, not id: the row with the oldest time is deleted when five
            // or more records exist.
            if (records.size() >= 5) {
                BusSearchRecord r = records.get(records.size() - 1);
                userDb.delete(r);
            }
            userDb.save(busSearchRecord);
        } else {
            // A repeated name only gets the new time, which moves it to the top of the
            // time-descending history without adding a row.
            BusSearchRecord r = records.get(0);
            r.setTime(busSearchRecord.getTime());
            userDb.update(r);
        }
    }

    public List<BusSearchRecord> getBusSearchHistories() {
        List<BusSearchRecord> records = userDb.findAllByWhere(BusSearchRecord.class, null,
                "time desc");
        return records;
    }

    /**
     * First collects up to 40 distinct line names matching the text, ordered by alive descending,
     * each typed as a line record.
     */
    public List<BusSearchRecord> getBusSearchRecords(CharSequence str) {
        String sql = "select distinct name from line where name like '%" + escape(str)
                + "%' order by alive desc limit 40;";
        List<DbModel> models = systemDb.findDbModelListBySQL(sql);
        List<BusSearchRecord> records = new ArrayList<BusSearchRecord>();
        for (DbModel m : models) {
            String name = m.getString("name");
            BusSearchRecord record = new BusSearchRecord();
            record.setName(name).setType(BusSearchRecord.TYPE_LINE);
            records.add(record);
        }

        // When StringUtil.isGB2312 accepts the input, the line matches are discarded and replaced
        // with station matches carrying longitude and latitude. This station query has no row
        // limit.
        if (StringUtil.isGB2312(str)) {
            records.clear();

            sql = "select name,LON,LAT from station where name like '%" + escape(str) + "%'";
            models = systemDb.findDbModelListBySQL(sql);
            for (DbModel m : models) {
                String name = m.getString("name");
                double longitude = m.getDouble("LON");
                double latitude = m.getDouble("LAT");
                BusSearchRecord record = new BusSearchRecord();
                record.setName(name).setType(BusSearchRecord.TYPE_STATION).setStationLongitude(longitude)
                        .setStationLatitude(latitude);
                records.add(record);
            }
        }
        return records;
    }

    /**
     * Looks only at the first row with that name, whichever direction it is. False when no line
     * matches.
     */
    public boolean isRealtime(String lineName) {
        String sql = String.format("name='%s'", escape(lineName));
        List<Line> lines = systemDb.findAllByWhere(Line.class, sql);
        if (lines.size() > 0) {
            Line l = lines.get(0);
            return l.isAlive();
        }
        return false;
    }

    /**
     * Same pattern as the bus search history, keyed on name with a cap of five.
     */
    public void addTransferSearchItem(TransferSearchItem item) {
        item.setTime(System.currentTimeMillis());
        String sql = String.format("name='%s'", escape(item.getName()));
        List<TransferSearchItem> items = userDb.findAllByWhere(TransferSearchItem.class,
                sql);
        if (items.size() <= 0) {
            items = userDb.findAllByWhere(TransferSearchItem.class, null,
                    "time desc");
            if (items.size() >= 5) {
                TransferSearchItem i = items.get(items.size() - 1);
                userDb.delete(i);
            }
            userDb.save(item);
        } else {
            TransferSearchItem i = items.get(0);
            i.setTime(item.getTime());
            userDb.update(i);
        }
    }

    public List<TransferSearchItem> getTransferSearchItems() {
        List<TransferSearchItem> items = userDb.findAllByWhere(TransferSearchItem.class, null,
                "time desc");
        return items;
    }

    /**
     * Keyed on poi_name with a smaller cap: the oldest by time is deleted once three records
     * exist.
     */
    public void addBusNearbyRecent(BusNearbyRecent record) {
        record.setTime(System.currentTimeMillis());
        String sql = String.format("poi_name='%s'", escape(record.getPoiName()));
        List<BusNearbyRecent> records = userDb.findAllByWhere(BusNearbyRecent.class, sql);
        if (records.size() <= 0) {
            records = userDb.findAllByWhere(BusNearbyRecent.class, null, "time desc");
            if (records.size() >= 3) {
                BusNearbyRecent r = records.get(records.size() - 1);
                userDb.delete(r);
            }
            userDb.save(record);
        } else {
            BusNearbyRecent r = records.get(0);
            r.setTime(record.getTime());
            userDb.update(r);
        }
    }

    /**
     * Same three-entry pattern as addBusNearbyRecent, except the refresh stamps a new
     * currentTimeMillis rather than the time already set on the record.
     */
    public void addSelfNearRecent(SelfDNearRecent record) {
        record.setTime(System.currentTimeMillis());
        String sql = String.format("poi_name='%s'", escape(record.getPoiName()));
        List<SelfDNearRecent> records = userDb.findAllByWhere(SelfDNearRecent.class, sql);
        if (records.size() <= 0) {
            records = userDb.findAllByWhere(SelfDNearRecent.class, null, "time desc");
            if (records.size() >= 3) {
                SelfDNearRecent r = records.get(records.size() - 1);
                userDb.delete(r);
            }
            userDb.save(record);
        } else {
            SelfDNearRecent r = records.get(0);
            r.setTime(System.currentTimeMillis());
            userDb.update(r);
        }
    }

    public List<SelfDNearRecent> getSelfDNearRecent() {
        List<SelfDNearRecent> records = userDb.findAllByWhere(SelfDNearRecent.class, null,
                "time desc");
        return records;
    }

    public List<BusNearbyRecent> getBusNearbyRecents() {
        List<BusNearbyRecent> records = userDb.findAllByWhere(BusNearbyRecent.class, null,
                "time desc");
        return records;
    }

    /**
     * Keyed on transfer_line_info with a cap of five. Eviction uses the lowest id, and a plan
     * already saved is neither updated nor re-saved.
     */
    public void addTransferPlanRecord(TransferPlanRecord record) {
        String sql = String.format("transfer_line_info='%s'", escape(record.getTransferLineInfo()));
        List<TransferPlanRecord> records = userDb.findAllByWhere(TransferPlanRecord.class, sql);
        if (records.size() <= 0) {
            records = userDb.findAllByWhere(TransferPlanRecord.class, null, "id desc");
            if (records.size() >= 5) {
                TransferPlanRecord r = records.get(records.size() - 1);
                userDb.delete(r);
            }
            userDb.save(record);
        }
    }

    public List<TransferPlanRecord> getTransferPlanRecords() {
        List<TransferPlanRecord> records = userDb.findAllByWhere(TransferPlanRecord.class, null,
                "id desc");
        return records;
    }

    /**
     * Deletes every saved plan whose info text matches exactly.
     */
    public void removeTransferPlanRecord(String transferPlanInfo) {
        String sql = String.format("transfer_line_info='%s'", escape(transferPlanInfo));
        userDb.deleteByWhere(TransferPlanRecord.class, sql);
    }

    public boolean isTransferPlanRecord(String transferPlanInfo) {
        String sql = String.format("transfer_line_info='%s'", escape(transferPlanInfo));
        List<TransferPlanRecord> records = userDb.findAllByWhere(TransferPlanRecord.class, sql);
        return records.size() > 0 ? true : false;
    }

    /**
     * Returns null when nothing is cached for the url. If several rows share the url, the first
     * row the query yields is returned.
     */
    public WebCache getWebCache(String url) {
        String sql = String.format("url='%s'", escape(url));
        List<WebCache> caches = userDb.findAllByWhere(WebCache.class, sql);
        return caches.size() > 0 ? caches.get(0) : null;
    }

    /**
     * Saves a new row on each call without looking up the url first.
     */
    public void addWebCache(WebCache cache) {
        userDb.save(cache);
    }

}
