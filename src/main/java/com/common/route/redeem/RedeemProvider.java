/*
 * Declares four redeem requests, each taking RedeemCallback last: get all info, verify a code,
 * write off a typed code, and get a code for a platform.
 */
package com.common.route.redeem;

/**
 * 兑换码实现；结果经 RedeemCallback 交回。
 */
public interface RedeemProvider {
    void redeemGetAllInfo(RedeemCallback callback);

    void redeemVerifyCode(String code, RedeemCallback callback);

    void redeemOffCode(String type, String code, RedeemCallback callback);

    void redeemGetCode(String platform, RedeemCallback callback);
}
