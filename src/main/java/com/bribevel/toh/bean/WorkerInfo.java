/*
 * Holds ten String values in private fields, each with a getter and setter that only store or
 * return it. The class declares no constructor, so an instance starts with all fields null. No
 * validation or conversion happens, so values whose names end in RiQi stay in whatever text form
 * they were given. Unlike several of the beans alongside it, this class is not Serializable.
 */
package com.bribevel.toh.bean;

/**
 * 从业人员资格证
 */
public class WorkerInfo {
    /**
     * Setters assign by bare field name without this. That works only because each parameter name
     * begins lowercase and so differs from the capitalized field.
     */
    private String XingMing;
    private String XingBie;
    private String ChuShengRiQi;
    private String CongYeZiGeZhengHao;
    private String FuWuDanWeiMingCheng;
    private String ChuLingCongYeZiGeZhengRiQi;
    private String CongYeZiGeZhengFaZhengRiQi;
    private String CongYeZiGeZhengYouXiaoRiQi;
    private String FaZhengJiGouMingCheng;
    private String CongYeRenYuanLeiBie;

    public String getXingMing() {
        return XingMing;
    }

    public void setXingMing(String xingMing) {
        XingMing = xingMing;
    }

    public String getXingBie() {
        return XingBie;
    }

    public void setXingBie(String xingBie) {
        XingBie = xingBie;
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

    public void setChuLingCongYeZiGeZhengRiQi(String chuLingCongYeZiGeZhengRiQi) {
        ChuLingCongYeZiGeZhengRiQi = chuLingCongYeZiGeZhengRiQi;
    }

    public String getCongYeZiGeZhengFaZhengRiQi() {
        return CongYeZiGeZhengFaZhengRiQi;
    }

    public void setCongYeZiGeZhengFaZhengRiQi(String congYeZiGeZhengFaZhengRiQi) {
        CongYeZiGeZhengFaZhengRiQi = congYeZiGeZhengFaZhengRiQi;
    }

    public String getCongYeZiGeZhengYouXiaoRiQi() {
        return CongYeZiGeZhengYouXiaoRiQi;
    }

    public void setCongYeZiGeZhengYouXiaoRiQi(String congYeZiGeZhengYouXiaoRiQi) {
        CongYeZiGeZhengYouXiaoRiQi = congYeZiGeZhengYouXiaoRiQi;
    }

    public String getFaZhengJiGouMingCheng() {
        return FaZhengJiGouMingCheng;
    }

    public void setFaZhengJiGouMingCheng(String faZhengJiGouMingCheng) {
        FaZhengJiGouMingCheng = faZhengJiGouMingCheng;
    }

    /**
     * Like every other getter here, this returns the stored reference, so null means the value was
     * never set.
     */
    public String getCongYeRenYuanLeiBie() {
        return CongYeRenYuanLeiBie;
    }

    public void setCongYeRenYuanLeiBie(String congYeRenYuanLeiBie) {
        CongYeRenYuanLeiBie = congYeRenYuanLeiBie;
    }

}
