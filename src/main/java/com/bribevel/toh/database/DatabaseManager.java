/*
 * Gives the app one access point to two SQLite databases opened through FinalDb. The system
 * database holds the line, station and line_station tables plus a stored reminder. The user
 * database holds search and nearby histories, transfer records and plans, followed lines and saved
 * stations. Most add methods share one pattern: look the item up by its key, refresh its time or
 * do nothing if it exists, otherwise delete the oldest row once a cap is reached and then save.
 * Queries are built as SQL text with string values passed through sqlEscape, except
 * getStationsByLine, which opens the system file itself and binds its parameters.
 */
package com.bribevel.toh.database;

import android.annotation.SuppressLint;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.bribevel.toh.base.App;
import com.bribevel.toh.base.util.StringUtil;
import com.bribevel.toh.roadstate.model.BusNearbyRecent;
import com.bribevel.toh.bean.BusSearchRecord;
import com.bribevel.toh.bean.BusStation;
import com.bribevel.toh.bean.ConcernedBusLine;
import com.bribevel.toh.bean.Line;
import com.bribevel.toh.bean.LineDetailItem;
import com.bribevel.toh.bean.NewBusStation;
import com.bribevel.toh.bean.RemindBean;
import com.bribevel.toh.roadstate.model.TransferPlanRecord;
import com.bribevel.toh.bean.TransferRecord;
import com.bribevel.toh.roadstate.model.TransferSearchItem;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalDb;
import net.tsz.afinal.db.sqlite.DbModel;

public class DatabaseManager {


    /**
     * Absolute path to the system database file inside the app's private data directory; the lint
     * suppression silences the warning about a hard-coded data path.
     */
    @SuppressLint("SdCardPath")
    public static final String SYSTEM_DATABASE_FULLNAME = "/data/data/com.bribevel.toh/databases/xbusdb.db";


    /**
     * The name is used by FinalDb to open the reference database and by getStationsByLine to find
     * the same file through getDatabasePath, so both must keep using this one constant.
     */
    public static final String DATABASE_SYSTEM = "xbusdb.db";
    /**
     * Per-user database for histories, followed lines, plans and saved stations, kept apart from
     * the reference data.
     */
    public static final String DATABASE_USER = "user.db";

    /**
     * Reference data: the line, station and line_station tables, plus the single RemindBean row.
     */
    private final FinalDb systemDb;
    /**
     * User data; every history, plan and favourite method in this class reads and writes here.
     */
    private final FinalDb userDb;

    /**
     * Both databases are opened at version 2 with an empty onUpgrade, so a version change runs no
     * code of this class.
     */
    public DatabaseManager() {
        systemDb = FinalDb.create(App.getInstance(),
                DATABASE_SYSTEM, false, 2, new FinalDb.DbUpdateListener() {
                    @Override
                    public void onUpgrade(SQLiteDatabase arg0, int arg1, int arg2) {
                    }
                });
        userDb = FinalDb.create(App.getInstance(),
                DATABASE_USER, false, 2, new FinalDb.DbUpdateListener() {
                    @Override
                    public void onUpgrade(SQLiteDatabase arg0, int arg1, int arg2) {
                    }
                });
    }

    /**
     * 转义 SQL 字符串字面量中的单引号
     */
    private static String sqlEscape(Object value) {
        // Doubles each single quote so the value stays inside the quoted SQL literal it is pasted
        // into, e.g. O'Neil becomes O''Neil. String.valueOf turns a null value into the text null,
        // which is then matched literally.
        return String.valueOf(value).replace("'", "''");
    }

    /**
     * 根据公交站编号获取经过的线路数
     */
    public int getLinesCountBy(String aStationsName, String stcode) {
        final String sql = "select count() count from line " +
                "where  line_id in(select line_id from line_station " +
                "where station_id =(select station_id from  station" +
                " where jw_station_id='" + sqlEscape(stcode) + "'));";
        DbModel dbModel = systemDb.findDbModelBySQL(sql);
        // count() with no argument counts rows in SQLite; it is aliased as count so DbModel can
        // read it back by that name.
        return dbModel.getInt("count");
    }


