/*
 * Shows a service-center screen: a looping image banner with dot indicators, and tappable areas
 * that open web pages in WebActivity, a popup offering online chat or a phone call, and a press
 * highlight on each icon. Location arrives as UserLocationEvent through EventBus into lat and lng,
 * which the home and market handlers put into their query strings. onAttach caches the activity's
 * location, onCreateView binds views and registers for events, onViewCreated builds the banner,
 * and onDestroyView unregisters. The touch handlers share lastImageView, so only the most recently
 * pressed icon keeps its tint.
 */
package com.fenvitec.yadea.ui.fragments;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTouch;

import cn.trinea.android.common.util.ToastUtils;

import com.amap.api.maps.model.LatLng;
import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;
import com.fenvitec.yadea.R;
import com.fenvitec.yadea.event.UserLocationEvent;
import com.fenvitec.yadea.persistence.User;
import com.fenvitec.yadea.ui.activity.MainActivity;
import com.fenvitec.yadea.ui.activity.WebActivity;
import com.fenvitec.yadea.utils.LocalStorage;
import com.fenvitec.yadea.utils.LogUtils;
import com.fenvitec.yadea.utils.PersistUtils;
import com.fenvitec.yadea.utils.VehicleUtils;
import com.tbruyelle.rxpermissions.RxPermissions;

import de.greenrobot.event.EventBus;

import java.util.Calendar;
import java.util.Date;

import rx.functions.Action1;

/**
 * Acts as its own ViewPager listener, so page selection drives the dot indicators through
 * setImageBackground.
 */
public class ServiceCenterFragment extends Fragment implements ViewPager.OnPageChangeListener{
    /**
     * The framework recreates fragments through a public no-argument constructor, so this must
     * stay.
     */
    public ServiceCenterFragment() {};
    private final String TAG= ServiceCenterFragment.class.getSimpleName();

    /**
     * Starts empty and is rebuilt on each click of the home area from the current lat, lng, user
     * and vehicle.
     */
    private String URL_YADEA_HOME = "";
    private final String URL_YADEA_REAL = "https://www.sobot.com/chat/h5/index.html?sysNum=YOUR_SYS_NUM&source=2";
    /**
     * Starts empty and is rebuilt on each click of the market area from the current lat and lng.
     */
    private String URL_YADEA_MARKET = "";
    private final String URL_YADEA_SALE_SERVICE = "forum.vendor.example";
    private final String URL_YADEA_CONTACT = "http://app.vendor.example:8080/app/aftersales.html";
    private final String URL_YADEA_QA = "http://www.vendor.example";

    /**
     * Icon whose background currently carries the press tint; null until the first ACTION_DOWN on
     * any icon, then shared by all the touch handlers.
     */
    private ImageView lastImageView;
    //需要滚动的广告条/
    private int[] imgIdArray;
//    用于进行滑动图片切换
    private ViewPager viewPager;
//  保存ViewPager的滑动界面添加的图片集合
    private ImageView[]mImageViews;
//    显示小圆点
    private  ImageView[]tips;

    /**
     * Copied from MainActivity in onAttach and used only as a fallback when an event arrives with
     * lat 0; may be null.
     */
    private LatLng nowLocation;
    /**
     * Both stay 0 until a UserLocationEvent changes them, so URLs built before then carry
     * "Lng=0.0&Lat=0.0".
     */
    private double lat = 0;
    private double lng = 0;

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public  void onPageSelected(int position){
        // Maps the virtual page to a real image index: with 3 images, page 302 gives 302 % 3 = 2,
        // so the third dot turns white.
        setImageBackground(position%mImageViews.length);
    }
    @Override
    public void onPageScrollStateChanged(int state){

    }


    /**
     * Reports Integer.MAX_VALUE pages so the banner can be swiped almost without end; every page
     * index maps by modulo onto the same small set of ImageViews.
     */
    public class MyAdapter extends PagerAdapter{
        @Override
        public int getCount(){
            return Integer.MAX_VALUE;
        }

