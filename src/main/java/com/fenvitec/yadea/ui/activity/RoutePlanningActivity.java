/*
 * Shows a destination passed in the launching intent on an AMap map. It asks the AMap navigation
 * engine for a driving route from the vehicle's stored position to that destination, and draws the
 * route once the engine reports success. onCreate reads the extras, then initView wires the
 * buttons and popup, forwards map creation and starts route calculation, so both extras must be
 * present before initView runs. A bottom popup hands the destination to an external map app, or
 * opens a market page when that app is missing. The send button centres on the destination, takes
 * a map screenshot, crops a band from its middle, saves it as a PNG and closes the screen once
 * saving succeeds.
 */
package com.fenvitec.yadea.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviListener;
import com.amap.api.navi.enums.PathPlanningStrategy;
import com.amap.api.navi.model.AMapLaneInfo;
import com.amap.api.navi.model.AMapNaviCross;
import com.amap.api.navi.model.AMapNaviInfo;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.AMapNaviPath;
import com.amap.api.navi.model.AMapNaviTrafficFacilityInfo;
import com.amap.api.navi.model.NaviInfo;
import com.amap.api.navi.model.NaviLatLng;
import com.amap.api.navi.view.RouteOverLay;
import com.amap.api.services.core.LatLonPoint;
import com.autonavi.tbt.TrafficFacilityInfo;
import com.fenvitec.tboard.ActivityBase;
import com.fenvitec.yadea.R;
import com.fenvitec.yadea.support.GlobalContext;
import com.fenvitec.yadea.utils.BitmapUtils;
import com.fenvitec.yadea.utils.LogUtils;
import com.fenvitec.yadea.utils.VehicleUtils;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URISyntaxException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Registered with AMapNavi in initMap to receive route results, and passed to getMapScreenShot to
 * receive the captured bitmap.
 */
public class RoutePlanningActivity extends ActivityBase implements AMapNaviListener,AMap.OnMapScreenShotListener {


    private View parentView;
    private PopupWindow routePlanPop = null;
    private RelativeLayout titleBar;
    private RelativeLayout routePlanBar;
    private TextView lab;
    private ImageView cancelRoutePlan;
    private Button cancelSendDestination;
    private ImageView routePlan;
    private Button sendDestination;
    private MarkerOptions destionationMarkerOption;
    private Marker destionationMarker;
    private AMap mAMap;
    private TextureMapView mMapView;
    private RouteOverLay mRouteOverLay;
    private AMapNavi aMapNavi;

    /**
     * Overwritten by calculateDriveRoute before the route request; onCalculateRouteSuccess later
     * reads the overwritten start and end to frame the camera.
     */
    private NaviLatLng mNaviStart = new NaviLatLng(39.989614, 116.481763);

    private NaviLatLng mNaviEnd = new NaviLatLng(39.983456, 116.315495);
    private LinearLayout layoutRoutePlanPopup;
    private String locationlab;

    /**
     * Single-element lists rebuilt on each calculateDriveRoute call, because the navigation API
     * takes lists of start and end points.
     */
    private ArrayList<NaviLatLng> mStartPoints = new ArrayList<NaviLatLng>();
    private ArrayList<NaviLatLng> mEndPoints = new ArrayList<NaviLatLng>();

    private static final int TAKE_LOCATION = 2;
    private LatLonPoint latLonPoint;