    public void addBusNearbyRecent(BusNearbyRecent busNearbyRecent) {
        // The time is stamped before the branch so a new row and a refreshed existing row get the
        // same value.
        busNearbyRecent.setTime(System.currentTimeMillis());

        String where = String.format("poi_name='%s'",
                sqlEscape(busNearbyRecent.getPoiName()));
        List<BusNearbyRecent> busNearbyRecents = userDb.findAllByWhere(
                BusNearbyRecent.class, where);

        // No row with this poi_name yet, so the list is capped at three: with rows at times 30, 20
        // and 10, the time-desc list ends with 10, that row is deleted, and the new one is saved,
        // leaving three.
        if (busNearbyRecents.size() <= 0) {
            busNearbyRecents = userDb.findAllByWhere(BusNearbyRecent.class,
                    null, "time desc");

            // Only one row is removed per call, so the cap holds as long as rows are added only
            // through this method.
            if (busNearbyRecents.size() >= 3) {
                BusNearbyRecent oldest = busNearbyRecents
                        .get(busNearbyRecents.size() - 1);
                userDb.delete(oldest);
            }
            userDb.save(busNearbyRecent);
        } else {
            // A repeated name is not saved again; the first match gets the new time so it rises to
            // the top of getBusNearbyRecents.
            BusNearbyRecent existing = busNearbyRecents.get(0);
            existing.setTime(busNearbyRecent.getTime());
            userDb.update(existing);
        }
    }

    /**
     * Removes every NewBusStation history row with this name; BusSearchRecord history is not
     * touched.
     */
    public void deleteOneBusSearch(String name) {
        String where = String.format("name='%s'",
                sqlEscape(name));
        userDb.deleteByWhere(NewBusStation.class,
                where);
    }

    public List<BusNearbyRecent> getBusNearbyRecents() {
        // Newest first, matching the order that addBusNearbyRecent uses to pick which row to drop.
        List<BusNearbyRecent> busNearbyRecents = userDb.findAllByWhere(
                BusNearbyRecent.class, null, "time desc");
        return busNearbyRecents;
    }


    public List<BusSearchRecord> getBusSearchRecords(CharSequence text) {
        // Line names containing the text anywhere; rows with a higher alive value come first.
        final String sql = "select distinct name from line where name like '%" + sqlEscape(text) + "%' order by alive desc ;";
        List<DbModel> dbModels = systemDb.findDbModelListBySQL(sql);

        List<BusSearchRecord> busSearchRecords = new ArrayList<BusSearchRecord>();

        for (DbModel dbModel : dbModels) {
            String name = dbModel.getString("name");
            BusSearchRecord busSearchRecord = new BusSearchRecord();
            busSearchRecord.setName(name).setType(BusSearchRecord.TYPE_LINE);
            busSearchRecords.add(busSearchRecord);
        }

        // When StringUtil.isGB2312 accepts the text, the line matches are thrown away and replaced
        // by station matches with coordinates, so the result holds lines or stations, never both.
        if (StringUtil.isGB2312(text)) {

            busSearchRecords.clear();
            // 搜索公交站名
            String sql2 = "select name,LON,LAT from station where name like '%" + sqlEscape(text) + "%'";

            List<DbModel> dbModels2 = systemDb.findDbModelListBySQL(sql2);
            for (DbModel dbModel2 : dbModels2) {

                String stationname = dbModel2.getString("name");
                double lon = dbModel2.getDouble("LON");
                double lat = dbModel2.getDouble("LAT");
                BusSearchRecord stationRecord = new BusSearchRecord();
                stationRecord.setName(stationname).setType(BusSearchRecord.TYPE_STATION).setStationLongitude(lon).setStationLatitude(lat);
                busSearchRecords.add(stationRecord);

            }
            return busSearchRecords;
        }

        return busSearchRecords;
    }

    public List<BusSearchRecord> getBusSearchHistories() {
        // All types together, newest first; getTypeSearchHistories gives the same rows filtered by
        // type.
        List<BusSearchRecord> busSearchRecords = userDb.findAllByWhere(
                BusSearchRecord.class, null, "time desc");
        return busSearchRecords;
    }


    public List<NewBusStation> getBusSearchHistoriess() {
        // History of NewBusStation entries, newest first, filled by the NewBusStation overload of
        // addBusSearchRecord.
        List<NewBusStation> busSearchRecords = userDb.findAllByWhere(
                NewBusStation.class, null, "time desc");
        return busSearchRecords;
    }

