/*
 * Persists one saved transfer plan in the SQLite table named in @Table. A record keeps cost time,
 * walk and total distances, a transfer summary, start and end points, a type code and the plan
 * serialized as text. Numeric-looking values such as costTime and totalDistance are held as
 * Strings, so they are stored and returned exactly as set. serializeLine is marked @Deprecated,
 * while serializePlan is the other serialized column. Setters return this for chaining.
 */
package com.bribevel.toh.roadstate.model;

import net.tsz.afinal.annotation.sqlite.Property;
import net.tsz.afinal.annotation.sqlite.Table;

@Table(name = "transfer_plan_reocrd")
public class TransferPlanRecord {
    private int id;
    @Deprecated
    //序列化后的换乘线路信息
    @Property(column = "serialize_line")
    private String serializeLine;
    //花费时间
    @Property(column = "cost_time")
    private String costTime;
    //换成距离
    @Property(column = "walk_distance")
    private String walkDistance;
    //换成信息
    @Property(column = "transfer_line_info")
    private String transferLineInfo;
    //总共距离
    @Property(column = "total_distance")
    private String totalDistance;
    @Property(column = "start_point")
    private String startPoint;
    @Property(column = "end_point")
    private String endPoint;
    /**
     * type has no constants in this class and is 0 when unset.
     */
    private int type;
    /**
     * The whole plan is kept as one text column. Its structure therefore round-trips only through
     * the code that writes and parses this string.
     */
    @Property(column = "serialize_plan")
    private String serializePlan;

    private String linename;

    private String firstStation;

    public String getSerializePlan() {
        return serializePlan;
    }

    public TransferPlanRecord setSerializePlan(String serializePlan) {
        // Returns this so it chains with the other setters when a record is assembled.
        this.serializePlan = serializePlan;
        return this;
    }



    public int getId() {
        return id;
    }

    public TransferPlanRecord setId(int id) {
        this.id = id;
        return this;
    }

    @Deprecated
    public String getSerializeLine() {
        return serializeLine;
    }

    @Deprecated
    public TransferPlanRecord setSerializeLine(String serializeLine) {
        this.serializeLine = serializeLine;
        return this;
    }

    public String getCostTime() {
        return costTime;
    }

    public TransferPlanRecord setCostTime(String costTime) {
        this.costTime = costTime;
        return this;
    }

    public String getTotalDistance() {
        return totalDistance;
    }

    public TransferPlanRecord setTotalDistance(String totalDistance) {
        this.totalDistance = totalDistance;
        return this;
    }

    public String getTransferLineInfo() {
        return transferLineInfo;
    }

    public TransferPlanRecord setTransferLineInfo(String transferLineInfo) {
        this.transferLineInfo = transferLineInfo;
        return this;
    }

    public String getWalkDistance() {
        return walkDistance;
    }

    public TransferPlanRecord setWalkDistance(String walkDistance) {
        this.walkDistance = walkDistance;
        return this;
    }

    public String getStartPoint() {
        return startPoint;
    }

    public TransferPlanRecord setStartPoint(String startPoint) {
        this.startPoint = startPoint;
        return this;
    }

    public String getEndPoint() {
        return endPoint;
    }

    public TransferPlanRecord setEndPoint(String endPoint) {
        this.endPoint = endPoint;
        return this;
    }

    public int getType() {
        return type;
    }

    public TransferPlanRecord setType(int type) {
        this.type = type;
        return this;
    }

    public TransferPlanRecord setLinename(String linename) {
        this.linename = linename;
        return this;
    }

    public TransferPlanRecord setFirstStation(String firstStation) {
        this.firstStation = firstStation;
        return this;
    }
}
