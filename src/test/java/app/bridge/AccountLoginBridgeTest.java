/*
 * Robolectric tests for the account login bridge, with providers mocked and registered through the
 * static reg and none helpers of FacadesTest. They check that calls reach a registered provider
 * and that fallbacks answer through the callback when no provider is registered. They also check
 * how loginWithForceCheck combines the online and local force-login settings.
 */
package app.bridge;

import static app.bridge.FacadesTest.none;
import static app.bridge.FacadesTest.reg;
import static org.junit.Assert.assertEquals;
import static org.mockito.ArgumentMatchers.anyString;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.*;

import android.content.SharedPreferences;

import callback.ResultCallback;

import com.common.common.ConfigReader;
import com.common.common.UserApp;
import com.common.route.account.AccountLoginProvider;
import com.common.route.account.ThirdLoginOffProvider;

import java.lang.reflect.Field;
import java.util.Properties;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = UserApp.class)
public class AccountLoginBridgeTest {
    private final ResultCallback cb = mock(ResultCallback.class);

    @Test
    public void providerGetsCallsAndAnswers() {
        AccountLoginProvider p = reg(AccountLoginProvider.class);
        when(p.serverLoginState()).thenReturn(3);
        when(p.serverLoginGetUserInfo(true)).thenReturn("u");
        // The bridge passes these calls on without the callback, which the final
        // verifyNoInteractions confirms.
        AccountLoginBridge.loginApp(cb);
        AccountLoginBridge.loginAppOtherType(5, cb);
        AccountLoginBridge.bindAccountNoUi("t", "a", "k", "x");
        AccountLoginBridge.loginComStatic(1, "d", cb);
        AccountLoginBridge.turnOffAccountLogin();
        verify(p).serverLoginApp();
        verify(p).serverLoginAppOtherType(5);
        verify(p).serverNoUiBindAccount("t", "a", "k", "x");
        verify(p).loginComStatic(1, "d");
        verify(p).doAccountLoginOff();
        verifyNoInteractions(cb);
        assertEquals(3, AccountLoginBridge.getLoginState());
        assertEquals("u", AccountLoginBridge.getUserInfo(true));
    }

    @Test
    public void fallbacksWithoutProvider() {
        none(AccountLoginProvider.class);
        ThirdLoginOffProvider off = reg(ThirdLoginOffProvider.class);
        AccountLoginBridge.loginApp(cb);
        AccountLoginBridge.loginAppOtherType(5, cb);
        AccountLoginBridge.loginAppNoUi("t", "a", "k", cb);
        AccountLoginBridge.touristBindThirdLogin(null);
        // touristBindThirdLogin got a null callback, so only the three login calls count toward
        // the code 2 answers; loginComStatic then answers 0.
        verify(cb, times(3)).onResult(eq(2), anyString());
        AccountLoginBridge.loginComStatic(1, "d", cb);
        verify(cb).onResult(eq(0), anyString());
        assertEquals(0, AccountLoginBridge.getLoginState());
        assertEquals("", AccountLoginBridge.getSupportItemInfo());
        assertEquals("", AccountLoginBridge.getHwUserInfo());
        assertEquals("", AccountLoginBridge.getUserInfo(false));
        // With no account provider, turning login off falls back to the third-party logoff
        // provider.
        AccountLoginBridge.turnOffAccountLogin();
        ThirdLoginOffFacade.onLogOffSuccess();
        verify(off).doLogOff();
        verify(off).doLogOffSuccess();
    }

    @Test
    public void loginWithForceCheck() throws Exception {
        SharedPreferences online = RuntimeEnvironment.getApplication().getSharedPreferences("online_config", 0);
        // ConfigReader keeps its local settings in a static field, which is replaced here by
        // reflection so each case gets its own properties.
        Field local = ConfigReader.class.getDeclaredField("properties");
        local.setAccessible(true);
        Properties forced = new Properties();
        forced.setProperty("forceLogin", "1");
        // online dbt_force_login, local forceLogin (null: the shipped file, 0), login forced
        Object[][] cases = {{"1", null, true}, {"0", forced, false}, {"2", forced, false},
                {null, null, false}, {null, forced, true}};
        try {
            for (Object[] c : cases) {
                // A fresh provider and callback for each case keep the verifications from counting
                // calls made in earlier cases.
                AccountLoginProvider p = reg(AccountLoginProvider.class);
                ResultCallback r = mock(ResultCallback.class);
                // SharedPreferences treats putString with a null value as a removal, so a null
                // online value means the key is absent.
                online.edit().putString("dbt_force_login", (String) c[0]).commit();
                local.set(null, c[1]);
                AccountLoginBridge.loginWithForceCheck(r);
                if ((Boolean) c[2]) {
                    verify(p).serverLoginApp();
                    verifyNoInteractions(r);
                } else {
                    verify(r).onResult(0, "");
                    verifyNoInteractions(p);
                }
            }
            // Login forced online but no provider: the bridge answers code 2 instead of logging
            // in.
            none(AccountLoginProvider.class);
            online.edit().putString("dbt_force_login", "1").commit();
            AccountLoginBridge.loginWithForceCheck(cb);
            verify(cb).onResult(eq(2), anyString());
        } finally {
            // Reset in finally so the forced properties cannot leak into other tests, even after a
            // failed case.
            local.set(null, null);
        }
    }
}
