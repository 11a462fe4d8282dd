/*
 * Wraps a nested object tree in a Serializable bean: root leads to data, which leads to one object
 * holding eleven String fields. Each level is a non-static inner class, so code building a tree by
 * hand must go through the level above. For example, it calls bean.new
 * IntegradtedBasicInformation(), then info.new EmployeeInfo(), then employee.new CongYeRenYuan(),
 * and then the setters from the top down. The middle two levels also extend BaseEmployee and Page.
 */
package com.bribevel.toh.bean;

import java.io.Serializable;

public class IntegradtedBasicInformationBean implements Serializable  {

    /**
     * Serialization version constant. Each nested level declares its own, and altering any of them
     * stops older serialized streams of that level from loading.
     */
    private static final long serialVersionUID = -3343784837471929688L;
    private IntegradtedBasicInformation root;

    public IntegradtedBasicInformation getRoot() {
        return root;
    }

    public void setRoot(IntegradtedBasicInformation root) {
        this.root = root;
    }

    /**
     * Inner class, so serializing it writes the enclosing bean too. That succeeds because every
     * enclosing level here implements Serializable.
     */
    public class IntegradtedBasicInformation extends BaseEmployee implements   Serializable{
        private static final long serialVersionUID = -6285409519970980466L;
        private EmployeeInfo data;

        public EmployeeInfo getData() {
            return data;
        }

        public void setData(EmployeeInfo data) {
            this.data = data;
        }

        public class EmployeeInfo extends Page implements  Serializable {
            private static final long serialVersionUID = -5878254969578683289L;
            /**
             * The field and the nested type share the name CongYeRenYuan. In a type position the
             * name means the class, and in an expression it resolves to this field, which the
             * accessors below rely on.
             */
            private     CongYeRenYuan CongYeRenYuan;

            public class CongYeRenYuan implements Serializable{
                private static final long serialVersionUID = -5059030213916387066L;
                /**
                 * All eleven fields are Strings and are stored as given, null included, with no
                 * parsing or validation in any setter.
                 */
                private String XingMing;
                private String ChuShengRiQi;
                private String CongYeZiGeZhengHao;
                private String FuWuDanWeiMingCheng;
                private String ChuLingCongYeZiGeZhengRiQi;
                private String CongYeZiGeZhengFaZhengRiQi;
                private String CongYeZiGeZhengYouXiaoRiQi;
                private String FaZhengJiGouMingCheng;
                private String ShenFenZhengHaoMa;
                private String CongYeRenYuanLeiBie;
                private String CongYeZiGeLeiBie;
                public String getXingMing() {
                    return XingMing;
                }
                /**
                 * The capitalised field and the lower-case parameter differ in name, so the plain
                 * assignment targets the field. The same pattern holds for every setter in this
                 * class.
                 */
                public void setXingMing(String xingMing) {
                    XingMing = xingMing;
                }
                public String getChuShengRiQi() {
                    return ChuShengRiQi;
                }
                public void setChuShengRiQi(String chuShengRiQi) {
                    ChuShengRiQi = chuShengRiQi;
                }
                public String getCongYeZiGeZhengHao() {
                    return CongYeZiGeZhengHao;
                }
                public void setCongYeZiGeZhengHao(String congYeZiGeZhengHao) {
                    CongYeZiGeZhengHao = congYeZiGeZhengHao;
                }
                public String getFuWuDanWeiMingCheng() {
                    return FuWuDanWeiMingCheng;
                }
                public void setFuWuDanWeiMingCheng(String fuWuDanWeiMingCheng) {
                    FuWuDanWeiMingCheng = fuWuDanWeiMingCheng;
                }
                public String getChuLingCongYeZiGeZhengRiQi() {
                    return ChuLingCongYeZiGeZhengRiQi;
                }
                public void setChuLingCongYeZiGeZhengRiQi(
                        String chuLingCongYeZiGeZhengRiQi) {
                    ChuLingCongYeZiGeZhengRiQi = chuLingCongYeZiGeZhengRiQi;
                }
                public String getCongYeZiGeZhengFaZhengRiQi() {
                    return CongYeZiGeZhengFaZhengRiQi;
                }
                public void setCongYeZiGeZhengFaZhengRiQi(
                        String congYeZiGeZhengFaZhengRiQi) {
                    CongYeZiGeZhengFaZhengRiQi = congYeZiGeZhengFaZhengRiQi;
                }
                public String getCongYeZiGeZhengYouXiaoRiQi() {
                    return CongYeZiGeZhengYouXiaoRiQi;
                }
                public void setCongYeZiGeZhengYouXiaoRiQi(
                        String congYeZiGeZhengYouXiaoRiQi) {
                    CongYeZiGeZhengYouXiaoRiQi = congYeZiGeZhengYouXiaoRiQi;
                }
                public String getFaZhengJiGouMingCheng() {
                    return FaZhengJiGouMingCheng;
                }
                public void setFaZhengJiGouMingCheng(String faZhengJiGouMingCheng) {
                    FaZhengJiGouMingCheng = faZhengJiGouMingCheng;
                }
                public String getShenFenZhengHaoMa() {
                    return ShenFenZhengHaoMa;
                }
                public void setShenFenZhengHaoMa(String shenFenZhengHaoMa) {
                    ShenFenZhengHaoMa = shenFenZhengHaoMa;
                }
                public String getCongYeRenYuanLeiBie() {
                    return CongYeRenYuanLeiBie;
                }
                public void setCongYeRenYuanLeiBie(String congYeRenYuanLeiBie) {
                    CongYeRenYuanLeiBie = congYeRenYuanLeiBie;
                }
                public String getCongYeZiGeLeiBie() {
                    return CongYeZiGeLeiBie;
                }
                public void setCongYeZiGeLeiBie(String congYeZiGeLeiBie) {
                    CongYeZiGeLeiBie = congYeZiGeLeiBie;
                }
            }

            /**
             * The accessor pair is named getCongYeReYuan and setCongYeReYuan, which differs from
             * the field name CongYeRenYuan, so callers must use these exact method names. The
             * getter returns null until the setter has run.
             */
            public CongYeRenYuan getCongYeReYuan() {
                return CongYeRenYuan;
            }

            public void setCongYeReYuan(CongYeRenYuan congYeReYuan) {
                CongYeRenYuan = congYeReYuan;
            }
        }
    }
}
