/*
 * Builds the fixed list of five nearby-place categories for a bus view, each a
 * BusNearbyListViewItem filled by chained setters. Each item gets a title, a title color, arrow
 * and logo drawables, keyword strings and a showBottom flag. getList creates a new ArrayList and
 * new items on every call, so a caller can change or reorder its copy without affecting later
 * calls. The returned order is the insertion order: hotels, food, leisure, travel, then shopping.
 */
package com.bribevel.toh.roadstate.model;

import com.bribevel.toh.R;

import java.util.ArrayList;
import java.util.List;

public class BusNearbyListViewList {
    public List<BusNearbyListViewItem> getList() {
        List<BusNearbyListViewItem> nearbyListViewItems = new ArrayList<>();

        //酒店
        BusNearbyListViewItem nearbyListViewItem1 = new BusNearbyListViewItem();
        // Hotels set only key1 to key5, so key6 to key10 stay null. Hotels and food share one
        // title color and both set showBottom false.
        nearbyListViewItem1.setTitle("酒店").setTitleColor(0xFF00BAB8).setArrowsResId(R.drawable.arrows_curture_education).
                setLogoResId(R.drawable.grogshop).setKey1("星级酒店").setKey2("青年旅社").setKey3("旅馆")
                .setKey4("招待所").setKey5("特价酒店").setShowBottom(false);
        nearbyListViewItems.add(nearbyListViewItem1);

        //美食
        BusNearbyListViewItem nearbyListViewItem2 = new BusNearbyListViewItem();
        // Food sets six keywords, leaving key7 to key10 null.
        nearbyListViewItem2.setTitle("美食").setTitleColor(0xFF00BAB8).setArrowsResId(R.drawable.arrows_health_medical).
                setLogoResId(R.drawable.food).setKey1("餐馆").setKey2("西餐厅").setKey3("快餐馆")
                .setKey4("咖啡屋").setKey5("茶艺馆").setKey6("蛋糕房").setShowBottom(false);
        nearbyListViewItems.add(nearbyListViewItem2);

        //休闲娱乐
        BusNearbyListViewItem nearbyListViewItem3 = new BusNearbyListViewItem();
        // Leisure sets nine keywords, leaving key10 null, and is the first item with showBottom
        // true.
        nearbyListViewItem3.setTitle("休闲娱乐").setTitleColor(0xFFEEC224).setArrowsResId(R.drawable.arrows_financing_institution).
                setLogoResId(R.drawable.entertainment).setKey1("高尔夫球场").setKey2("KTV").setKey3("桑拿")
                .setKey4("体育馆").setKey5("保龄球馆").setKey6("健身房").setKey7("钓鱼")
                .setKey8("高尔夫练习场").setKey9("其他休闲设施").setShowBottom(true);
        nearbyListViewItems.add(nearbyListViewItem3);

        //旅游
        BusNearbyListViewItem nearbyListViewItem4 = new BusNearbyListViewItem();
        // Travel and shopping are the only categories that fill all ten keys.
        nearbyListViewItem4.setTitle("旅游").setTitleColor(0xFFFF5809).setArrowsResId(R.drawable.arrows_workplace).
                setLogoResId(R.drawable.tour).setKey1("景点").setKey2("公园").setKey3("海滩")
                .setKey4("教堂").setKey5("纪念馆").setKey6("温泉")
                .setKey7("植物园").setKey8("动物园").setKey9("度假村").setKey10("旅行社").setShowBottom(true);
        nearbyListViewItems.add(nearbyListViewItem4);

        //购物
        BusNearbyListViewItem nearbyListViewItem5 = new BusNearbyListViewItem();
        nearbyListViewItem5.setTitle("购物").setTitleColor(0xFFFF1F5B).setArrowsResId(R.drawable.arrows_mark_building).
                setLogoResId(R.drawable.shoping).setKey1("超市").setKey2("批发市场").setKey3("便利店")
                .setKey4("建材市场").setKey5("专卖店").setKey6("首饰店")
                .setKey7("宠物店").setKey8("洗衣店").setKey9("五金店").setKey10("体育用品").setShowBottom(true);
        nearbyListViewItems.add(nearbyListViewItem5);
        return nearbyListViewItems;
    }
}