    /**
     * Extras go under the keys storeLocation and latLonPoint, the same keys onCreate reads;
     * latLonPoint must be non-null because route calculation, the screenshot flow and both
     * external-map launches read its coordinates.
     */
    public  static Intent getIntent(String locationLab, LatLonPoint latlonPoint){
        Intent intent = new Intent(GlobalContext.getGlobalContext(),RoutePlanningActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("storeLocation",locationLab);
        bundle.putParcelable("latLonPoint",latlonPoint);
        intent.putExtras(bundle);
        return intent;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The inflated root is kept because the route popup is anchored to it in showAtLocation.
        parentView = getLayoutInflater().inflate(R.layout.activity_route_planning,null);
        setContentView(parentView);
        locationlab = this.getIntent().getStringExtra("storeLocation");
        latLonPoint = this.getIntent().getParcelableExtra("latLonPoint");
        // Runs after both extras are read, because initView ends by calculating the route to
        // latLonPoint.
        initView(savedInstanceState);
    }

    /***
     * 初始化控件，为界面按钮设置点击事件
     * @param savedInstanceState
     */
    private void initView(Bundle savedInstanceState) {

        titleBar = (RelativeLayout)findViewById(R.id.layout_title_bar);
        routePlanBar = (RelativeLayout)findViewById(R.id.layout_route_plan_bar);

        lab = (TextView)findViewById(R.id.txt_lab);
        //取消导航
        cancelSendDestination = (Button)findViewById(R.id.btn_cancel_send);
        cancelSendDestination.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //取消路径规划
        cancelRoutePlan = (ImageView)findViewById(R.id.cancel_route_plan);
        cancelRoutePlan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                finish();
            }
        });
        //发送目的地
        sendDestination = (Button)findViewById(R.id.btn_send_distination);
        sendDestination.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts the screenshot flow; the screen closes later in onMapScreenShot, and only
                // if the PNG is written.
                getMapScreenShot(v);

            }
        });
        /*********路线规划弹出框按钮事件********/
        //路线规划弹出框加载
        routePlanPop = new PopupWindow(this);
        View view = getLayoutInflater().inflate(R.layout.popup_windows_route_plan, null);
        layoutRoutePlanPopup = (LinearLayout) view.findViewById(R.id.layout_route_plan_popup);
        routePlanPop.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        routePlanPop.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // PopupWindow relies on a non-null background for outside-touch and back-key dismissal on
        // older platform versions, so an empty drawable is set together with focusable and
        // outside-touchable.
        routePlanPop.setBackgroundDrawable(new BitmapDrawable());
        routePlanPop.setFocusable(true);
        routePlanPop.setOutsideTouchable(true);
        routePlanPop.setContentView(view);

        RelativeLayout routePlanParent = (RelativeLayout) view.findViewById(R.id.route_plan_parent);
        Button selfRoutePlan = (Button) view.findViewById(R.id.btn_self_route_plan);
        Button toAmap = (Button) view.findViewById(R.id.btn_to_amap);
        Button toBaidu = (Button) view.findViewById(R.id.btn_to_baidu_map);

        Button routePlanCancel = (Button) view.findViewById(R.id.btn_route_plan_cancel);
        // Tapping the popup's outer area dismisses it; every popup action also clears the slide-in
        // animation started when the popup was shown.
        routePlanParent.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                routePlanPop.dismiss();
                layoutRoutePlanPopup.clearAnimation();
            }
        });
        //自主导航
        selfRoutePlan.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                routePlanPop.dismiss();
                layoutRoutePlanPopup.clearAnimation();
                // Self navigation just closes both the popup and this screen.
                finish();
            }
        });
        //高德地图导航
        toAmap.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // Launches the AMap app only when its package is installed, otherwise opens its
                // market page; either way the popup is dismissed afterwards, including when URI
                // parsing throws and the exception is swallowed.
                if(isAvilible(getApplicationContext(),"com.autonavi.minimap")){
                    String sourceApplication = "摩趣";//调用方应用名称
                    String poiname = locationlab;//目的地名称
                    String lat = String.valueOf(latLonPoint.getLatitude());//目的地纬度
                    String lon = String.valueOf(latLonPoint.getLongitude());//目的地经度
                    String dev = "0";
                    try {
                        // Parameters are joined without URL encoding.
                        Intent intent = Intent.getIntent("androidamap://viewMap?sourceApplication="+sourceApplication+"&" +
                                "poiname=" + poiname + "&lat=" + lat + "&lng=" + lon +  "&dev=" + dev);
                        startActivity(intent);
                    } catch (URISyntaxException e) {
                    }
                } else {
                    Uri uri = Uri.parse("market://details?id=com.autonavi.minimap");
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                }
                routePlanPop.dismiss();
                layoutRoutePlanPopup.clearAnimation();
            }
        });
        //百度地图导航
        toBaidu.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                if(isAvilible(getApplicationContext(), "com.baidu.BaiduMap")) {

                    try {
                        // getLastKnownLocation can return null before any fix; then nothing is
                        // launched.
                        AMapLocation location =  GlobalContext.getLocationClient().getLastKnownLocation();
                        if (location != null) {
                            // The origin is the phone's last known location and the destination is
                            // the passed point, both written as lat,lng pairs, with driving mode
                            // requested.
                            String locationWei = "latlng:" + location.getLatitude() + "," + location.getLongitude();
                            String locationjing = "latlng:" + latLonPoint.getLatitude() + "," + latLonPoint.getLongitude();

                            Intent intent = Intent.getIntent("intent://map/direction?" +
                                    "origin=" + locationWei + "|name:起点&" +   //起点
                                    "destination=" +locationjing+    //终点
                                    "|name:终点&&mode=driving&" +          //导航路线方式
                                    "&src=com.sita.bike#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end");
                            startActivity(intent); //启动调用
                        }

                    } catch (URISyntaxException e) {
                    }
                } else {
                    Uri uri = Uri.parse("market://details?id=com.baidu.BaiduMap");
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                }
                routePlanPop.dismiss();
                layoutRoutePlanPopup.clearAnimation();
            }
        });
        //弹出框取消按钮
        routePlanCancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                routePlanPop.dismiss();
                layoutRoutePlanPopup.clearAnimation();

            }
        });
        /***********路线规划弹出框按钮事件结束*************/
        //点击导航弹出框
        routePlan = (ImageView)findViewById(R.id.btn_route_plan);
        routePlan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The animation is set on the inner layout just before the popup is shown at the
                // bottom of the root view.
                layoutRoutePlanPopup.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.activity_translate_in));
                routePlanPop.showAtLocation(parentView, Gravity.BOTTOM, 0, 0);
            }
        });

        /********地图************/
        mMapView = (TextureMapView) findViewById(R.id.mapview);
        // The map view must receive onCreate with the saved state before initMap calls getMap, and
        // the overlay is built after initMap because it needs that map instance.
        mMapView.onCreate(savedInstanceState);
        initMap();
        mRouteOverLay = new RouteOverLay(mAMap, null);
        // The route result arrives later in onCalculateRouteSuccess, so nothing is drawn here.
        calculateDriveRoute();
    }

    /***********************地图重要方法***********************/
    /**
     * 初始化AMap对象
     */
    protected void initMap() {

        // The null check keeps an existing map instance if initMap runs again.
        if (mAMap == null) {
            mAMap = mMapView.getMap();
        }
        // Registers this activity for route callbacks; onDestroy removes the same registration.
        aMapNavi=  AMapNavi.getInstance(this);
        aMapNavi.addAMapNaviListener(this);
    }
    /***********************地图重要方法***********************/
    /**
     * 创建规划路线
     */
    private void calculateDriveRoute(){

        // The start comes from VehicleUtils.vehicleBean, which must be set before this screen
        // opens.
        mNaviStart = new NaviLatLng(VehicleUtils.vehicleBean.lat,VehicleUtils.vehicleBean.lng);

        mNaviEnd = new NaviLatLng(latLonPoint.getLatitude(),latLonPoint.getLongitude());
        // Clearing first keeps exactly one start and one end point in the lists even if this
        // method runs again.
        mStartPoints.clear();
        mEndPoints.clear();
        mStartPoints.add(mNaviStart);
        mEndPoints.add(mNaviEnd);

        // No waypoints are passed; a false return is only logged, and a true one means the result
        // comes through the listener callbacks.
        boolean isSuccess = aMapNavi.calculateDriveRoute(mStartPoints, mEndPoints, null, PathPlanningStrategy.DRIVING_DEFAULT);
        if (isSuccess == false){
            LogUtils.d("route","失败");
        }

    }
    //添加目的地标记
    private void addDestination() {


        if (latLonPoint != null) {
            //获得目的地位置
            LatLng latLng = new LatLng( latLonPoint.getLatitude(), latLonPoint.getLongitude());
            addDestinationMarkerToMap(latLng);
            //将地图状态移动至目的地位置
            CameraPosition cameraPosition =
                    new CameraPosition.Builder().target(latLng).zoom(15.5f).bearing(0).tilt(0).build();
            CameraUpdate update = CameraUpdateFactory.newCameraPosition(cameraPosition);
            mAMap.moveCamera(update);
            sendDestination.setVisibility(View.VISIBLE);
        }
    }
    //添加目的地标记
    private void addDestinationMarkerToMap(LatLng latlng) {

        if (destionationMarkerOption == null) {
            destionationMarkerOption = new MarkerOptions();
            destionationMarkerOption.position(latlng);
            destionationMarkerOption.title("天津市").snippet("天津市");
            destionationMarkerOption.draggable(true);

            Bitmap redpin = BitmapFactory.decodeResource(getResources(),R.drawable.location_b);
            Bitmap redpin_zoom = BitmapUtils.zoomBitmap(redpin, 100,100);
            destionationMarkerOption.icon(BitmapDescriptorFactory.fromBitmap(redpin_zoom));

            destionationMarkerOption.setFlat(true);
            destionationMarker = mAMap.addMarker(destionationMarkerOption);
        }
        else {
            destionationMarker.setPosition(latlng);
        }

    }


    // 点击返回按钮时的界面销毁
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the screen, and the event is then still handed to the base class.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            this.finish();
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The TextureMapView needs the activity's resume, pause and destroy calls forwarded to it.
        mMapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The navigation object comes from getInstance, so this listener is detached here to stop
        // route callbacks reaching a destroyed activity.
        aMapNavi.removeAMapNaviListener(this);
        mMapView.onDestroy();
    }

    //截图
    public void getMapScreenShot(View v) {
        // The camera is moved to the destination at zoom 15.5 with no bearing or tilt, so the
        // destination sits at the centre of the screenshot that ImageCrop cuts around.
        LatLng latlng = new LatLng( latLonPoint.getLatitude(), latLonPoint.getLongitude());
        //将地图状态移动至目的地位置
        CameraPosition cameraPosition =
                new CameraPosition.Builder().target(latlng).zoom(15.5f).bearing(0).tilt(0).build();
        CameraUpdate update = CameraUpdateFactory.newCameraPosition(cameraPosition);
        mAMap.moveCamera(update);
        // The bitmap is delivered later to onMapScreenShot on this activity.
        mAMap.getMapScreenShot(this);

    }

    @Override
    public void onMapScreenShot(Bitmap bitmap) {
        // The cropped band, not the full screenshot, is what gets saved.
        Bitmap bit = ImageCrop(bitmap);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
        FileOutputStream outputStream = null;
        try {
            // The file goes in the external storage root as test_ plus a yyyyMMddHHmmss stamp, so
            // captures taken in different seconds get distinct names.
            String fileName = Environment.getExternalStorageDirectory()
                    + "/test_" + sdf.format(new Date()) + ".png";
            outputStream = new FileOutputStream(fileName);
            // PNG is lossless, so the quality value has no effect; the boolean result decides
            // below whether the screen closes.
            boolean isSuc = bit.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
            // Flush and close failures are only printed, and the finish check still runs after
            // them.
            try {
                outputStream.flush();
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                outputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            if(isSuc){
                finish();
            }
        } catch (FileNotFoundException e) {
            // If the file cannot be opened, nothing is saved and the screen stays open.
            e.printStackTrace();
        }
    }

    /**
     * The variant with a status argument is left empty; saving happens only in the single-argument
     * callback.
     */
    @Override
    public void onMapScreenShot(Bitmap arg0, int arg1) {

    }
    /**
     * Cuts a band centred both ways, two thirds of the width wide and one third of the width tall,
     * so it keeps a 2:1 shape whatever the height; for a 1080x1920 screenshot it starts at x=180,
     * y=960-180=780 and is 720x360.
     */
    public Bitmap ImageCrop(Bitmap bitmap) {
        int w = bitmap.getWidth(); // 得到图片的宽，高
        int h = bitmap.getHeight();
        //左边距 w/6，上边距 h/2-w/6，截取宽 w*2/3、高 w/3
        int retX = w/6;
        int retY = h/2-(w/6);
        return Bitmap.createBitmap(bitmap,retX,retY,w*2/3, w/3, null, true);
    }
    /**
     * Compares a package name against the names of the packages returned by
     * getInstalledPackages(0); a null list yields false. The result chooses between launching an
     * external map app and opening its market page.
     */
    private boolean isAvilible(Context context, String packageName){
        final PackageManager packageManager = context.getPackageManager();// 获取packagemanager
        List<PackageInfo> packageInfos = packageManager.getInstalledPackages(0);// 获取所有已安装程序的包信息
        List<String> packageNames = new ArrayList<String>();// 用于存储所有已安装程序的包名
        List<String> pName = new  ArrayList();
        // 从packageInfos中将包名逐一取出，存入packageNames中
        if(packageInfos != null){
            for(int i = 0; i < packageInfos.size(); i++){
                String packName = packageInfos.get(i).packageName;
                packageNames.add(packName);
            }
        }
        return packageNames.contains(packageName);// 判断packageNames中是否有目标程序的包名，有TRUE，没有FALSE
    }

    /**
     * The navigation callbacks from here on are empty; onCalculateRouteSuccess is the only one
     * that changes the screen.
     */
    @Override
    public void onArriveDestination() {

    }

    @Override
    public void onArrivedWayPoint(int i) {

    }

    @Override
    public void onCalculateMultipleRoutesSuccess(int[] ints) {

    }

    /**
     * A failed route calculation leaves the map without an overlay and shows no message.
     */
    @Override
    public void onCalculateRouteFailure(int errorInfo) {

    }


    @Override
    public void onCalculateRouteSuccess() {
        // A missing path returns before anything is drawn.
        AMapNaviPath naviPath = aMapNavi.getNaviPath();
        if (naviPath == null) {
            return;
        }
        // 获取路径规划线路，显示到地图上
        // 路径规划线路显示
        mRouteOverLay.setAMapNaviPath(naviPath);
        // Start and end pins are decoded from resources and passed through BitmapUtils.zoomBitmap
        // with 100 by 100.
        Bitmap bitmap_start = BitmapFactory.decodeResource(getResources(),R.drawable.location_a);
        mRouteOverLay.setStartPointBitmap(BitmapUtils.zoomBitmap(bitmap_start,100,100));
        Bitmap bitmap_end = BitmapFactory.decodeResource(getResources(),R.drawable.location_b);
        mRouteOverLay.setEndPointBitmap(BitmapUtils.zoomBitmap(bitmap_end,100,100));
        // The overlay must receive its path and pin bitmaps before addToMap draws them.
        mRouteOverLay.addToMap();

        LatLng startLatLng = new LatLng( mNaviStart.getLatitude(), mNaviStart.getLongitude());
        LatLng endLatLng = new LatLng( mNaviEnd.getLatitude(), mNaviEnd.getLongitude());
        // The bounds cover just the two endpoints, and the 150 padding keeps the pins away from
        // the map edges.
        LatLngBounds bounds = new LatLngBounds.Builder().include(startLatLng).include(endLatLng).build();
        mAMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 150));

    }

    @Override
    public void onEndEmulatorNavi() {

    }

    @Override
    public void onGetNavigationText(int i, String s) {

    }

    @Override
    public void onGpsOpenStatus(boolean b) {

    }

    @Override
    public void OnUpdateTrafficFacility(TrafficFacilityInfo trafficFacilityInfo) {

    }

    @Override
    public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo aMapNaviTrafficFacilityInfo) {

    }

    @Override
    public void hideCross() {

    }

    @Override
    public void hideLaneInfo() {

    }

    @Override
    public void onInitNaviFailure() {

    }

    @Override
    public void onInitNaviSuccess() {

    }

    @Override
    public void onLocationChange(AMapNaviLocation aMapNaviLocation) {

    }

    @Override
    public void onNaviInfoUpdate(NaviInfo naviInfo) {

    }

    @Override
    public void onNaviInfoUpdated(AMapNaviInfo aMapNaviInfo) {

    }

    @Override
    public void onReCalculateRouteForTrafficJam() {

    }

    @Override
    public void onReCalculateRouteForYaw() {

    }

    @Override
    public void onStartNavi(int i) {

    }

    @Override
    public void onTrafficStatusUpdate() {

    }

    @Override
    public void showCross(AMapNaviCross aMapNaviCross) {

    }

    @Override
    public void showLaneInfo(AMapLaneInfo[] aMapLaneInfos, byte[] bytes, byte[] bytes1) {

    }

    @Override
    public void notifyParallelRoad(int i) {

    }

}