    /**
     * 历史搜索同一类型5条以内
     */
    public List<BusSearchRecord> getTypeSearchHistories(int type) {
        // The type is pasted as a quoted number; the five-per-type cap in the comment is kept by
        // addBusSearchRecord, not here.
        String where = String.format("type='%s'", type);
        List<BusSearchRecord> busSearchRecords = userDb.findAllByWhere(
                BusSearchRecord.class, where, "time desc");
        return busSearchRecords;
    }

    /**
     * 换乘历史记录
     */
    public List<TransferRecord> getTransferRecords() {
        // No order is given, so rows come back in the order the table returns them.
        List<TransferRecord> transferRecords = userDb.findAllByWhere(
                TransferRecord.class, null, null);
        return transferRecords;
    }

    /**
     * 添加换乘历史记录
     */
    public void addTransferRecords(String record) {
        // Duplicates are found by loading every record and comparing in Java; an equal record ends
        // the call with nothing saved. No cap is applied, so this table grows until
        // deleteAllTransferRecords.
        List<TransferRecord> transferRecords = userDb.findAllByWhere(
                TransferRecord.class, null, null);
        for (int i = 0; i < transferRecords.size(); i++) {
            if (transferRecords.get(i).getRecord().equals(record)) {
                return;
            }

        }

        TransferRecord transferRecord = new TransferRecord();
        transferRecord.setRecord(record);
        userDb.save(transferRecord);
    }

    /**
     * 清空换乘历史记录
     */
    public void deleteAllTransferRecords() {
        userDb.deleteAll(TransferRecord.class);
    }

    /**
     * 添加历史搜索记录
     */
    public void addBusSearchRecord(BusSearchRecord busSearchRecord) {
        // The duplicate check below is by name across all types, while the cap is counted per
        // type.
        busSearchRecord.setTime(System.currentTimeMillis());
        int type = busSearchRecord.getType();

        String where = String.format("name='%s'",
                sqlEscape(busSearchRecord.getName()));
        List<BusSearchRecord> busSearchRecords = userDb.findAllByWhere(
                BusSearchRecord.class, where);

        // New name: if its type already has five or more rows, the oldest of that type is deleted.
        // For example, a sixth line search removes the oldest line search but leaves station
        // searches alone.
        if (busSearchRecords.size() <= 0) {

            String typeWhere = String.format("type='%s'", type);
            busSearchRecords = userDb.findAllByWhere(BusSearchRecord.class,
                    typeWhere, "time desc");

            if (busSearchRecords.size() >= 5) {
                BusSearchRecord oldest = busSearchRecords
                        .get(busSearchRecords.size() - 1);
                userDb.delete(oldest);
            }
            userDb.save(busSearchRecord);
        } else {
            // Existing name: its stored time is refreshed instead of saving a second row.
            BusSearchRecord existing = busSearchRecords.get(0);
            existing.setTime(busSearchRecord.getTime());
            userDb.update(existing);
        }
    }

    /**
     * 添加历史搜索记录
     */
    public void addBusSearchRecord(NewBusStation busSearchRecord) {
        // Same flow as the BusSearchRecord overload, but keyed on name for NewBusStation with a
        // cap of three across all rows instead of five per type.
        busSearchRecord.setTime(System.currentTimeMillis());

        String where = String.format("name='%s'",
                sqlEscape(busSearchRecord.getName()));
        List<NewBusStation> busSearchRecords = userDb.findAllByWhere(
                NewBusStation.class, where);

        if (busSearchRecords.size() <= 0) {

            busSearchRecords = userDb.findAllByWhere(NewBusStation.class,
                    null, "time desc");

            if (busSearchRecords.size() >= 3) {
                NewBusStation oldest = busSearchRecords
                        .get(busSearchRecords.size() - 1);
                userDb.delete(oldest);
            }
            userDb.save(busSearchRecord);
        } else {
            NewBusStation existing = busSearchRecords.get(0);
            existing.setTime(busSearchRecord.getTime());
            userDb.update(existing);
        }
    }

