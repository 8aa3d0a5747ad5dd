/*
 * Stand-in for the com.baidu.location Baidu location SDK, which no registry serves: only the members
 * this app calls. Told each location fix.
 */
package com.baidu.location;

public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}
