// Stand-in for the Bytedance game SDK's count-down timer (not served by any registry): hands on to android.os.CountDownTimer.
package com.bytedance.ttgame.framework.module.util;

/** Ticks every countDownInterval ms on the looper of the thread that created it, then finishes. */
public abstract class CountDownTimer {
    private final android.os.CountDownTimer timer;

    public CountDownTimer(long millisInFuture, long countDownInterval) {
        timer = new android.os.CountDownTimer(millisInFuture, countDownInterval) {
            @Override
            public void onTick(long millisUntilFinished) {
                CountDownTimer.this.onTick(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                CountDownTimer.this.onFinish();
            }
        };
    }

    public abstract void onTick(long millisUntilFinished);

    public abstract void onFinish();

    public CountDownTimer start() {
        timer.start();
        return this;
    }

    public void cancel() {
        timer.cancel();
    }
}