    /**
     * 查询此线路是否为实时公交线路
     */
    public boolean isRealtime(String lineName) {
        // Looks only at the name, so the first matching row decides, whatever its direction; no
        // match gives false.
        String where = String.format("name='%s'",sqlEscape(lineName));
        List<Line> lines = systemDb.findAllByWhere(
                Line.class, where);
        if (lines.size() > 0) {
            Line line = lines.get(0);
            return line.isAlive();
        }
        return false;
    }

    /**
     * 根据线路名和方向信息查询线路
     */
    public Line getLine(String lineName, int direction) {
        // Tries the requested direction first, then the other one: 3 - direction turns 1 into 2
        // and 2 into 1. If neither exists, an empty Line is returned instead of null, so callers
        // must check its fields.
        String where = String.format("name='%s' and direction='%s'",
                sqlEscape(lineName), direction);
        List<Line> lines = systemDb.findAllByWhere(
                Line.class, where);
        if (lines.size() > 0) {
            return lines.get(0);
        }
        where = String.format("name='%s' and direction='%s'",
                sqlEscape(lineName), 3 - direction);
        lines = systemDb.findAllByWhere(
                Line.class, where);
        if (lines.size() > 0) {
            return lines.get(0);
        }
        return new Line();
    }

    /**
     * 获取最近缓存的换乘地点
     */
    public List<TransferSearchItem> getTransferSearchItems() {
        List<TransferSearchItem> transferSearchItems = userDb.findAllByWhere(TransferSearchItem.class, null, "time desc");
        return transferSearchItems;
    }

    /**
     * 缓存换乘地点
     */
    public void addTransferSearchItem(TransferSearchItem transferSearchItem) {
        // Keyed on name with a cap of five; an existing name only gets its time refreshed.
        transferSearchItem.setTime(System.currentTimeMillis());

        String where = String.format("name='%s'",
                sqlEscape(transferSearchItem.getName()));
        List<TransferSearchItem> transferSearchItems = userDb.findAllByWhere(
                TransferSearchItem.class, where);

        if (transferSearchItems.size() <= 0) {

            transferSearchItems = userDb.findAllByWhere(TransferSearchItem.class,
                    null, "time desc");

            if (transferSearchItems.size() >= 5) {
                TransferSearchItem oldest = transferSearchItems
                        .get(transferSearchItems.size() - 1);
                userDb.delete(oldest);
            }
            userDb.save(transferSearchItem);
        } else {
            TransferSearchItem existing = transferSearchItems.get(0);
            existing.setTime(transferSearchItem.getTime());
            userDb.update(existing);
        }
    }

    public boolean isTransferPlanRecord(String transferLineInfo) {
        // True when at least one plan row has exactly this transfer_line_info.
        String where = String.format("transfer_line_info='%s'",
                sqlEscape(transferLineInfo));
        List<TransferPlanRecord> transferPlanRecords = userDb.findAllByWhere(TransferPlanRecord.class, where);
        if (transferPlanRecords.size() > 0) {
            return true;
        }
        return false;
    }

    /**
     * 删除换乘方案记录
     */
    public void removeTransferPlanRecord(String transferLineInfo) {
        // Deletes every plan row with this transfer_line_info; the rows added by
        // addSimpleTransferPlanRecord are keyed on start and end instead.
        String where = String.format("transfer_line_info='%s'",
                sqlEscape(transferLineInfo));
        userDb.deleteByWhere(TransferPlanRecord.class, where);
    }

    /**
     * 添加换乘方案记录
     */
    public void addTransferPlanRecord(TransferPlanRecord transferPlanRecord) {

        // An existing plan is left as is; unlike the history methods there is no time to refresh.
        String where = String.format("transfer_line_info='%s'",
                sqlEscape(transferPlanRecord.getTransferLineInfo()));
        List<TransferPlanRecord> transferPlanRecords = userDb.findAllByWhere(
                TransferPlanRecord.class, where);

        if (transferPlanRecords.size() <= 0) {

            // Ordered by id descending, so the last element has the lowest id and is the one
            // dropped once five plans exist. This cap covers the same table as
            // addSimpleTransferPlanRecord.
            transferPlanRecords = userDb.findAllByWhere(TransferPlanRecord.class,
                    null, "id desc");

            if (transferPlanRecords.size() >= 5) {
                TransferPlanRecord oldest = transferPlanRecords
                        .get(transferPlanRecords.size() - 1);
                userDb.delete(oldest);
            }
            userDb.save(transferPlanRecord);
        }
    }

