package com.talvirio.android.hightway.model;

/** 高速路况列表的一项（列表只持有这一类型的集合）。 */
public class ModelGaoSuLuKuang {
}
