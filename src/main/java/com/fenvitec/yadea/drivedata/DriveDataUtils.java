/*
 * Holds a fixed list of three drive records in an enum singleton, built once when INSTANCE is
 * created. Each initLine method creates route points from coordinate pairs and sets start and end
 * times in milliseconds. It sums the straight-line distances between consecutive points with
 * AMapUtils.calculateLineDistance, derives speed through calcSpeed and assigns a fixed soc.
 * getDriveDataList returns the list itself, so every caller shares and can change the same
 * records.
 */
package com.fenvitec.yadea.drivedata;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.fenvitec.yadea.drivedata.rest.DriveDataBean;
import com.fenvitec.yadea.drivedata.rest.RoutePoint;

import java.util.ArrayList;

public enum DriveDataUtils {

    INSTANCE;
    private ArrayList<DriveDataBean> driveDataList;

    /**
     * The list must exist before the three builders run, since each one appends a record. The
     * records keep the order 1, 2, 3.
     */
    DriveDataUtils(){
        driveDataList = new ArrayList<>();
        initLine1();
        initLine2();
        initLine3();
    }

    private void initLine1(){

        LatLng latLng1 = new LatLng(31.555280,120.379772);
        LatLng latLng2 = new LatLng(31.567420,120.372219);
        LatLng latLng3 = new LatLng(31.568298,120.395908);
        LatLng latLng4 = new LatLng(31.568737,120.424404);
        LatLng latLng5 = new LatLng(31.576488,120.447578);
        LatLng latLng6 = new LatLng(31.588187,120.427494);

        DriveDataBean driveDatas = new DriveDataBean();
        // This drive spans 1464749422000 - 1464748212000 = 1,210,000 ms, about 0.336 hours in
        // calcSpeed.
        driveDatas.begintime = 1464748212000L;
        driveDatas.endtime = 1464749422000L;
        driveDatas.routePoints = new ArrayList<>();
        driveDatas.routePoints.add(new RoutePoint().setLatLng(latLng1));
        driveDatas.routePoints.add(new RoutePoint().setLatLng(latLng2));
        driveDatas.routePoints.add(new RoutePoint().setLatLng(latLng3));
        driveDatas.routePoints.add(new RoutePoint().setLatLng(latLng4));
        driveDatas.routePoints.add(new RoutePoint().setLatLng(latLng5));
        driveDatas.routePoints.add(new RoutePoint().setLatLng(latLng6));
        // Distance is the sum of the five legs between the six points, in metres. Each leg is a
        // straight line, not a road path.
        driveDatas.distance = AMapUtils.calculateLineDistance(latLng1, latLng2) +
                AMapUtils.calculateLineDistance(latLng2, latLng3) +
                AMapUtils.calculateLineDistance(latLng3, latLng4) +
                AMapUtils.calculateLineDistance(latLng4, latLng5) +
                AMapUtils.calculateLineDistance(latLng5, latLng6);

        driveDatas.speed = calcSpeed(driveDatas.distance, driveDatas.begintime, driveDatas.endtime);
        driveDatas.soc = 0.5F;
        driveDataList.add(driveDatas);

    }

    /**
     * Built the same way as initLine1, but with five points and four legs. Its duration is also
     * 1,210,000 ms.
     */
    private void initLine2(){

        LatLng latLng1 = new LatLng(31.609826,120.385759);
        LatLng latLng2 = new LatLng(31.608876,120.388334);
        LatLng latLng3 = new LatLng(31.611635,120.389793);
        LatLng latLng4 = new LatLng(31.615692,120.390201);
        LatLng latLng5 = new LatLng(31.619054,120.390544);

        DriveDataBean driveDatas = new DriveDataBean();
        driveDatas.begintime = 1464851410000L;
        driveDatas.endtime = 1464852620000L;
        driveDatas.routePoints = new ArrayList<>();
        driveDatas.routePoints.add(new RoutePoint().setLatLng(latLng1));
        driveDatas.routePoints.add(new RoutePoint().setLatLng(latLng2));
        driveDatas.routePoints.add(new RoutePoint().setLatLng(latLng3));
        driveDatas.routePoints.add(new RoutePoint().setLatLng(latLng4));
        driveDatas.routePoints.add(new RoutePoint().setLatLng(latLng5));
        driveDatas.distance = AMapUtils.calculateLineDistance(latLng1, latLng2) +
                AMapUtils.calculateLineDistance(latLng2, latLng3) +
                AMapUtils.calculateLineDistance(latLng3, latLng4) +
                AMapUtils.calculateLineDistance(latLng4, latLng5);

        driveDatas.speed = calcSpeed(driveDatas.distance, driveDatas.begintime, driveDatas.endtime);
        driveDatas.soc = 0.6F;
        driveDataList.add(driveDatas);

    }

    /**
     * Five points and four legs again. This drive lasts 1464951630000 - 1464948900000 = 2,730,000
     * ms, about 0.758 hours.
     */
    private void initLine3(){
        LatLng latLng1 = new LatLng(31.576196,120.399599);
        LatLng latLng2 = new LatLng(31.576707,120.431356);
        LatLng latLng3 = new LatLng(31.578828,120.483713);
        LatLng latLng4 = new LatLng(31.578609,120.49942);
        LatLng latLng5 = new LatLng(31.578389,120.513754);

        DriveDataBean driveDatas = new DriveDataBean();
        driveDatas.begintime = 1464948900000L;
        driveDatas.endtime = 1464951630000L;
        driveDatas.routePoints = new ArrayList<>();
        driveDatas.routePoints.add(new RoutePoint().setLatLng(latLng1));
        driveDatas.routePoints.add(new RoutePoint().setLatLng(latLng2));
        driveDatas.routePoints.add(new RoutePoint().setLatLng(latLng3));
        driveDatas.routePoints.add(new RoutePoint().setLatLng(latLng4));
        driveDatas.routePoints.add(new RoutePoint().setLatLng(latLng5));
        driveDatas.distance = AMapUtils.calculateLineDistance(latLng1, latLng2) +
                AMapUtils.calculateLineDistance(latLng2, latLng3) +
                AMapUtils.calculateLineDistance(latLng3, latLng4) +
                AMapUtils.calculateLineDistance(latLng4, latLng5);

        driveDatas.speed = calcSpeed(driveDatas.distance, driveDatas.begintime, driveDatas.endtime);
        driveDatas.soc = 0.8F;
        driveDataList.add(driveDatas);
    }

    /**
     * Converts metres and a millisecond span to km per hour: 5000 m over 1,210,000 ms gives 5 /
     * (1210 / 3600) ≈ 14.88. Equal begin and end make the divisor 0, giving Infinity, or NaN when
     * the distance is also 0.
     */
    private float calcSpeed(float dist, long begin, long end){
        return (dist/1000) / (((float)(end - begin)/1000)/60/60);
    }

    /**
     * Returns the stored list, not a copy, so a change made by one caller is seen by all others.
     */
    public ArrayList<DriveDataBean> getDriveDataList(){
        return driveDataList;
    }
}