    public void addSimpleTransferPlanRecord(TransferPlanRecord transferPlanRecord) {

        // Duplicates here are judged by the start and end points together, not by
        // transfer_line_info.
        String where = String.format("end_point='%s'and start_point='%s'",
                sqlEscape(transferPlanRecord.getEndPoint()), sqlEscape(transferPlanRecord.getStartPoint()));

        List<TransferPlanRecord> transferPlanRecords = userDb.findAllByWhere(
                TransferPlanRecord.class, where);
        if (transferPlanRecords.size() <= 0) {

            transferPlanRecords = userDb.findAllByWhere(TransferPlanRecord.class,
                    null, "id desc");

            if (transferPlanRecords.size() >= 5) {
                TransferPlanRecord oldest = transferPlanRecords
                        .get(transferPlanRecords.size() - 1);
                userDb.delete(oldest);
            }
            userDb.save(transferPlanRecord);
        }
    }

    /**
     * 删除关注公交线路记录
     */
    public void removeConcernedBusLine(String lineName, int direction) {
        // Removes the followed line only for this one direction; the other direction stays
        // followed.
        String where = String.format("line_name='%s' and direction='%s'",
                sqlEscape(lineName), direction);
        userDb.deleteByWhere(ConcernedBusLine.class, where);
    }

    public void removeSimpleBusLine(String start, String end) {
        // Undoes addSimpleTransferPlanRecord by deleting every plan row with this start and end
        // pair.
        String where = String.format("start_point='%s' and end_point='%s'",
                sqlEscape(start), sqlEscape(end));
        userDb.deleteByWhere(TransferPlanRecord.class, where);
    }

    /**
     * 获取换乘方案历史
     */
    public List<TransferPlanRecord> getTransferPlanRecords() {
        // Highest id first, the same order the two add methods use to choose which plan to drop.
        List<TransferPlanRecord> transferPlanRecords = userDb.findAllByWhere(TransferPlanRecord.class, null,
                "id desc");
        return transferPlanRecords;
    }

    public List<ConcernedBusLine> getConcernedBusLines() {
        // Highest id first, the order addConcernedBusLine relies on when it drops a line.
        return userDb.findAllByWhere(ConcernedBusLine.class, null, "id desc");
    }

    /**
     * 添加关注线路
     */
    public void addConcernedBusLine(ConcernedBusLine concernedBusLine) {
        // A line counts as followed per name and direction; following the same pair again does
        // nothing, and a sixth distinct pair removes the lowest-id one.
        String where = String.format("line_name='%s'and direction='%s'",
                sqlEscape(concernedBusLine.getLineName()), concernedBusLine.getDirection());
        List<ConcernedBusLine> concernedBusLines = userDb.findAllByWhere(
                ConcernedBusLine.class, where);
        if (concernedBusLines.size() <= 0) {

            concernedBusLines = userDb.findAllByWhere(ConcernedBusLine.class, null, "id desc");

            if (concernedBusLines.size() >= 5) {
                ConcernedBusLine oldest = concernedBusLines
                        .get(concernedBusLines.size() - 1);
                userDb.delete(oldest);
            }
            userDb.save(concernedBusLine);
        }
    }

    public boolean isConcernedBusLine(String busLine, int direction) {
        // Same key as addConcernedBusLine and removeConcernedBusLine: name plus direction.
        String where = String.format("line_name='%s' and direction='%s'",
                sqlEscape(busLine), direction);
        List<ConcernedBusLine> concernedBusLines = userDb.findAllByWhere(
                ConcernedBusLine.class, where);
        if (concernedBusLines.size() > 0) {
            return true;
        }
        return false;
    }

    /**
     * 添加公交站点
     */
    public void addBusStation(BusStation busStation) {
        // Saved only if no row has the same uid; an existing station is neither updated nor
        // capped.
        String where = String.format("uid='%s'",
                sqlEscape(busStation.getUid()));
        List<BusStation> lStations = userDb.findAllByWhere(
                BusStation.class, where);
        if (lStations.size() == 0) {
            userDb.save(busStation);
        }
    }

