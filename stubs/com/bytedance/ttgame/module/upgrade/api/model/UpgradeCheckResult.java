// Stand-in for a Bytedance game SDK piece (not served by any registry): the result of an upgrade check as the caller sees it.
package com.bytedance.ttgame.module.upgrade.api.model;

public class UpgradeCheckResult {
    public final String channelId;
    public final String url;
    public final String bakUrl;
    public final int urlType;
    public final String text;
    public final boolean forceUpdate;
    public final int forceUpdateType;
    public final String version;
    public final String minVersion;
    public final String maxVersion;
    public final boolean antiHijacking;

    public UpgradeCheckResult(String channelId, String url, String bakUrl, int urlType, String text,
                              boolean forceUpdate, int forceUpdateType, String version,
                              String minVersion, String maxVersion, boolean antiHijacking) {
        this.channelId = channelId;
        this.url = url;
        this.bakUrl = bakUrl;
        this.urlType = urlType;
        this.text = text;
        this.forceUpdate = forceUpdate;
        this.forceUpdateType = forceUpdateType;
        this.version = version;
        this.minVersion = minVersion;
        this.maxVersion = maxVersion;
        this.antiHijacking = antiHijacking;
    }
}
