/*
 * Models a JSON response read with Gson: top-level count, status, method and msg strings, plus a
 * data object of type People that holds two strings and a list of Score entries. Fields without
 * @SerializedName use their own names as JSON keys, so renaming such a field changes which key
 * Gson reads.
 */
package com.bribevel.toh.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class IntegradtedScoresQuery implements Serializable {

    private static final long serialVersionUID = -3807670042178134L;
    private String              count;
    private String              status;
    private String              method;
    private String              msg;

    /**
     * Pins the JSON key to data, so the field can be renamed without affecting parsing. A response
     * without that key leaves data null.
     */
    @SerializedName("data")
    private People              data;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public People getData() {
        return data;
    }

    public void setData(People data) {
        this.data = data;
    }

    public class People implements Serializable {

        private static final long      serialVersionUID = -1729285469146606295L;

        private String                 XingMing;
        private String                 ZhunKaoZhengHao;

        /**
         * The key is fixed to KeMuChengJi even though the accessors are named getScores and
         * setScores. A missing key leaves the list null, so callers must check before iterating.
         */
        @SerializedName("KeMuChengJi")
        private List<Score>            KeMuChengJi;

        public String getXingMing() {
            return XingMing;
        }

        public void setXingMing(String xingMing) {
            XingMing = xingMing;
        }

        public String getZhunKaoZhengHao() {
            return ZhunKaoZhengHao;
        }

        public void setZhunKaoZhengHao(String zhunKaoZhengHao) {
            ZhunKaoZhengHao = zhunKaoZhengHao;
        }
        
        public List<Score> getScores(){
            return KeMuChengJi;
        }

        public void setScores(List<Score> scores) {
            KeMuChengJi = scores;
        }

        public class Score implements Serializable {
            private static final long serialVersionUID = -7523328177140413455L;
            private String            KeMuMingCheng;
            /**
             * Parsed as an int. A missing key leaves it at 0, and a fractional number such as 85.5
             * makes Gson throw instead of rounding.
             */
            private int           ChengJi;

            public String getKeMuMingCheng() {
                return KeMuMingCheng;
            }

            public void setKeMuMingCheng(String keMuMingCheng) {
                KeMuMingCheng = keMuMingCheng;
            }

            public int getChengJi() {
                return ChengJi;
            }

            public void setChengJi(int chengJi) {
                ChengJi = chengJi;
            }

        }
    }

}
