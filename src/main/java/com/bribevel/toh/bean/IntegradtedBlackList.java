/*
 * Flat holder of three String fields with matching getters and setters. It has no nesting and,
 * unlike IntegradtedBlackListBean, does not implement Serializable.
 */
package com.bribevel.toh.bean;

public class IntegradtedBlackList {

    private String      XingMing;
    private String      ShenFenZhengHaoMa;
    private String      LieRuHeiMingDanYuanYou;
    
    public String getXingMing() {
        return XingMing;
    }
    /**
     * The field starts upper case and the parameter lower case, so this plain assignment writes
     * the field.
     */
    public void setXingMing(String xingMing) {
        XingMing = xingMing;
    }
    public String getShenFenZhengHaoMa() {
        return ShenFenZhengHaoMa;
    }
    public void setShenFenZhengHaoMa(String shenFenZhengHaoMa) {
        ShenFenZhengHaoMa = shenFenZhengHaoMa;
    }
    public String getLieRuHeiMingDanYuanYou() {
        return LieRuHeiMingDanYuanYou;
    }
    public void setLieRuHeiMingDanYuanYou(String lieRuHeiMingDanYuanYou) {
        LieRuHeiMingDanYuanYou = lieRuHeiMingDanYuanYou;
    }
}
