/*
 * Static entry points for redeem codes. Each call looks up the RedeemProvider from ServiceLocator
 * at that moment and forwards its arguments and callback unchanged. When no provider is
 * registered, the call does nothing and the callback is never invoked, so callers cannot tell this
 * apart from a pending reply.
 */
package app.redeem;

import YanFa.ServiceLocator;

import com.common.route.redeem.RedeemCallback;
import com.common.route.redeem.RedeemProvider;

public class RedeemApi {

    /**
     * Every method below repeats the same lookup-then-forward pattern, so none of them caches the
     * provider.
     */
    public static void getAllInfo(RedeemCallback redeemCallback) {
        final RedeemProvider redeemProvider = ServiceLocator.getInstance().getProvider(
                RedeemProvider.class);
        if (redeemProvider != null) {
            redeemProvider.redeemGetAllInfo(redeemCallback);
        }
    }

    public static void verifyCode(String code,RedeemCallback callback){
        final RedeemProvider redeemProvider = ServiceLocator.getInstance().getProvider(
                RedeemProvider.class);
        if (redeemProvider != null) {
            redeemProvider.redeemVerifyCode(code, callback);
        }
    }

    /**
     * Passes type before code, matching the order redeemOffCode takes them.
     */
    public static void offCode(String type,String code,RedeemCallback callback){
        final RedeemProvider redeemProvider = ServiceLocator.getInstance().getProvider(
                RedeemProvider.class);
        if (redeemProvider != null) {
            redeemProvider.redeemOffCode(type, code, callback);
        }
    }
    public static void getCode(String platform,RedeemCallback callback){
        final RedeemProvider redeemProvider = ServiceLocator.getInstance().getProvider(
                RedeemProvider.class);
        if (redeemProvider != null) {
            redeemProvider.redeemGetCode(platform,callback);
        }
    }

}
