// Stand-in for a Bytedance game SDK piece (not served by any registry): the location service interface.
package com.bytedance.ttgame.module.loccom.api;

import android.content.Context;

import com.bytedance.ttgame.framework.module.spi.IService;

public interface ILocationCommonService extends IService {
    LocationInfo getLocationInfo(Context context);
}
