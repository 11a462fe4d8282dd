/*
 * Builds a point-picking overlay inside a host container and turns map taps into route points. The
 * constructor inflates the layout, adds it and the picker widget's view to the container, and
 * wires the back and confirm buttons. d() shows the overlay and registers observer k with the map
 * controller, e() hides it, and c() removes it and unregisters k. A tap handled by a(MotionEvent)
 * places a popup at the tapped geo point and sets flag e. After that, h() lets g() hand the point
 * on according to RGCacheStatus.sPickPointType.
 */
package com.baidu.navisdk.ui.routeguide.subview;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.navisdk.R;
import com.baidu.navisdk.comapi.mapcontrol.BNMapController;
import com.baidu.navisdk.comapi.mapcontrol.BNMapObserver;
import com.baidu.navisdk.model.NaviDataEngine;
import com.baidu.navisdk.model.RoutePlanModel;
import com.baidu.navisdk.ui.routeguide.a.a;
import com.baidu.navisdk.ui.routeguide.fsm.RouteGuideFSM;
import com.baidu.navisdk.ui.routeguide.model.RGCacheStatus;
import com.baidu.navisdk.util.common.LogUtil;
import com.baidu.navisdk.util.jar.JarUtils;
import com.baidu.nplatform.comapi.basestruct.GeoPoint;

/**
 * 选点界面
 */
public class u extends h implements View.OnClickListener {
	
	private View d;
	private Activity b_4;
	private ViewGroup c_3;
	private com.baidu.navisdk.ui.routeguide.subview.widget.b f;
	private RelativeLayout i;
	private TextView j;
	private ImageButton g;
	private ImageButton h;
	
	/**
	 * Set true by a handled map tap; until then h() does nothing.
	 */
	private boolean e = false;
	
	/**
	 * Registered in d() and removed only in c(), so it stays attached while e() merely hides the
	 * overlay.
	 */
	private BNMapObserver k = new x(this);
	
	
	public u(Activity activity, ViewGroup viewGroup, b listener) {
		this.b_4 = activity;
		this.a_3 = listener;
		
		c_3 = viewGroup;
		d = JarUtils.inflate(activity, R.layout.nsdk_layout_rg_selectpt_view, null);
		c_3.addView(d);
        // 创建选点控件
        f = new com.baidu.navisdk.ui.routeguide.subview.widget.b(activity);
        f.a(false);
        f.a(BNMapController.getInstance().getMapController());
        // The widget's view is added after the inflated layout, so with the default child drawing
        // order it is drawn over it.
        c_3.addView(f.d());
		
		// These lookups search the whole container, not just d; they find the layout's title and
		// buttons because d was added to c_3 above.
		i = (RelativeLayout) c_3.findViewById(R.id.pickpoint_title_layout);
		j = (TextView) c_3.findViewById(R.id.pickpoint_title_tv);
		g = (ImageButton)c_3.findViewById(R.id.btn_pickpoint_back);
		g.setOnClickListener(new v(this));
		h = (ImageButton)c_3.findViewById(R.id.btn_confirm_pickpoint);
		h.setOnClickListener(new w(this));
	}

	@Override
	protected void d() {
		super.d();
		BNMapController.getInstance().addObserver(k);
		if (d != null) {
			d.setVisibility(View.VISIBLE);
		}
		a.b().b(4);
	}

	@Override
	protected void e() {
		super.e();
		
		if (d != null) {
			d.setVisibility(View.INVISIBLE);
		}
		a.b().b(3);
	}

	/**
	 * Calling this twice only repeats the observer removal, since d is null after the first call.
	 */
	public void c() {
		if (c_3 != null && d != null) {
			c_3.removeView(d);
			d = null;
		}
		BNMapController.getInstance().deleteObserver(k);
	}

	@Override
	public void onClick(View v) {
		
	}
	
