// Stand-in for a Bytedance game SDK piece (not served by any registry): the location the location service gives.
package com.bytedance.ttgame.module.loccom.api;

public class LocationInfo {
    /** Upper-case two-letter country code, or empty when unknown. */
    public final String countryCode;

    public LocationInfo(String countryCode) {
        this.countryCode = countryCode;
    }

    @Override
    public String toString() {
        return "LocationInfo{countryCode=" + countryCode + "}";
    }
}
