/*
 * Checks that each of the four static RedeemApi calls reaches the RedeemProvider registered in the
 * ServiceLocator singleton, with its arguments and callback passed on unchanged.
 */
package app.redeem;

import static org.mockito.Mockito.*;

import com.common.common.UserApp;
import com.common.route.redeem.RedeemCallback;
import com.common.route.redeem.RedeemProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import YanFa.ServiceLocator;

@RunWith(RobolectricTestRunner.class)
@Config(application = UserApp.class)
public class RedeemApiTest {
    @Test
    public void callsReachProviderWithCallback() {
        RedeemProvider p = mock(RedeemProvider.class);
        RedeemCallback cb = mock(RedeemCallback.class);
        // The mock must be registered before the calls, because RedeemApi finds its provider
        // through this same locator. Each verify below expects exactly one matching call.
        ServiceLocator.getInstance().register(RedeemProvider.class, p);
        RedeemApi.getAllInfo(cb);
        RedeemApi.verifyCode("c", cb);
        RedeemApi.offCode("t", "c", cb);
        RedeemApi.getCode("gp", cb);
        verify(p).redeemGetAllInfo(cb);
        verify(p).redeemVerifyCode("c", cb);
        verify(p).redeemOffCode("t", "c", cb);
        verify(p).redeemGetCode("gp", cb);
    }
}
