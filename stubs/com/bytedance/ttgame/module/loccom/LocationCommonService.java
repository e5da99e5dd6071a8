// Stand-in for a Bytedance game SDK piece (not served by any registry): a location service that takes the country from the device.
package com.bytedance.ttgame.module.loccom;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.bytedance.ttgame.module.loccom.api.ILocationCommonService;
import com.bytedance.ttgame.module.loccom.api.LocationInfo;

import java.util.Locale;

public class LocationCommonService implements ILocationCommonService {

    /** The network's country, else the SIM's, else the locale's; upper-case. */
    @Override
    public LocationInfo getLocationInfo(Context context) {
        String country = null;
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (tm != null) {
            country = tm.getNetworkCountryIso();
            if (TextUtils.isEmpty(country)) {
                country = tm.getSimCountryIso();
            }
        }
        if (TextUtils.isEmpty(country)) {
            country = Locale.getDefault().getCountry();
        }
        return new LocationInfo(country.toUpperCase(Locale.ROOT));
    }
}
