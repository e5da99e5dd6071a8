/*
 * Integer result codes for a pay flow: 0 for success, the two login and binding errors shared with
 * PayResult, and 101 to 107 for processing, failure, timeout, cancel and launch outcomes.
 */
package com.bytedance.ttgame.module.pay.api;

public final class CnPayResultConstants {
    public final static int SUCCESS = 0;
    /**
     * Aliased to PayResult, so both classes report -101 for no login and -102 for no binding.
     */
    public final static int ERROR_NOT_LOGGED_IN = PayResult.ERROR_NOT_LOGGED_IN;
    public final static int ERROR_NOT_BIND = PayResult.ERROR_NOT_BIND;

    /**
     * 支付结果为处理中
     */
    public final static int PAY_RESULT_PROCESSING = 101;
    /**
     * 支付接口调用失败
     */
    public final static int PAY_RESULT_FAILED = 102;
    /**
     * 支付取消
     */
    public final static int PAY_RESULT_CANCELED = 104;
    /**
     * 支付超时
     */
    public final static int PAY_RESULT_TIMEOUT = 103;

    /**
     * 拉起收银台失败
     */
    public final static int PAY_CHECKOUT_COUNTER_TRIGGER_FAILED = 105;

    /**
     * H5，拉起支付，并成功调用回调
     */
    public final static int PAY_H5_TRIGGER_CALLBACK = 106;
    /**
     * H5，拉起支付失败
     */
    public final static int PAY_H5_TRIGGER_FAILED = 107;

}
