/*
 * Holds seven String values, each with a getter and setter that only store or return it. The class
 * declares no constructor, so instances start empty and every field reads null until set. It
 * implements Serializable, so whole instances can pass through Java serialization.
 */
package com.bribevel.toh.bean;

import java.io.Serializable;

/**
 * 危险货物运输业户类
 */
public class WeiXianHuoWuYunShuYeHu implements Serializable {
    /**
     * Fixed serialization id; it must stay the same for serialized instances to load back into
     * this class.
     */
    private static final long serialVersionUID = -7279935956012696877L;
    private String LianXiDianHua;// 联系电话
    private String DiZhi;// 地址
    private String JingYingFanWei;// 经营范围
    private String JingYingXuKeZhengHao;// 经营许可证号
    /**
     * The start date is a plain String stored as given. No format is checked, so ordering by it
     * compares characters, not dates.
     */
    private String JingYingXuKeZhengQiShiRiQi;// 经营许可证起始日期
    private String YeHuMingCheng;// 业户名称
    private String ZhuangTai;// 状态

    public String getLianXiDianHua() {
        return LianXiDianHua;
    }

    public void setLianXiDianHua(String lianXiDianHua) {
        LianXiDianHua = lianXiDianHua;
    }

    public String getDiZhi() {
        return DiZhi;
    }

    public void setDiZhi(String diZhi) {
        DiZhi = diZhi;
    }

    public String getJingYingFanWei() {
        return JingYingFanWei;
    }

    public void setJingYingFanWei(String jingYingFanWei) {
        JingYingFanWei = jingYingFanWei;
    }

    public String getJingYingXuKeZhengHao() {
        return JingYingXuKeZhengHao;
    }

    public void setJingYingXuKeZhengHao(String jingYingXuKeZhengHao) {
        JingYingXuKeZhengHao = jingYingXuKeZhengHao;
    }

    public String getJingYingXuKeZhengQiShiRiQi() {
        return JingYingXuKeZhengQiShiRiQi;
    }

    public void setJingYingXuKeZhengQiShiRiQi(String jingYingXuKeZhengQiShiRiQi) {
        JingYingXuKeZhengQiShiRiQi = jingYingXuKeZhengQiShiRiQi;
    }

    public String getYeHuMingCheng() {
        return YeHuMingCheng;
    }

    public void setYeHuMingCheng(String yeHuMingCheng) {
        YeHuMingCheng = yeHuMingCheng;
    }

    public String getZhuangTai() {
        return ZhuangTai;
    }

    public void setZhuangTai(String zhuangTai) {
        ZhuangTai = zhuangTai;
    }

}
