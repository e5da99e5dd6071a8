// Stand-in for the Bytedance game SDK's configuration (not served by any registry): the values the app hands to the SDK.
package com.bytedance.ttgame.core;

public class SdkConfig {
    public String appId;
    /** Milliseconds SdkInitializer waits for the device id; 0 means its default. */
    public long gsdkInitTimeout;
    /** Language of the SDK's texts (a language code such as "en"). */
    public String language;
    private final String channelOp;

    public SdkConfig(String appId, String channelOp, long gsdkInitTimeout) {
        this.appId = appId;
        this.channelOp = channelOp;
        this.gsdkInitTimeout = gsdkInitTimeout;
    }

    public String getChannelOp() {
        return channelOp;
    }
}
