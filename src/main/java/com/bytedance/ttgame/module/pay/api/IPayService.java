package com.bytedance.ttgame.module.pay.api;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.Nullable;

import com.bytedance.ttgame.framework.module.callback.ICallback;
import com.bytedance.ttgame.framework.module.spi.IService;

import java.util.List;

/**
 * Pay service contract. Only init and pay must be implemented. The query, preregister-award and
 * extra-callback methods do nothing by default, so their callbacks are never invoked unless an
 * implementation overrides them.
 */
public interface IPayService extends IService {
    String TAG = "{PayService}";

    /**
     * 初始化支付服务
     * @param context
     * @param payConfig
     */
    void init(Context context, PayConfig payConfig);

    /**
     * 支付购买接口
     *
     * @param activity 上下文
     * @param payInfo  支付所需的相关信息
     * @param callback
     */
    void pay(Context activity, PayInfo payInfo, ICallback<PayResult> callback);


    /**
     * 查询商品详情，可以结合 ProductDetail 类使用
     * {@link ProductDetail}
     */
    default void queryProductDetails(List<String> products, @Nullable ICallback<ProductList> callback) {}

    /**
     * 查询订阅商品详情，可以结合 ProductDetail 类使用
     * {@link ProductDetail }
     */
    default void querySubscriptionDetails(List<String> subId, @Nullable ICallback<ProductList> callback) {}

    /**
     * Empty by default, so activity results passed here are dropped unless an implementation
     * overrides it.
     */
    default void onActivityResult(int requestCode, int resultCode, Intent data) {}

    /**
     * 查询预注册奖励
     * @param callback
     */
    default void queryPreregisterAwards(PayCallback<List<String>> callback) {}

    /**
     * 预注册领取奖励
     * @param awardsPayInfo
     * @param payCallback
     */
    default void receivePreregisterAwards(I18nPayInfo awardsPayInfo, ICallback<PayResult> payCallback) {}

    /**
     * 设置额外支付回调
     * @param payCallback
     */
    default void setExtraPayCallback(ICallback<PayResult> payCallback) {}

}