        @Override
        public boolean isViewFromObject(View view,Object object){
            return view == object;
        }
        /**
         * Leaves the view attached, so each of the few banner ImageViews stays a child of the
         * pager once added and is reused for later pages.
         */
        public void destroyItem(View container,int position,Object object){

        }
        @Override
        public Object instantiateItem(View container,int position){
            // Re-adding a view that already has a parent throws IllegalStateException; the empty
            // catch absorbs it so the already-attached view is simply returned.
            try{
                ((ViewPager)container).addView(mImageViews[position%mImageViews.length],0);
            }catch (Exception ex){

            }
            // Returns the view itself as the page key, which is what isViewFromObject compares
            // against.
            return mImageViews[position%mImageViews.length];
        }
    }


    /**
     * Paints the dot at selectItems white and every other dot gray; an index outside
     * 0..tips.length-1 leaves all dots gray.
     */
    void setImageBackground(int selectItems){
        for(int i =0;i<tips.length;i++){
            if(i == selectItems){
                tips[i].setBackgroundResource(R.drawable.round_white);
            } else{
                tips[i].setBackgroundResource(R.drawable.round_gray);
            }
        }
    }

    /**
     * Filled by ButterKnife.bind in onCreateView; used as the anchor view when the popup is shown.
     */
    @Bind(R.id.service_layout) RelativeLayout serviceLayout;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_service_center, null);
        // Binding must happen before any @Bind field is read or any @OnClick/@OnTouch handler can
        // fire.
        ButterKnife.bind(this, view);

        final RxPermissions rxPermissions = new RxPermissions(getActivity());


        // Registering twice throws in EventBus, so the check keeps a recreated view from
        // registering a fragment that is still registered.
        if(!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        if(!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        return view;
    }

    @Override
    public void onDestroyView(){
        super.onDestroyView();
        // Pairs with the registration in onCreateView so no location events are delivered once the
        // view is gone.
        if(EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }

    }

    /**
     * EventBus calls onEventMainThread on the main thread. A nonzero event lat replaces both
     * coordinates; lat exactly 0 counts as no fix and falls back to nowLocation; if nowLocation is
     * also null the previous lat and lng are kept.
     */
    public void onEventMainThread(UserLocationEvent event) {
        Log.d(TAG, "OnEvent KeyChangeEvent");
        if (event.lat != 0) {
            lng = event.lng;
            lat = event.lat;
        } else {
            if(nowLocation != null) {
                lat = nowLocation.latitude;
                lng = nowLocation.longitude;
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Requires the host to be MainActivity or the cast throws; the location is read once here,
        // so later changes to the activity's field are not seen.
        nowLocation = ((MainActivity)getActivity()).userLocation;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both views are looked up in the activity's hierarchy, not in the fragment's view, so
        // these ids must resolve from the activity.
        ViewGroup group = (ViewGroup)getActivity().findViewById(R.id.viewGroup);
        viewPager = (ViewPager)getActivity().findViewById(R.id.viewPager);
        // The order here fixes both the banner order and which dot belongs to which image.
        imgIdArray = new int[]{
                R.drawable.yadea_service_two,
                R.drawable.yadea_service_one,
                R.drawable.yadea_service_three
        };
        //circle小圆点的效果
        //小圆点初始化

        tips = new ImageView[imgIdArray.length];
        // Creates one dot per image; the first starts white to match the starting page chosen
        // below.
        for(int i=0;i<tips.length;i++){

            ImageView imageView=new ImageView(getActivity().getApplicationContext());
            // These 8x8 pixel params are replaced by the LinearLayout params passed to addView,
            // which give wrap_content with 5 px side and 10 px bottom margins.
            imageView.setLayoutParams(new ViewGroup.LayoutParams(8, 8));
            tips[i]=imageView;
            if(i==0){
                tips[i].setBackgroundResource(R.drawable.round_white);
            }else{
                tips[i].setBackgroundResource(R.drawable.round_gray);
            }

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT));
            layoutParams.leftMargin = 5;
            layoutParams.rightMargin= 5;
           layoutParams.bottomMargin = 10;
            group.addView(imageView,layoutParams);
        }


        //imageview初始化
        mImageViews = new ImageView[imgIdArray.length];
        // One ImageView per drawable; MyAdapter hands out these same instances for every virtual
        // page.
        for(int i=0;i<mImageViews.length;i++){
            ImageView imageView = new ImageView(getActivity().getApplication());
            mImageViews[i]=imageView;
            imageView.setBackgroundResource(imgIdArray[i]);
        }
        //循环的效果  利用MyAdapter
        viewPager.setAdapter(new MyAdapter());
        // Sends page changes to onPageSelected so the dots follow the swipes.
        viewPager.setOnPageChangeListener(this);
        // Starting at 3 * 100 = 300 leaves 300 pages to swipe left, and 300 % 3 = 0 lines up with
        // the first dot already being white.
        viewPager.setCurrentItem((mImageViews.length)*100);


    }



    @OnClick(R.id.check_real_area)
    public void OnClickCheckReal(View view) {
        // Offers the chat and phone choices in a bottom popup rather than opening a page directly.
        openPopup();

    }
    /**
     * On ACTION_DOWN it clears the tint from the previously pressed icon and tints this one. It
     * returns false so the event is not consumed and other handlers still see it. The icon must
     * have a background drawable.
     */
    @OnTouch(R.id.check_real_icon)
    public boolean OnTouchCheckReal(View v, MotionEvent event) {
        ImageView touchImg = (ImageView)v;
        switch (event.getAction()){
            case MotionEvent.ACTION_DOWN:{
                if(lastImageView != null){
                    lastImageView.getBackground().clearColorFilter();
                    lastImageView.invalidate();
                }
                // SRC_ATOP draws the color only over the drawable's opaque pixels, so the icon
                // shape is tinted rather than its whole bounds.
                touchImg.getBackground().setColorFilter(0x77499bf7, PorterDuff.Mode.SRC_ATOP);
                touchImg.invalidate();
                lastImageView = touchImg;
            }
            break;
            default:
                break;
        }
        return false;
    }

    @OnClick(R.id.yadea_home_area)
    public void OnClickHome(View view) {
        // Requires at least one persisted user; get(0) on an empty list throws.
        User user = (User) PersistUtils.getUsers().get(0);

        String sn = LocalStorage.getCurrSelectedVehicle();
        // uniqueKey joins mobile and vehicle serial with no separator: mobile "M" and serial "S"
        // give "uniqueKey=MS".
        URL_YADEA_HOME = "https://service.vendor.example/?" +
                "Lng=" + lng + "&Lat=" + lat + "&uniqueKey=" + user.getMobile() + sn
                + "&phone=" + user.getMobile() + "&VIN=" + sn;

            // Opened with script support on, like every page here except the market page.
            openUrl(URL_YADEA_HOME, "一键救援", true);
    }
    @OnTouch(R.id.yadea_home_icon)
    public boolean OnTouchYadeaHome(View v, MotionEvent event) {
        ImageView touchImg = (ImageView)v;
        switch (event.getAction()){

            case MotionEvent.ACTION_DOWN:{
                if(lastImageView != null){
                    lastImageView.getBackground().clearColorFilter();
                    lastImageView.invalidate();
                }
                touchImg.getBackground().setColorFilter(0x77499bf7, PorterDuff.Mode.SRC_ATOP);
                touchImg.invalidate();
                lastImageView = touchImg;
            }
            break;
            default:
                break;
        }
        return false;
    }

    @OnClick(R.id.yadea_market_area)
    public void OnClickMarket(View view) {
        LogUtils.d(TAG,"OnClickMarket");
        // Built at click time so it reflects the latest event; before any event it ends in
        // "Lng=0.0&Lat=0.0".
        URL_YADEA_MARKET = "http://service.vendor.example/#/localStore?Lng="
                + lng + "&Lat=" + lat;
        // The only page opened with withScript false.
        openUrl(URL_YADEA_MARKET, "附近网点", false);
    }
    @OnTouch(R.id.yadea_market_icon)
    public boolean OnTouchYadeaMarket(View v, MotionEvent event) {
        ImageView touchImg = (ImageView)v;
        switch (event.getAction()){
            case MotionEvent.ACTION_DOWN:{
                if(lastImageView != null){
                    lastImageView.getBackground().clearColorFilter();
                    lastImageView.invalidate();
                }
                touchImg.getBackground().setColorFilter(0x77499bf7, PorterDuff.Mode.SRC_ATOP);
                touchImg.invalidate();
                lastImageView = touchImg;
            }
            break;
            default:
                break;
        }
        return false;
    }
    @OnClick(R.id.yadea_contact_us_area)
    public void OnClickContact(View view) {
        LogUtils.d(TAG,"OnClickContact");
        // Uses a fixed URL, so openUrl always takes its launch branch here.
        openUrl(URL_YADEA_CONTACT, "常见问题", true);
    }
    @OnTouch(R.id.yadea_contact_us_icon)
    public boolean OnTouchYadeaContactUs(View v, MotionEvent event) {
        ImageView touchImg = (ImageView)v;
        switch (event.getAction()){
            case MotionEvent.ACTION_DOWN:{
                if(lastImageView != null){
                    lastImageView.getBackground().clearColorFilter();
                    lastImageView.invalidate();
                }
                touchImg.getBackground().setColorFilter(0x77499bf7, PorterDuff.Mode.SRC_ATOP);
                touchImg.invalidate();
                lastImageView = touchImg;
            }
            break;
            default:
                break;
        }
        return false;
    }

    @OnClick(R.id.yadea_ack_area)
    public void OnClickAck(View view) {
        LogUtils.d(TAG,"OnClickAck");
        // Also a fixed URL; the title comes from the second argument and is independent of the
        // constant's name.
        openUrl(URL_YADEA_QA, "官网商城", true);
    }
    @OnTouch(R.id.yadea_ack_icon)
    public boolean OnTouchYadeaAck(View v, MotionEvent event) {
        ImageView touchImg = (ImageView)v;
        switch (event.getAction()){
            case MotionEvent.ACTION_DOWN:{
                if(lastImageView != null){
                    lastImageView.getBackground().clearColorFilter();
                    lastImageView.invalidate();
                }
                touchImg.getBackground().setColorFilter(0x77499bf7, PorterDuff.Mode.SRC_ATOP);
                touchImg.invalidate();
                lastImageView = touchImg;
            }
            break;
            default:
                break;
        }
        return false;
    }

    @OnClick(R.id.yadea_service_area)
    public void OnClickService(View view) {
        //开放日之前只提示建设中
        Calendar openDate = Calendar.getInstance();
        // set changes only year, month and day, so the cutoff keeps the current hour, minute and
        // second from getInstance.
        openDate.set(2017, Calendar.OCTOBER, 26);
        long openTime = openDate.getTime().getTime();
        Calendar pre = Calendar.getInstance();
        pre.setTime(new Date());
        long thisTime = pre.getTime().getTime();
        long diffTime = openTime - thisTime;
        // A positive difference means now is still before the cutoff and only a toast is shown;
        // zero or negative opens the community page.
        if(diffTime > 0){
            ToastUtils.show(getActivity(), "正在建设中...");
        }else {
            openUrl(URL_YADEA_SALE_SERVICE, "用户社区", true);
        }
    }
    @OnTouch(R.id.yadea_service_icon)
    public boolean OnTouchYadeaService(View v, MotionEvent event) {
        ImageView touchImg = (ImageView)v;
        switch (event.getAction()){
            case MotionEvent.ACTION_DOWN:{
                if(lastImageView != null){
                    lastImageView.getBackground().clearColorFilter();
                    lastImageView.invalidate();
                }
                touchImg.getBackground().setColorFilter(0x77499bf7, PorterDuff.Mode.SRC_ATOP);
                touchImg.invalidate();
                lastImageView = touchImg;
            }
            break;
            default:
                break;
        }
        return false;
    }


    /**
     * An empty or null URL shows a one-button dialog built from the title and the web_empty string
     * instead of navigating. Otherwise it starts WebActivity with the URL, title and script flag;
     * if no activity can handle the intent, the failure is only logged.
     */
    private void openUrl(String URL, String title, boolean withScript) {
        if(TextUtils.isEmpty(URL)) {
            final NormalDialog dialog = new NormalDialog(getActivity());
            dialog.content(title + getString(R.string.web_empty))
                    .btnNum(1)
                    .btnText(getString(R.string.ok))
                    .show();

            // The listener is attached after show, and its single button just dismisses the
            // dialog.
            dialog.setOnBtnClickL(new OnBtnClickL() {
                @Override
                public void onBtnClick() {
                    dialog.dismiss();
                }
            });

        } else {
            try {
                Intent intent = WebActivity.newIntent(URL, title, withScript);
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                LogUtils.d(TAG, "not found");
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Fires only when the fragment becomes visible again, not when it is hidden.
        if(!hidden) {
            // The callback leaves lat and lng unchanged, so only UserLocationEvent updates the
            // coordinates used in URLs.
            VehicleUtils.fetchVehicleLocation(new VehicleUtils.FetchVehicleLocationCallback() {
                @Override
                public void onVehicleLocationFetched(LatLng latLng) {
                }
            });

            }
        }


    /**
     * 打开PopupWindow
     */
    private void openPopup(){
        // Builds a full-width popup from item_popupwindows, shows it at the bottom of
        // serviceLayout, and relabels its two generic buttons as online chat and phone. Tapping
        // the parent area or the cancel button dismisses it.
        final PopupWindow pop = new PopupWindow(getActivity());
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_popupwindows, null);
        final LinearLayout ll_popup = (LinearLayout) view.findViewById(R.id.ll_popup);

        pop.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        pop.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        pop.setBackgroundDrawable(new BitmapDrawable());//这句是为了防止弹出菜单获取焦点之后，点击activity的其他组件没有响应
        pop.setFocusable(true);//设置PopupWindow可获得焦点
        pop.setOutsideTouchable(true); //设置PopupWindow外部可触摸
        pop.setContentView(view);

        // serviceLayout must already be attached so the popup can get its window token.
        pop.showAtLocation(serviceLayout, Gravity.BOTTOM, 0, 0);
        pop.update();

        RelativeLayout parent = (RelativeLayout) view.findViewById(R.id.parent);
        Button btCam = (Button) view.findViewById(R.id.item_popupwindows_camera);
        btCam.setText("在线客服");
        Button btPhoto = (Button) view.findViewById(R.id.item_popupwindows_Photo);
        btPhoto.setText("客服电话");
        Button btCancel = (Button) view.findViewById(R.id.item_popupwindows_cancel);

        // A tap anywhere on the popup's parent area closes it, like the cancel button.
        parent.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                pop.dismiss();
                ll_popup.clearAnimation();
            }

        });


        // Opens the chat page with script support, then closes the popup.
        btCam.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                LogUtils.d(TAG,"OnClickCheckReal");
                openUrl(URL_YADEA_REAL, "在线客服", true);
                pop.dismiss();
            }
        });

        // Shows a confirmation dialog with the number and closes the popup at once. Confirming
        // requests CALL_PHONE at runtime; only when it is granted does an ACTION_CALL intent dial
        // directly, and a denial does nothing.
        btPhoto.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(
                        getActivity());
                builder.setMessage("400-000-0000");
                builder.setPositiveButton("确定",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int which) {

                                //执行拨号操作
                                final RxPermissions rxPermissions = new RxPermissions(getActivity());
                                rxPermissions.request(Manifest.permission.CALL_PHONE)
                                        .subscribe(new Action1<Boolean>() {
                                            @Override
                                            public void call(Boolean aBoolean) {

                                                if(aBoolean) {
                                                    String phoneNO = "4000000000";
                                                    if (!TextUtils.isEmpty(phoneNO)) {
                                                        // ACTION_CALL starts the call without a dialer
                                                        // confirmation step, which is why the permission
                                                        // must be granted first.
                                                        Intent phoneIntent = new Intent(
                                                                "android.intent.action.CALL", Uri
                                                                .parse("tel:" + phoneNO));
                                                        startActivity(phoneIntent);
                                                    }
                                                }

                                            }
                                        });
                            }
                        });
                builder.setNegativeButton("取消",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                dialog.dismiss();
                            }
                        });
                builder.create();
                builder.show();
                pop.dismiss();

            }

        });


        // Same effect as tapping the parent area: dismiss and clear any animation on the popup
        // body.
        btCancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                pop.dismiss();
                ll_popup.clearAnimation();
            }
        });






    }




}