    /**
     * 从数据库获取所有站名
     */
    public List<NewBusStation> getAllStation() {

        // Reads the whole station table and keeps only name, ADDRESS and jw_station_id on each
        // NewBusStation.
        final String sql = "select * from station";

        List<DbModel> dbModels = systemDb.findDbModelListBySQL(sql);

        List<NewBusStation> items = new ArrayList<NewBusStation>();

        for (DbModel dbModel : dbModels) {

            String name = dbModel.getString("name");

            String ADDRESS = dbModel.getString("ADDRESS");

            String jw_station_id = dbModel.getString("jw_station_id");

            NewBusStation item = new NewBusStation();

            item.setADDRESS(ADDRESS);
            item.setJw_station_id(jw_station_id);
            item.setName(name);

            items.add(item);

        }

        return items;
    }


    /**
     * 获取所有方向为1的线路
     */

    public List<Line> getAllLine() {

        // Only direction 1 rows, so each line appears once. Ordering by length first puts 2 before
        // 10 and 10 before 101, which plain text order would not.
        final String sql = "select name,start,end,direction from line where direction = 1 order by length(name), name ";

        List<DbModel> dbModels = systemDb.findDbModelListBySQL(sql);

        List<Line> items = new ArrayList<Line>();

        for (DbModel dbModel : dbModels) {

            String name = dbModel.getString("name");
            String start = dbModel.getString("start");
            String end = dbModel.getString("end");
            int direction = dbModel.getInt("direction");

            Line item = new Line();

            item.setStartStation(start);
            item.setEndStation(end);
            item.setLineName(name);
            item.setDirection(direction);

            items.add(item);

        }

        return items;
    }


    public List<NewBusStation> getBusSearchRecordsNewBusStation(CharSequence text) {
        // Up to 50 line names tagged type 1, followed below by up to 50 station names tagged type
        // 2 when the text passes isGB2312, so at most 100 entries.
        final String sql = "select distinct name from line where name like '%" + sqlEscape(text) + "%' order by alive desc limit 50;";

        List<DbModel> dbModels = systemDb.findDbModelListBySQL(sql);

        List<NewBusStation> busSearchRecords = new ArrayList<NewBusStation>();

        for (DbModel dbModel : dbModels) {
            String name = dbModel.getString("name");
            NewBusStation busSearchRecord = new NewBusStation();
            busSearchRecord.setName(name);
            busSearchRecord.setType(1);
            busSearchRecords.add(busSearchRecord);
        }

        // Unlike getBusSearchRecords, the line matches are kept and the stations are added after
        // them.
        if (StringUtil.isGB2312(text)) {
            // 搜索公交站名
            String sql2 = "select distinct name,  113 as LON, 22 as LAT from station where name like '%" + sqlEscape(text) + "%' limit 50";

            List<DbModel> dbModels2 = systemDb.findDbModelListBySQL(sql2);
            for (DbModel dbModel2 : dbModels2) {

                String stationname = dbModel2.getString("name");
                double lon = dbModel2.getDouble("LON");
                double lat = dbModel2.getDouble("LAT");
                NewBusStation stationRecord = new NewBusStation();
                stationRecord.setName(stationname);
                stationRecord.setType(2);
                busSearchRecords.add(stationRecord);
            }
        }
        // Logs each entry's type, 1 for a line and 2 for a station.
        for (NewBusStation newBusStation : busSearchRecords) {
            // 查看记录类型
            Log.i("类型", newBusStation.getType() + "");
        }
        return busSearchRecords;
    }


    /**
     * 公交线路搜索
     */
    public List<BusSearchRecord> getBusSearchLine(CharSequence text) {

        // Ordering by length then name gives 1, 10, 101 for a search on 1.
        final String sql = "select distinct name from line where name like '%" + sqlEscape(text) + "%' order by length(name),name  limit 50;";

        List<DbModel> dbModels = systemDb.findDbModelListBySQL(sql);


        List<BusSearchRecord> busSearchRecords = new ArrayList<BusSearchRecord>();

        String mlineName = "";
        for (DbModel dbModel : dbModels) {
            String name = dbModel.getString("name");
            // Keeps an entry only when its name differs from the one just added; with the query
            // ordered by name, equal names are always adjacent.
            if (!name.equals(mlineName)) {
                mlineName = name;
                BusSearchRecord busSearchRecord = new BusSearchRecord();
                busSearchRecord.setName(name);
                busSearchRecord.setType(BusSearchRecord.TYPE_LINE);
                busSearchRecords.add(busSearchRecord);

            }

        }
        Log.i("TAG", busSearchRecords.toString());

        return busSearchRecords;
    }


