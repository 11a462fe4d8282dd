/*
 * Plans public-transit routes between two place names received as the start and end intent extras,
 * and shows the candidate plans either as an expandable list or on a map. onCreate starts the map
 * SDK, wires the views and immediately calls SearchButtonProcess; the asynchronous result lands in
 * routePlanResultListener, which keeps it in result and builds the list adapter. Expanding a group
 * records its index in position, the map tab then draws that plan through showMap, and nodeClick
 * steps through its steps using nodeIndex. The save button stores only the start and end names as
 * a TransferPlanRecord.
 */
package com.bribevel.toh;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.overlayutil.OverlayManager;
import com.baidu.mapapi.overlayutil.TransitRouteOverlay;
import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.route.DrivingRouteLine;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteLine;
import com.baidu.mapapi.search.route.TransitRoutePlanOption;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteLine;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.bribevel.toh.adapter.TransferExpAdapter;
import com.bribevel.toh.base.widget.toolbar.BaseTitleActivity;
import com.bribevel.toh.roadstate.model.TransferPlanRecord;
import com.bribevel.toh.database.DatabaseManager;

import java.util.ArrayList;
import java.util.List;

public class RoutePlanActivity extends BaseTitleActivity implements
        BaiduMap.OnMapClickListener {
	
	
	/**
	 * Null until a successful transit search arrives; the map tab does nothing while it is null.
	 */
	TransitRouteResult result;
	private String start;
	private String end;
	private TransferExpAdapter adapter;
	private ExpandableListView lvResult;
	private RelativeLayout rlMap, rlList;
	private ImageView ivlist, ivmap;
	private TextView tvMap, tvList;
	private Button savetransfer;
	
	private final DatabaseManager dbManager=new DatabaseManager();

	// 浏览路线节点相关
    Button mBtnPre = null; // 上一个节点
    Button mBtnNext = null; // 下一个节点
    /**
     * -2 means no route has been drawn, and nodeClick rejects that value; showMap sets -1 so the
     * first next press moves to step 0.
     */
    int nodeIndex = -2; // 节点索引,供浏览节点时使用
    RouteLine route = null;
    OverlayManager routeOverlay = null;
    /**
     * Never changed in the shown code, so MyTransitRouteOverlay returns null for both markers.
     */
    boolean useDefaultIcon = false;
    private TextView popupText = null; // 泡泡view
    private View viewCache = null;
    /**
     * Index of the last expanded list group; stays 0 until the user expands one, so the map tab
     * shows the first plan by default.
     */
    private int position = 0;
    
    MapView mMapView = null; // 地图View
    BaiduMap mBaidumap = null;
    // 搜索相关
    RoutePlanSearch mSearch = null; // 搜索模块
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // 初始化地图
        SDKInitializer.initialize(getApplicationContext());
        setContentView(R.layout.activity_routeplan);
        setTitle("换乘");
        
        
        start = getIntent().getStringExtra("start");
		end = getIntent().getStringExtra("end");

        lvResult= (ExpandableListView) findViewById(R.id.lvResult);
        lvResult.setGroupIndicator(null);
        lvResult.setOnGroupExpandListener(onGroupExpandListener);
        
        // 初始化地图
        mMapView = (MapView) findViewById(R.id.map);
        mBaidumap = mMapView.getMap();
        
        // 初始化浏览路线节点拉
        mBtnPre = (Button) findViewById(R.id.pre);
        mBtnNext = (Button) findViewById(R.id.next);
        // The step buttons stay hidden until showMap draws a route, since nodeClick has nothing to
        // walk before then.
        mBtnPre.setVisibility(View.INVISIBLE);
        mBtnNext.setVisibility(View.INVISIBLE);
        // 设置地图被点击的监听
        mBaidumap.setOnMapClickListener(this);
        
        // 初始化搜索模块，注册事件监听

        mSearch = RoutePlanSearch.newInstance();
        // Registered before SearchButtonProcess runs at the end of onCreate, so the callback is in
        // place when the search returns.
        mSearch.setOnGetRoutePlanResultListener(routePlanResultListener);
        
        
        rlMap=(RelativeLayout)findViewById(R.id.rlMap);
        rlMap.setOnClickListener(onClickListener);
        
        rlList=(RelativeLayout)findViewById(R.id.rlList);
        rlList.setOnClickListener(onClickListener);
        
        ivmap=(ImageView)findViewById(R.id.ivmap);
        ivlist=(ImageView)findViewById(R.id.ivlist);
        
        tvMap=(TextView)findViewById(R.id.tvMap);
        tvList=(TextView)findViewById(R.id.tvList);
        
        // The screen opens in list mode, with the same colours and images the rlList branch of
        // onClickListener applies.
        tvList.setTextColor(getResources().getColor(android.R.color.white));
        tvMap.setTextColor(getResources().getColor(R.color.mytextcolor));
        ivlist.setBackgroundResource(R.drawable.transfer_list_down);
        ivmap.setBackgroundResource(R.drawable.transfer_map);
        
        tvMap.setTextColor(getResources().getColor(R.color.mytextcolor));
    	rlList.setBackgroundColor(Color.parseColor("#49C0D4"));
    	rlMap.setBackgroundColor(Color.WHITE);
    	
    	savetransfer=(Button) findViewById(R.id.savetransfer);
		savetransfer.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Only the two place names are stored, not the returned plans, so this works even
				// before any search result has arrived.
				TransferPlanRecord record=new TransferPlanRecord();
				record.setEndPoint(end).setStartPoint(start);
				dbManager.addSimpleTransferPlanRecord(record);
				Toast.makeText(RoutePlanActivity.this, "换乘方案收藏成功", Toast.LENGTH_LONG).show();
			}
		});
    	// 发起搜索
        SearchButtonProcess();
    }

   
    /**
     * 发起路线规划搜索
     */
    public void SearchButtonProcess() {
       

        // Drops the previous route and map overlays so a new search starts from an empty map.
        route = null;
        mBaidumap.clear();

        EditText editStart =(EditText) findViewById(R.id.start);
        EditText editEnd =(EditText) findViewById(R.id.end);
      
        // 设置起终点信息
        PlanNode stNode = PlanNode.withCityNameAndPlaceName("中山", start);
        // Both nodes and the search option use the same fixed city name, and the place names come
        // straight from the intent extras.
        PlanNode enNode = PlanNode.withCityNameAndPlaceName("中山", end);
       
        // The search is asynchronous; its outcome arrives in
        // routePlanResultListener.onGetTransitRouteResult.
        mSearch.transitSearch((new TransitRoutePlanOption())
                .from(stNode).city("中山").to(enNode));
       
    }

    /**
     * 节点浏览示例
     * 
     * @param v
     */
    public void nodeClick(View v) {
        LatLng nodeLocation = null;
        String nodeTitle = null;
        Object step = null;
           
        // Returns while no route has been drawn (nodeIndex still -2) or the drawn route has no
        // steps.
        if (nodeIndex < -1 || route == null
                || route.getAllStep() == null || nodeIndex > route.getAllStep().size()) {
            return;
        }
        // 设置节点索引
        if (v.getId() == R.id.next  && nodeIndex < (route.getAllStep().size() - 1)) {
            nodeIndex++;
            
        } else if (v.getId() == R.id.pre && nodeIndex > 0) {
            nodeIndex--;
           
        }
        
        // 获取节结果信息
        if (nodeIndex >= 0 && nodeIndex < route.getAllStep().size()){
            step = route.getAllStep().get(nodeIndex);
            
        }else
        	return ;
        // Steps of a TransitRouteLine reach the third branch; any unmatched type leaves
        // nodeLocation null and the method returns below.
        if (step instanceof DrivingRouteLine.DrivingStep) {
            nodeLocation = ((DrivingRouteLine.DrivingStep) step).getEntrace()
                    .getLocation();
            nodeTitle = ((DrivingRouteLine.DrivingStep) step).getInstructions();
        } else if (step instanceof WalkingRouteLine.WalkingStep) {
            nodeLocation = ((WalkingRouteLine.WalkingStep) step).getEntrace()
                    .getLocation();
            nodeTitle = ((WalkingRouteLine.WalkingStep) step).getInstructions();
        } else if (step instanceof TransitRouteLine.TransitStep) {
            nodeLocation = ((TransitRouteLine.TransitStep) step).getEntrace()
                    .getLocation();
            nodeTitle = ((TransitRouteLine.TransitStep) step).getInstructions();
        }
        if(nodeLocation == null || nodeTitle == null) return;
        // 移动节点至中心
        mBaidumap.setMapStatus(MapStatusUpdateFactory.newLatLng(nodeLocation));
        
            // show popup
            viewCache = getLayoutInflater().inflate(R.layout.custom_text_view,
                    null);
            popupText = (TextView) viewCache.findViewById(R.id.textcache);
            popupText.setBackgroundResource(R.drawable.popup);
            popupText.setText(nodeTitle);
            // The inflated text view is turned into a bitmap, so the popup is a static image with
            // a null click listener, shown at the step's entrance point with a y offset of 0.
            BitmapDescriptor bd = BitmapDescriptorFactory.fromView(popupText);
            InfoWindow mInfoWindow = new InfoWindow(bd, nodeLocation, 0,
                    null);
            mBaidumap.showInfoWindow(mInfoWindow);
        
    }
    View.OnClickListener onClickListener = new View.OnClickListener(){

		@Override
		public void onClick(View v) {
			// The map tab is ignored until a result exists, since showMap reads the route lines
			// from result.
			if(v.getId()==R.id.rlMap){
				if(result!=null){
					tvMap.setTextColor(getResources().getColor(android.R.color.white));
					tvList.setTextColor(getResources().getColor(R.color.mytextcolor));
			    	rlMap.setBackgroundColor(Color.parseColor("#49C0D4"));
			    	rlList.setBackgroundColor(Color.WHITE);
			    	
			    	ivmap.setBackgroundResource(R.drawable.transfer_map_down);
			        ivlist.setBackgroundResource(R.drawable.transfer_list);
					
					showMap(result, position);
				}
	    	}else if(v.getId()==R.id.rlList){
	    		tvList.setTextColor(getResources().getColor(android.R.color.white));
	    		 tvMap.setTextColor(getResources().getColor(R.color.mytextcolor));
		    	 rlList.setBackgroundColor(Color.parseColor("#49C0D4"));
		    	 rlMap.setBackgroundColor(Color.WHITE);
	    		
	    		ivmap.setBackgroundResource(R.drawable.transfer_map);
	            ivlist.setBackgroundResource(R.drawable.transfer_list_down);
	            
				// Switching to the list only hides the map; the drawn overlay stays, and showMap
				// clears and redraws it on the next map press.
				mMapView.setVisibility(View.GONE);
				lvResult.setVisibility(View.VISIBLE);
			}
		}
    	
    };
    private void showMap(TransitRouteResult result,int position){
    	// -1 puts nodeClick just before the first step, so the first next press shows step 0.
    	nodeIndex = -1;
        mBaidumap.clear();
        
        mMapView.setVisibility(View.VISIBLE);
        mBtnPre.setVisibility(View.VISIBLE);
        mBtnNext.setVisibility(View.VISIBLE);
        
        route =  result.getRouteLines().get(position);
        TransitRouteOverlay overlay = new MyTransitRouteOverlay(mBaidumap);
        // The overlay handles marker clicks and is kept in routeOverlay; the clear above removed
        // the previously drawn plan.
        mBaidumap.setOnMarkerClickListener(overlay);
        routeOverlay = overlay;
        // position is the last expanded group index, used here directly as an index into the route
        // lines of the same result the adapter was built from.
        overlay.setData(result.getRouteLines().get(position));
        overlay.addToMap();
        overlay.zoomToSpan();
        lvResult.setVisibility(View.GONE);
    }
    @Override
    public void onMapClick(LatLng point) {
        // Hides the step popup opened by nodeClick.
        mBaidumap.hideInfoWindow();
    }

    @Override
    public boolean onMapPoiClick(MapPoi poi) {
        // Returning false leaves POI clicks unhandled here.
        return false;
    }

    @Override
    protected void onPause() {
        // MapView must receive the activity's lifecycle calls; pause and resume are forwarded here
        // and destroy in onDestroy.
        mMapView.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        mMapView.onResume();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // activity 销毁时同时销毁地图控件
        mSearch.destroy();
        mMapView.onDestroy();
        super.onDestroy();
    }

   
    // 路线规划结果回调
    private final OnGetRoutePlanResultListener routePlanResultListener = new OnGetRoutePlanResultListener() {

        @Override
        public void onGetDrivingRouteResult(DrivingRouteResult result) {}

        @Override
        public void onGetTransitRouteResult(TransitRouteResult result) {

            // A null result or any error shows the not-found toast and leaves result and the list
            // as they were.
            if (result == null || result.error !=SearchResult.ERRORNO.NO_ERROR) {
                Toast.makeText(RoutePlanActivity.this, "抱歉，未找到结果", Toast.LENGTH_SHORT)
                        .show();
                return;
            }
            if (result.error ==SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR){
                //起终点或途经点地址有岐义
                return;
            }
            if (result.error ==SearchResult.ERRORNO.NO_ERROR) {
            	// Kept for the map tab; the adapter also receives the two place names, start
            	// first.
            	RoutePlanActivity.this.result=result;
            	List<String> pointNames=new ArrayList<String>();
            	pointNames.add(start);
            	pointNames.add(end);
            	
            	adapter = new TransferExpAdapter(
		    			RoutePlanActivity.this, result,pointNames);
            	
    			lvResult.setAdapter(adapter);
            }
           
        }

        public void onGetWalkingRouteResult(WalkingRouteResult result) {}
    };

    /**
     * Overrides only the start and terminal markers of the transit overlay drawn by showMap.
     */
    private class MyTransitRouteOverlay extends TransitRouteOverlay {

        public MyTransitRouteOverlay(BaiduMap baiduMap) {
            super(baiduMap);
        }

        @Override
        public BitmapDescriptor getStartMarker() {
            // Custom start and end icons are returned only when useDefaultIcon is true; otherwise
            // null is returned.
            if (useDefaultIcon) {
                return BitmapDescriptorFactory.fromResource(R.drawable.icon_st);
            }
            return null;
        }

        @Override
        public BitmapDescriptor getTerminalMarker() {
            if (useDefaultIcon) {
                return BitmapDescriptorFactory.fromResource(R.drawable.icon_en);
            }
            return null;
        }
    }
  
  ExpandableListView.OnGroupExpandListener onGroupExpandListener = new ExpandableListView.OnGroupExpandListener()
    {
        @Override
        public void onGroupExpand(int groupPosition)
        {
            // Recorded before collapsing the others, so the map tab later draws the plan expanded
            // last.
            position = groupPosition;
            /** 点击列表展开某项自动关闭其他列表 **/

            for (int i = 0; i < adapter.getGroupCount(); i++)
            {
                // Keeps at most one group open; for example, expanding group 2 of 4 collapses
                // groups 0, 1 and 3.
                if (groupPosition != i)
                {
                    lvResult.collapseGroup(i);
                }
            }
        }
    };
}
