/*
 * Flat holder of an int id and four String fields, each with a plain getter and setter. It carries
 * no table annotations and is not Serializable.
 */
package com.bribevel.toh.bean;

public class JiaoLianChe {
    /**
     * A primitive int, so an unset id reads as 0 rather than null.
     */
    private int id;
    private String      ChePaiHao;
    private String      ChePaiYanSe;
    private String      YeHuMingCheng;
    private String      PeiXunCheXing;
    
    public String getPeiXunCheXing() {
        return PeiXunCheXing;
    }
    public void setPeiXunCheXing(String peiXunCheXing) {
        PeiXunCheXing = peiXunCheXing;
    }
    public int getId() {
        return id;
    }
    public void setId(int id) {
        this.id = id;
    }
    public String getChePaiHao() {
        return ChePaiHao;
    }
    /**
     * The capitalised field and the lower-case parameter have different names, so no this prefix
     * is needed.
     */
    public void setChePaiHao(String chePaiHao) {
        ChePaiHao = chePaiHao;
    }
    public String getChePaiYanSe() {
        return ChePaiYanSe;
    }
    public void setChePaiYanSe(String chePaiYanSe) {
        ChePaiYanSe = chePaiYanSe;
    }
    public String getYeHuMingCheng() {
        return YeHuMingCheng;
    }
    public void setYeHuMingCheng(String yeHuMingCheng) {
        YeHuMingCheng = yeHuMingCheng;
    }
}
