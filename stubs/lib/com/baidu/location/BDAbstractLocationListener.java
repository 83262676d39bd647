/*
 * Plain stand-in for Baidu location: receives the fixes that LocationClient delivers.
 */
package com.baidu.location;

public abstract class BDAbstractLocationListener {
    public abstract void onReceiveLocation(BDLocation location);
}
