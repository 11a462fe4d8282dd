/*
 * Same three-level inner-class shape as the other Bean types: root, then data, then a HeiMingDan
 * object, which here carries only XingMing. Instances must be created through the enclosing level,
 * as in bean.new IntegradtedScores().
 */
package com.bribevel.toh.bean;

import java.io.Serializable;

public class IntegradtedBlackListBean implements Serializable {

    private static final long serialVersionUID = -8363648741158787355L;
    private IntegradtedScores root;

    public IntegradtedScores getRoot() {
        return root;
    }

    public void setRoot(IntegradtedScores root) {
        this.root = root;
    }

    /**
     * Distinct from the class of the same name inside
     * DangerousQoodsTransportationLicensePlateBean, so qualify it with its outer class when both
     * are in scope.
     */
    public class IntegradtedScores extends BaseEmployee implements Serializable {

        private static final long serialVersionUID = -8026363234183382350L;
        private EmployeeInfo data;

        public EmployeeInfo getData() {
            return data;
        }

        public void setData(EmployeeInfo data) {
            this.data = data;
        }

        public class EmployeeInfo extends Page implements Serializable {
            private static final long serialVersionUID = -3044309241303214488L;
            /**
             * The field and the nested type are both named HeiMingDan. Inside expressions the name
             * resolves to this field, so the getter returns the field, and the setter's lower-case
             * parameter keeps the two names apart.
             */
            private  HeiMingDan HeiMingDan;

            public HeiMingDan getHeiMingDan() {
                return HeiMingDan;
            }

            public void setHeiMingDan(HeiMingDan heiMingDan) {
                HeiMingDan = heiMingDan;
            }

            public class HeiMingDan implements Serializable {
                private static final long serialVersionUID = -8744124323517730371L;
                private String      XingMing;

                public String getXingMing() {
                    return XingMing;
                }

                public void setXingMing(String xingMing) {
                    XingMing = xingMing;
                }
            }
        }
    }
}
