package com.talvirio.android.hightway.adapter;

/** 广告翻页（路况详情只声明了这一类型的字段，广告图直接显示在一个 ImageView 中） */
public class MyPagerAdapterForAD {
}