	/**
	 * Restyles the title text, both buttons and the title bar for day or night. It returns early
	 * unless all four views are set, which the constructor does.
	 */
	public void a(boolean isDay) {
		if (g == null || h == null || i == null || j == null) {
			return;
		}
		
		// The night colour is the default and is replaced only when isDay is true.
		int titleColor = -5063231;
		if (isDay) {
			titleColor = -13421773;
		}
		j.setTextColor(titleColor);
		
		if (isDay) {
			g.setBackgroundDrawable(JarUtils.getResources().getDrawable(R.drawable.nsdk_drawable_common_bg_prj_card_selector));
		} else {
			g.setBackgroundDrawable(JarUtils.getResources().getDrawable(R.drawable.nsdk_drawable_common_bg_prj_card_night));
		}
		g.setImageDrawable(JarUtils.getResources().getDrawable(isDay ? R.drawable.nsdk_drawable_common_ic_map_back : R.drawable.nsdk_drawable_common_ic_map_back_night));
		
		if (isDay) {
			h.setBackgroundDrawable(JarUtils.getResources().getDrawable(R.drawable.nsdk_drawable_common_bg_prj_card_selector));
		} else {
			h.setBackgroundDrawable(JarUtils.getResources().getDrawable(R.drawable.nsdk_drawable_common_bg_prj_card_night));
		}
		
		if (isDay) {
			i.setBackgroundDrawable(JarUtils.getResources().getDrawable(R.drawable.nsdk_drawable_common_bg_prj_card_selector));
		} else {
			i.setBackgroundDrawable(JarUtils.getResources().getDrawable(R.drawable.nsdk_drawable_common_bg_prj_card_night));
		}
	}
	
	/**
	 * 响应地图单击
	 */
	private void a(MotionEvent event) {
		LogUtil.e("RouteGuide","handleSingleClick START");
        // 按点击位置取地理坐标
		GeoPoint geoPt = BNMapController.getInstance().getGeoPosByScreenPos((int) event.getX(), (int) event.getY());
        
		RoutePlanModel mRoutePlanModel = (RoutePlanModel) NaviDataEngine.getInstance().getModel("RoutePlanModel");
        // Marks the pending pick node's origin as 4 before the popup appears.
        mRoutePlanModel.getPointSelectNode().setFrom(4);
        String strPopupText = JarUtils.getResources().getString(R.string.nsdk_string_rg_pick_point);
        // Type 1 selects the via-point text and type 2 the end-point text; any other type keeps
        // the generic pick text.
        if(RGCacheStatus.sPickPointType == 1){
        	strPopupText = JarUtils.getResources().getString(R.string.nsdk_string_rg_pick_via_point);
        }else if(RGCacheStatus.sPickPointType == 2){
        	strPopupText = JarUtils.getResources().getString(R.string.nsdk_string_rg_pick_end_point);
        }
        if (f != null) {
        	// The tapped point is kept by the widget; g() later reads it back through f.a().
        	f.a(geoPt, strPopupText, null, 0, true, null);
        }
        // Sets the flag only after the popup is placed, so a later h() has a point to hand on.
        e = true;
	}
	
	/**
	 * Acts only while f.b() holds, and calls f.c() before reading the point. For a type other than
	 * 1 or 2, the point is read but passed nowhere.
	 */
	final void g(){
		LogUtil.e("RouteGuide","BNPoiSearcherObserver");
		if(f != null && f.b()){ 
			f.c();
			GeoPoint geoPt = f.a();
            switch(RGCacheStatus.sPickPointType){
            	case 1:
            		com.baidu.navisdk.ui.routeguide.a.b.a().a(geoPt);
                    LogUtil.e("RouteGuide", "PICK_VIA_POINT");
                    break;
            	case 2:
            		com.baidu.navisdk.ui.routeguide.a.b.a().b(geoPt);
                    LogUtil.e("RouteGuide", "PICK_END_POINT ");
                    break;
            }
		}
	}
	
	/**
	 * Keeps g() from handing anything on before a tap has placed a point.
	 */
	final void h() {
		if (e) {
			g();
		}
	}
	
	/**
	 * The back path first runs the FSM with the back-button event string, then calls l() and m()
	 * on the c handler. It calls f.c() only when f.b() holds, the same check g() uses.
	 */
	public void f() {
		RouteGuideFSM.getInstance().run("[\u8fd4\u56de]\u6309\u94ae\u70b9\u51fb");
		com.baidu.navisdk.ui.routeguide.a.c.a().l();
		com.baidu.navisdk.ui.routeguide.a.c.a().m();
		if (f != null && f.b()) {
			f.c();
		}
	}
}
