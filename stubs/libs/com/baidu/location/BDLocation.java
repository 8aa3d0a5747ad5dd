/*
 * Stand-in for the com.baidu.location Baidu location SDK, which no registry serves: only the members
 * this app calls. One location fix: its city, null when the fix failed.
 */
package com.baidu.location;

public class BDLocation {
    private final String city;

    BDLocation(String city) {
        this.city = city;
    }

    public String getCity() {
        return city;
    }
}