    /**
     * 公交站点搜索
     */
    public List<BusSearchRecord> getBusSearchStation(CharSequence text) {

        // distinct covers name and station_id together, so one name with several station_ids
        // yields several rows.
        final String sql = "select distinct name,station_id,  113 as LON, 22 as LAT from station where name like '%" + sqlEscape(text) + "%' order by length(name), name limit 50";

        List<DbModel> dbModels = systemDb.findDbModelListBySQL(sql);


        List<BusSearchRecord> busSearchRecords = new ArrayList<BusSearchRecord>();
        String mStationName = "";

        for (DbModel dbModel : dbModels) {

            String name = dbModel.getString("name");
            String stcode = dbModel.getString("station_id");

            // Equal names are adjacent because of the ordering, so this keeps the first row for
            // each name, and its station_id becomes the record's stcode.
            if (!mStationName.equals(name)) {
                mStationName = name;
                BusSearchRecord stationRecord = new BusSearchRecord();
                stationRecord.setName(name);
                stationRecord.setStcode(stcode);
                stationRecord.setType(BusSearchRecord.TYPE_STATION);
                busSearchRecords.add(stationRecord);
            }

        }


        Log.i("类型", busSearchRecords.toString());
        return busSearchRecords;
    }

    /**
     * 获取提醒
     */
    public RemindBean getRemindBean() {
        // Only one reminder is kept; the first row is returned, or null when the table is empty.
        List<RemindBean> remindBeans = systemDb.findAll(RemindBean.class);
        if (remindBeans != null && remindBeans.size() > 0) {
            RemindBean remindBean = remindBeans.get(0);
            return remindBean;
        }
        return null;
    }

    /**
     * The stops of a line in one direction from the bundled stop database, in line_station order.
     */
    public List<LineDetailItem> getStationsByLine(String lineName, int direction) {
        List<LineDetailItem> items = new ArrayList<LineDetailItem>();
        // Opens its own read-only connection to the same file that systemDb uses and binds name
        // and direction as parameters instead of pasting them into the SQL.
        SQLiteDatabase db = SQLiteDatabase.openDatabase(App.getInstance().getDatabasePath(DATABASE_SYSTEM).getPath(),
                null, SQLiteDatabase.OPEN_READONLY);
        // Stops are ordered by line_station rowid, so the stored row order is taken as the order
        // of stops along the line.
        Cursor cursor = db.rawQuery("select s.name from line_station ls join station s on s.station_id=ls.station_id"
                + " join line l on l.line_id=ls.line_id where l.name=? and l.direction=? order by ls.rowid",
                new String[] {lineName, String.valueOf(direction)});
        while (cursor.moveToNext()) {
            // Each item is marked as a station with only its name filled in.
            items.add(new LineDetailItem().setStationName(cursor.getString(0)).setStation(true));
        }
        // The cursor is closed before its database, and both before returning, since the
        // connection is private to this call.
        cursor.close();
        db.close();
        return items;
    }

    /**
     * 添加提醒
     */
    public void addRemind(RemindBean newRemindBean) {

        // Keeps a single reminder row: if one exists, its four fields are overwritten so its id
        // stays the same; otherwise the new bean is saved. When findAll returns null, nothing is
        // written.
        List<RemindBean> remindBeans = systemDb.findAll(RemindBean.class);
        if (remindBeans != null) {
            if (remindBeans.size() > 0) {
                RemindBean remindBean = remindBeans.get(0);
                remindBean.setArriveTime(newRemindBean.getArriveTime());
                remindBean.setDirection(newRemindBean.getDirection());
                remindBean.setLineName(newRemindBean.getLineName());
                remindBean.setWaitingStation(newRemindBean.getWaitingStation());
                systemDb.update(remindBean);
            } else {
                systemDb.save(newRemindBean);
            }
        }
    }
}
