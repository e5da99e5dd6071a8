// Stand-in for the Bytedance game SDK's init result (not served by any registry).
package com.bytedance.ttgame.core;

public class SdkEngineCallback {
    public int code;
    public String message;
    public String did;
}
