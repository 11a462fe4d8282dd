/*
 * Describes a nested object tree: the Serializable outer bean holds root, root holds data, and
 * data holds one object with seven String fields. Each level is a non-static inner class, so an
 * instance can only be made from an instance of the level above, as in bean.new
 * IntegradtedScores(), then scores.new EmployeeInfo2(), then info.new
 * WeiXianHuoWuYunShuCheLiang(). The middle levels also inherit from BaseEmployee and Page.
 */
package com.bribevel.toh.bean;

import java.io.Serializable;

public class DangerousQoodsTransportationLicensePlateBean implements Serializable {

    /**
     * Fixed stream version for Java serialization. Changing it makes streams written with the old
     * value fail to deserialize.
     */
    private static final long serialVersionUID = -3064835460438057293L;
    private IntegradtedScores root;
    public IntegradtedScores getRoot() {
        return root;
    }
    public void setRoot(IntegradtedScores root) {
        this.root = root;
    }



    /**
     * Shares its simple name with the class nested in IntegradtedBlackListBean, but the two are
     * distinct types. Because it is an inner class, its serialized form also carries the enclosing
     * bean, which works because the outer class implements Serializable.
     */
    public class IntegradtedScores extends BaseEmployee implements Serializable{


        private static final long serialVersionUID = -7840000911990178395L;
        private EmployeeInfo2 data;
        public EmployeeInfo2 getData() {
            return data;
        }
        public void setData(EmployeeInfo2 data) {
            this.data = data;
        }
        /**
         * Adds to Page a single field, the vehicle object, which stays null on a fresh instance
         * until the setter runs.
         */
        public class EmployeeInfo2 extends Page implements Serializable{

            private static final long serialVersionUID = 7976360014846298220L;
            private WeiXianHuoWuYunShuCheLiang weiXianHuoWuYunShuCheLiang;
            
            public WeiXianHuoWuYunShuCheLiang getWeiXianHuoWuYunShuCheLiang() {
				return weiXianHuoWuYunShuCheLiang;
			}

			public void setWeiXianHuoWuYunShuCheLiang(
					WeiXianHuoWuYunShuCheLiang weiXianHuoWuYunShuCheLiang) {
				this.weiXianHuoWuYunShuCheLiang = weiXianHuoWuYunShuCheLiang;
			}

			/**
			 * Its fields start with capital letters while the setter parameters start lower case,
			 * so each setter assigns by plain name without this. Giving a parameter the same case
			 * as its field would turn the line into a self-assignment that leaves the field
			 * unchanged.
			 */
			public class WeiXianHuoWuYunShuCheLiang implements Serializable{
                private static final long serialVersionUID = 7889172657671097911L;
                private String      ChePaiHao;
                private String      CheLiangLeiBie;
                private String      DaoLuYunShuZhengHao;
                private String      DaoLuYunShuZhengFaZhengRiQi;
                private String      JingYingFanWei;
                private String      ZhuangTai;
                private String      YeHuMingCheng;
                public String getChePaiHao() {
                    return ChePaiHao;
                }
                public void setChePaiHao(String chePaiHao) {
                    ChePaiHao = chePaiHao;
                }
                public String getCheLiangLeiBie() {
                    return CheLiangLeiBie;
                }
                public void setCheLiangLeiBie(String cheLiangLeiBie) {
                    CheLiangLeiBie = cheLiangLeiBie;
                }
                public String getDaoLuYunShuZhengHao() {
                    return DaoLuYunShuZhengHao;
                }
                public void setDaoLuYunShuZhengHao(String daoLuYunShuZhengHao) {
                    DaoLuYunShuZhengHao = daoLuYunShuZhengHao;
                }
                public String getDaoLuYunShuZhengFaZhengRiQi() {
                    return DaoLuYunShuZhengFaZhengRiQi;
                }
                public void setDaoLuYunShuZhengFaZhengRiQi(
                        String daoLuYunShuZhengFaZhengRiQi) {
                    DaoLuYunShuZhengFaZhengRiQi = daoLuYunShuZhengFaZhengRiQi;
                }
                public String getJingYingFanWei() {
                    return JingYingFanWei;
                }
                public void setJingYingFanWei(String jingYingFanWei) {
                    JingYingFanWei = jingYingFanWei;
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
        }
    }

}
