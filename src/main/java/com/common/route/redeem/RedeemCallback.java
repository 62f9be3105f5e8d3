package com.common.route.redeem;

/**
 * 兑换请求的回调，由调用方交给 RedeemProvider（门面本身不调用它）。
 */
public interface RedeemCallback {
}
