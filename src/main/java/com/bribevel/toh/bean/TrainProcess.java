/*
 * status and data have no setters and are filled by Gson field access. toString prints both, but
 * OneTrainProcess does not override toString, so each element shows as its class name and hash
 * code.
 */
package com.bribevel.toh.bean;

import java.util.List;

/**
 * 驾培学员培训过程（Gson 解析 poi/getTrainProcess 的返回），每科目一条
 */
public class TrainProcess {
    private String status;
    private List<OneTrainProcess> data;

    public String getStatus() {
        return status;
    }
    public List<OneTrainProcess> getData() {
        return data;
    }

    @Override
    public String toString() {
        return "TrainProcess [status=" + status + ", data=" + data + "]";
    }

    /**
     * Each item holds a cause, a coach, a car, a state tag and hours used, all as strings. Adding
     * up hours across subjects needs parsing first.
     */
    public static class OneTrainProcess {
        private String cause;// 原因
        private String coachname;// 教练员
        private String platenum;// 教练车
        private String ptag;// 培训状态
        private String usedperiod;// 已用学时

        public String getCause() {
            return cause;
        }
        public String getCoachname() {
            return coachname;
        }
        public String getPlatenum() {
            return platenum;
        }
        public String getPtag() {
            return ptag;
        }
        public String getUsedperiod() {
            return usedperiod;
        }
    }
}
