/*
 * Carries six String values for one institution, each behind a plain getter and setter that store
 * and return the value unchanged; a field reads null until set. The class implements Serializable,
 * so instances can be written and read with Java serialization.
 */
package com.bribevel.toh.bean;

import java.io.Serializable;

public class SiteInformation implements Serializable {
    /**
     * Fixed serialization id. Keep it unchanged while the field set stays compatible, or older
     * serialized instances will no longer load.
     */
    private static final long serialVersionUID = -1036446352861796611L;
    private String XiaQuShi;// 区县
    private String KaoShiJiGouMingCheng;// 考试机构名称
    private String LianXiRen;// 联系人
    private String LianXiDianHua;// 联系电话
    private String TouSuDianHua;// 投诉电话
    private String DiZhi;// 地址

    public String getXiaQuShi() {
        return XiaQuShi;
    }

    public void setXiaQuShi(String xiaQuShi) {
        XiaQuShi = xiaQuShi;
    }

    public String getKaoShiJiGouMingCheng() {
        return KaoShiJiGouMingCheng;
    }

    public void setKaoShiJiGouMingCheng(String kaoShiJiGouMingCheng) {
        KaoShiJiGouMingCheng = kaoShiJiGouMingCheng;
    }

    public String getLianXiRen() {
        return LianXiRen;
    }

    public void setLianXiRen(String lianXiRen) {
        LianXiRen = lianXiRen;
    }

    public String getLianXiDianHua() {
        return LianXiDianHua;
    }

    public void setLianXiDianHua(String lianXiDianHua) {
        LianXiDianHua = lianXiDianHua;
    }

    public String getTouSuDianHua() {
        return TouSuDianHua;
    }

    public void setTouSuDianHua(String touSuDianHua) {
        TouSuDianHua = touSuDianHua;
    }

    public String getDiZhi() {
        return DiZhi;
    }

    public void setDiZhi(String diZhi) {
        DiZhi = diZhi;
    }
}
