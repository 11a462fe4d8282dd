/*
 * Serializable holder of four String fields, each set and read through its own accessor, with no
 * nesting or annotations.
 */
package com.bribevel.toh.bean;

import java.io.Serializable;

public class DrivelShcool implements Serializable {

    private static final long serialVersionUID = 1479090195546603251L;
    /**
     * Field names begin with a capital letter while setter parameters begin in lower case, which
     * lets each setter assign by plain name without this.
     */
    private String      YeHuMingCheng;
    private String      DiZhi;
    private String      JingYingFanWei;
    private String      LianXiDianHua;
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
    public String getLianXiDianHua() {
        return LianXiDianHua;
    }
    public void setLianXiDianHua(String lianXiDianHua) {
        LianXiDianHua = lianXiDianHua;
    }
    public String getYeHuMingCheng() {
        return YeHuMingCheng;
    }
    public void setYeHuMingCheng(String yeHuMingCheng) {
        YeHuMingCheng = yeHuMingCheng;
    }
}
