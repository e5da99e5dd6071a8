/*
 * Holds the outcome of a pay request as handed to an ICallback<PayResult>: a main code, a detail
 * code, a message, product and order ids, and a string map of extra data. The constants group the
 * codes by range: 0 for success, -101 to -104 for login, binding and network errors, -1001 to
 * -2019 for parameter, sign and order errors, 1 to 9 for billing responses, 201 to 206 for
 * pay-step failures, and -3001 to -3011 and -6001 to -6008 for billing-helper failures. Every
 * field is plain mutable state with a getter and a setter and no validation.
 */
package com.bytedance.ttgame.module.pay.api;

import java.util.HashMap;
import java.util.Map;

public class PayResult {
    public final static int SUCCESS = 0;

    /**
     * 用户未登录
     */
    public final static int ERROR_NOT_LOGGED_IN = -101;
    /**
     * 用户未绑定
     */
    public final static int ERROR_NOT_BIND = -102;
    /**
     * 其他错误
     */
    public final static int ERROR_OTHER = -103;

    /**
     * 网络不可用
     */
    public final static int ERROR_NETWORK_UNAVILABLE = -104;

    /**
     * 需要进行策略拦截
     */
    public final static int SHARK_BLOCKING = -4001;

    /**
     * 本地策略拦截
     */
    public final static int SHARK_LOCAL_BLOCKING = -40001;

    /**
     * 1 用户取消
     */
    public static final int BILLING_RESPONSE_RESULT_USER_CANCELED = 1;
    /**
     * 2 网络异常
     */
    public static final int BILLING_RESPONSE_RESULT_SERVICE_UNAVAILABLE = 2;
    /**
     * 3 支付API不可用
     */
    public static final int BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE = 3;
    /**
     * 4 请求的物品不能够被购买
     */
    public static final int BILLING_RESPONSE_RESULT_ITEM_UNAVAILABLE = 4;
    /**
     * 5 应用发生错误
     */
    public static final int BILLING_RESPONSE_RESULT_DEVELOPER_ERROR = 5;
    /**
     * 6 Google平台错误
     */
    public static final int BILLING_RESPONSE_RESULT_ERROR = 6;
    /**
     * 7 尝试购买的物品已经拥有了，不能多次购买
     */
    public static final int BILLING_RESPONSE_RESULT_ITEM_ALREADY_OWNED = 7;
    /**
     * 8 尝试想要消耗的产品不能被消耗
     */
    public static final int BILLING_RESPONSE_RESULT_ITEM_NOT_OWNED = 8;
    /**
     * 9 token上传失败
     */
    public static final int BILLING_RESPONSE_RESULT_UPLOAD_TOKEN = 9;

    /**
     * API参数错误
     */
    public final static int ERROR_API_PARAMS = -1001;

    /**
     * 用户登录态错误
     */
    public final static int ERROR_LOGIN_STATE = -1002;

    /**
     * 签名错误
     */
    public final static int ERROR_SIGN_ERROR = -1009;

    /**
     * 游客不允许支付
     */
    public final static int ERROR_VISITOR_NOT_ALLOW_PAY = -2019;

    /**
     * 获取商品信息失败
     */
    public final static int ERROR_GET_GOODS_INFO = -2008;
    /**
     * 商品校验失败
     */
    public final static int ERROR_GOODS_VERYFIY = -2009;
    /**
     * 创建订单失败
     */
    public final static int ERROR_CREATE_ORDER = -2011;
    /**
     * 重复创建订单
     */
    public final static int ERROR_ORDER_HAS_CREATE = -2010;
    /**
     * token上传失败
     */
    public final static int ERROR_UPLOAD_TOKEN = -2012;
    /**
     * 订单不存在
     */
    public final static int ERROR_ORDER_NOT_EXIST = -2013;
    /**
     * 查询订单失败
     */
    public final static int ERROR_QUERY_ORDER = -2014;

    /**
     * 其他错误
     */
    public final static int ERROR_SYSTEM = -5000;

    /**
     * 参数错误
     */
    public final static int PAY_RESULT_PARAMS_ERROR = 201;

    /**
     * 创建订单失败
     */
    public final static int PAY_RESULT_CREATE_ORDER_ERROR = 202;

    /**
     * google play错误
     */
    public final static int PAY_RESULT_GOOGLE_ERROR = 203;

