// Stand-in for a Bytedance game SDK piece (not served by any registry): the upgrade server's answer.
package com.bytedance.ttgame.module.upgrade.model;

public class UpgradeCheckResponse {

    /**
     * The "data" object of the answer; JSON keys are the snake_case field names.
     */
    public static class Data {
        public String channelId;
        public String url;
        public String bakUrl;
        public int urlType;
        public String text;
        public int forceUpdate;
        public int forceUpdateType;
        public String version;
        public String minVersion;
        public String maxVersion;
        public int antiHijacking;
    }
}
