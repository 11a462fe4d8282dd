/*
 * Holds seven String values in private fields, each read and written through its own getter and
 * setter pair with no other logic. Nothing is computed or checked: a setter stores whatever it is
 * given, including null, and a getter returns the stored reference, so a field that was never set
 * reads as null.
 */
package com.bribevel.toh.bean;

/**
 * The class is not Serializable and declares no constructor, so only the implicit no-argument one
 * exists. Instances start with every field null and are filled through the setters.
 */
public class JiaoLianYuan {
    private String FaZhengRiQi;
    private String FuWuDanWeiMingCheng;
    private String GongZuoDanWeiLianXiDianHua;
    private String ShenFenZhengHaoMa;
    private String XingMing;
    private String ZhunJiaoCheXing;
    private String ZhunJiaoCheXingJianCheng;

    public String getFaZhengRiQi() {
        return FaZhengRiQi;
    }

    public void setFaZhengRiQi(String faZhengRiQi) {
        FaZhengRiQi = faZhengRiQi;
    }

    public String getFuWuDanWeiMingCheng() {
        return FuWuDanWeiMingCheng;
    }

    public void setFuWuDanWeiMingCheng(String fuWuDanWeiMingCheng) {
        FuWuDanWeiMingCheng = fuWuDanWeiMingCheng;
    }

    public String getGongZuoDanWeiLianXiDianHua() {
        return GongZuoDanWeiLianXiDianHua;
    }

    public void setGongZuoDanWeiLianXiDianHua(String gongZuoDanWeiLianXiDianHua) {
        GongZuoDanWeiLianXiDianHua = gongZuoDanWeiLianXiDianHua;
    }

    public String getShenFenZhengHaoMa() {
        return ShenFenZhengHaoMa;
    }

    public void setShenFenZhengHaoMa(String shenFenZhengHaoMa) {
        ShenFenZhengHaoMa = shenFenZhengHaoMa;
    }

    public String getXingMing() {
        return XingMing;
    }

    public void setXingMing(String xingMing) {
        XingMing = xingMing;
    }

    public String getZhunJiaoCheXing() {
        return ZhunJiaoCheXing;
    }

    public void setZhunJiaoCheXing(String zhunJiaoCheXing) {
        ZhunJiaoCheXing = zhunJiaoCheXing;
    }

    public String getZhunJiaoCheXingJianCheng() {
        return ZhunJiaoCheXingJianCheng;
    }

    public void setZhunJiaoCheXingJianCheng(String zhunJiaoCheXingJianCheng) {
        ZhunJiaoCheXingJianCheng = zhunJiaoCheXingJianCheng;
    }
}