    /**
     * 上传token失败
     */
    public final static int PAY_RESULT_UPLOAD_TOKEN_ERROR = 204;

    /**
     * 查询订单失败
     */
    public final static int PAY_RESULT_QUERY_ORDER_ERROR = 205;

    /**
     * 支付取消
     */
    public final static int PAY_RESULT_USER_CANCEL = 206;

    /** Google内部 start **/

    /**
     * Google 绑定服务失败
     */
    public final static int M_BIND_GOOGLE_SERVICE_ERROR = -6001;
    /**
     * IabHelper回调API版本不正确
     */
    public final static int M_IABHELPER_ERROR_BILLING_NOT_SUPPORTED_IN_APP = -6002;
    /**
     * IabHelper回调订阅不支持
     */
    public final static int M_IABHELPER_ERROR_BILLING_NOT_SUPPORTED_SUBS = -6003;
    /**
     * IabHelper内部异常
     */
    public final static int M_IABHELPER_REMOTE_EXCEPTION = -6004;

    /**
     * 查询已经购买的商品失败
     */
    public final static int M_QUERY_WALLET = -6005;

    /**
     * 查询商品详情失败
     */
    public final static int M_QUERY_PRODUCT = -6006;

    /**
     * 购买失败
     */
    public final static int M_BUY_COINS = -6007;

    /**
     * 查询订单达到最大次数
     */
    public final static int M_MAX_TIMES_OF_CHECK_ORDER = -6008;
    /** Google内部 end **/


    /** IabHelper start **/
    /**
     * 与Google服务器通信错误
     */
    public static final int IABHELPER_REMOTE_EXCEPTION = -3001;
    /**
     * 无效响应结果
     */
    public static final int IABHELPER_BAD_RESPONSE = -3002;
    /**
     * 订单校验错误
     */
    public static final int IABHELPER_VERIFICATION_FAILED = -3003;
    /**
     * 发送Intent失败
     */
    public static final int IABHELPER_SEND_INTENT_FAILED = -3004;
    /**
     * 用户取消
     */
    public static final int IABHELPER_USER_CANCELLED = -3005;
    /**
     * 未知响应
     */
    public static final int IABHELPER_UNKNOWN_PURCHASE_RESPONSE = -3006;
    /**
     * 缺Token错误
     */
    public static final int IABHELPER_MISSING_TOKEN = -3007;
    /**
     * 未知错误
     */
    public static final int IABHELPER_UNKNOWN_ERROR = -3008;
    /**
     * 订阅不可用
     */
    public static final int IABHELPER_SUBSCRIPTIONS_NOT_AVAILABLE = -3009;
    /**
     * 无效消耗
     */
    public static final int IABHELPER_INVALID_CONSUMPTION = -3010;
    /**
     * 订阅更新不可用
     */
    public static final int IABHELPER_SUBSCRIPTION_UPDATE_NOT_AVAILABLE = -3011;
    /** IabHelper end **/

    private int code;
    /**
     * Separate from code and written only by setDetailCode, so a result built through either
     * constructor carries 0 here.
     */
    private int detailCode;
    private String msg;
    private String productId;
    private String orderId;

    /**
     * Starts as an empty HashMap, so getExtraInfo returns a non-null map unless setExtraInfo has
     * been given null.
     */
    private Map<String, String> extraInfo = new HashMap<>();

    /**
     * An int field defaults to 0, which equals SUCCESS, so a result made here reads as a success
     * until setCode is called.
     */
    public PayResult() {
    }

    /**
     * Sets only code and msg; for example new PayResult(ERROR_OTHER, msg) yields code -103, detail
     * code 0 and null product and order ids.
     */
    public PayResult(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    /**
     * Any int is stored, including values that match none of the constants above.
     */
    public void setCode(int code) {
        this.code = code;
    }

    public int getDetailCode() {
        return detailCode;
    }

    public void setDetailCode(int detailCode) {
        this.detailCode = detailCode;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    /**
     * Returns the held map itself rather than a copy, so entries a caller puts into it become part
     * of this result.
     */
    public Map<String, String> getExtraInfo() {
        return extraInfo;
    }

    /**
     * Replaces the whole map by reference; the parameter is a HashMap although the getter exposes
     * a Map, so a caller holding only a Map has to convert it before passing it in.
     */
    public void setExtraInfo(HashMap<String, String> extraInfo) {
        this.extraInfo = extraInfo;
    }

}
