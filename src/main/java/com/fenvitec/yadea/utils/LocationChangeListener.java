/*
 * Callback that receives each new AMap location fix.
 */
package com.fenvitec.yadea.utils;

import com.amap.api.location.AMapLocation;

public interface LocationChangeListener {

    void notifyLocation(AMapLocation location);
}
