/*
 * Models a nested result as a chain of inner classes. The outer bean holds one IntegradtedScores,
 * which holds one EmployeeInfo1, which holds one KaoShiChengJis, which holds a list of
 * KaoShiChengJi records of four String values each. Each level only stores and returns its child,
 * so callers walk from root to data, then to the KaoShiChengJis holder, then to the list. Every
 * level is Serializable, and because the nested classes are non-static, each instance keeps a
 * hidden reference to an instance of its enclosing class.
 */
package com.bribevel.toh.bean;

import java.io.Serializable;
import java.util.List;

public class KaoShiChengJiBean implements Serializable {
    /**
     * Fixed version id for Java serialization; changing it makes previously serialized instances
     * fail to deserialize with an InvalidClassException.
     */
    private static final long serialVersionUID = -7996072226340764242L;
    private IntegradtedScores root;

    public IntegradtedScores getRoot() {
        return root;
    }

    public void setRoot(IntegradtedScores root) {
        this.root = root;
    }

    /**
     * Non-static inner class: it can only be created through an existing KaoShiChengJiBean, as in
     * bean.new IntegradtedScores(), and serializing it also serializes that enclosing bean.
     */
    public class IntegradtedScores extends BaseEmployee implements Serializable {
        private static final long serialVersionUID = -3234319019604533460L;
        private EmployeeInfo1 data; //员工信息

        public EmployeeInfo1 getData() {
            return data;
        }

        public void setData(EmployeeInfo1 data) {
            this.data = data;
        }

        public class EmployeeInfo1 extends Page implements Serializable {
            private static final long serialVersionUID = -8681084785594160933L;
            private KaoShiChengJis KaoShiChengJis;

            public KaoShiChengJis getKaoShiChengJis() {
                return KaoShiChengJis;
            }

            public void setKaoShiChengJis(KaoShiChengJis kaoShiChengJis) {
                KaoShiChengJis = kaoShiChengJis;
            }

            public class KaoShiChengJis implements Serializable {
                private static final long serialVersionUID = -7226131900514287668L;
                /**
                 * The setter stores the list reference it is given and the getter returns that
                 * same reference, so changes made through the getter's result are seen here. The
                 * field stays null until set.
                 */
                private List<KaoShiChengJi> KaoShiChengJi;

                public List<KaoShiChengJi> getKaoShiChengJi() {
                    return KaoShiChengJi;
                }

                public void setKaoShiChengJi(List<KaoShiChengJi> kaoShiChengJi) {
                    KaoShiChengJi = kaoShiChengJi;
                }

                public class KaoShiChengJi implements Serializable {
                    private static final long serialVersionUID = -6001399344973313635L;
                    private String ChengJi;
                    private String KeMuMingCheng;
                    private String XingMing;
                    private String ZhunKaoZhengHao;

                    public String getZhunKaoZhengHao() {
                        return ZhunKaoZhengHao;
                    }

                    public void setZhunKaoZhengHao(String zhunKaoZhengHao) {
                        ZhunKaoZhengHao = zhunKaoZhengHao;
                    }

                    public String getXingMing() {
                        return XingMing;
                    }

                    public void setXingMing(String xingMing) {
                        XingMing = xingMing;
                    }

                    public String getKeMuMingCheng() {
                        return KeMuMingCheng;
                    }

                    public void setKeMuMingCheng(String keMuMingCheng) {
                        KeMuMingCheng = keMuMingCheng;
                    }

                    public String getChengJi() {
                        return ChengJi;
                    }

                    public void setChengJi(String chengJi) {
                        ChengJi = chengJi;
                    }
                }
            }
        }

    }
}
