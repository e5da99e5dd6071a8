// Stand-in for the Bytedance game SDK's result callback (not served by any registry).
package com.bytedance.ttgame.framework.module.callback;

public interface ICallback<T> {
    void onSuccess(T result);

    void onFailed(T result);
}
