/*
 * Robolectric tests of the app.bridge facades. Each test registers a mock provider in the YanFa
 * service locator, calls the facade and verifies that the call reached the provider. Many then
 * register null and check the facade's fallback answer. The package-level reg and none helpers are
 * shared with AccountLoginBridgeTest.
 */
package app.bridge;

import static org.junit.Assert.*;
import static org.mockito.Mockito.*;

import android.content.Context;
import android.graphics.Bitmap;

import com.common.common.UserApp;
import com.common.route.age.AgeProvider;
import com.common.route.age.ShowAgeCallBack;
import com.common.route.applog.ApplogProvider;
import com.common.route.certification.CertificationProvider;
import com.common.route.certification.CertificationResultCallback;
import com.common.route.deviceinfo.DeviceInfoProvider;
import com.common.route.feedback.FeedBackProvider;
import com.common.route.feednative.FeedNativeProvider;
import com.common.route.gaid.GaidProvider;
import com.common.route.log.LogRecordProvider;
import com.common.route.miit.MiitProvider;
import com.common.route.onesignal.OneSignalProvider;
import com.common.route.other.GoogleGameServiceProvider;
import com.common.route.packagecheck.IPackageCompleteCheckProvider;
import com.common.route.qrcode.QRCodeProvider;
import com.common.route.share.ShareProvider;
import com.common.route.statistic.firebase.FirebaseProvider;
import com.common.route.upgrade.ForceUpdateProvider;
import com.common.route.upgrade.ForeignUpgradeProvider;
import com.common.route.upgrade.IUpgradeCallBack;
import com.common.route.upgrade.UpgradeProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import YanFa.ServiceLocator;

/** Each facade hands its call to the registered provider; without one it falls back. */
@RunWith(RobolectricTestRunner.class)
@Config(application = UserApp.class)
public class FacadesTest {
    /**
     * Robolectric's application context, passed wherever a facade or provider method takes a
     * Context.
     */
    private final Context ctx = RuntimeEnvironment.getApplication();

    /**
     * Returns a Mockito mock registered as the provider for the type, so unstubbed methods answer
     * false, 0 or null.
     */
    static <T> T reg(Class<T> type) {
        T m = mock(type);
        ServiceLocator.getInstance().register(type, m);
        return m;
    }

    /**
     * Registering null makes the facades act as if no provider exists.
     */
    static <T> void none(Class<T> type) {
        ServiceLocator.getInstance().register(type, null);
    }

    @Test
    public void age() {
        AgeProvider p = reg(AgeProvider.class);
        ShowAgeCallBack cb = mock(ShowAgeCallBack.class);
        AgeFacade.showAge(null, "s", cb);
        verify(p).showAge(null, "s", cb);
        // The unstubbed mock answers false. With no provider the facade answers true and finishes
        // showAge itself with ageFinish(true, false).
        assertFalse(AgeFacade.getAgeValue());
        none(AgeProvider.class);
        assertTrue(AgeFacade.getAgeValue());
        AgeFacade.showAge(null, "s", cb);
        verify(cb).ageFinish(true, false);
    }

    @Test
    public void applogCachesProviderAtFirstUse() {
        // The provider is registered before the facade's first use; eventOnLineTime reaches the
        // provider as onEventOnLineTimeNum.
        ApplogProvider p = reg(ApplogProvider.class);
        ApplogFacade.getInstance().eventPayPurchase("o", "p", "c", 5, "USD", true, 1.5f);
        ApplogFacade.getInstance().eventOnLineTime(30);
        verify(p).eventPayPurchase("o", "p", "c", 5, "USD", true, 1.5f);
        verify(p).onEventOnLineTimeNum(30);
    }

    @Test
    public void certification() {
        CertificationProvider p = reg(CertificationProvider.class);
        CertificationResultCallback cb = mock(CertificationResultCallback.class);
        CertificationFacade.startCheckForResult(ctx, true, cb);
        verify(p).startCheckForResult(ctx, true, cb);
        verifyNoInteractions(cb);
        // Without a provider the check counts as passed and the callback gets onResult(true,
        // true).
        none(CertificationProvider.class);
        CertificationFacade.startCheckForResult(ctx, false, cb);
        verify(cb).onResult(true, true);
    }

    @Test
    public void deviceInfoFindsLateProvider() {
        none(DeviceInfoProvider.class);
        assertEquals("", DeviceInfoFacade.getMac());
        assertFalse(DeviceInfoFacade.isNetworkRoaming());
        // A provider registered after a fallback call is still picked up by the next call.
        DeviceInfoProvider p = reg(DeviceInfoProvider.class);
        when(p.getMac()).thenReturn("m");
        assertEquals("m", DeviceInfoFacade.getMac());
    }

    @Test
    public void feedback() {
        FeedBackProvider p = reg(FeedBackProvider.class);
        when(p.isShowFeedback()).thenReturn(true);
        // The facade's "2" methods map to the provider's isShowFeedback and showFeedback.
        assertTrue(FeedBackFacade.isShowFeedback2());
        FeedBackFacade.showFeedback2(ctx);
        verify(p).showFeedback(ctx);
    }

    @Test
    public void feedNative() {
        FeedNativeProvider p = reg(FeedNativeProvider.class);
        when(p.loadFeedNativeNew(1, 2, 3)).thenReturn(7);
        assertEquals(7, FeedNativeFacade.getInstance().loadFeedNativeNew(1, 2, 3));
        // initFeedLayout reaches the provider as init.
        FeedNativeFacade.getInstance().initFeedLayout(null, null);
        verify(p).init(null, null);
    }

    @Test
    public void forceUpdate() {
        ForceUpdateProvider p = reg(ForceUpdateProvider.class);
        IUpgradeCallBack cb = mock(IUpgradeCallBack.class);
        ForceUpdateFacade.startForceUpdateCheck(null, cb);
        verify(p).startCheck(null);
        verifyNoInteractions(cb);
        // While a dialog is showing, the facade skips startCheck and answers showDialogCallback(0)
        // itself, as it also does with no provider. That gives two callbacks and still only one
        // startCheck.
        when(p.isShowing()).thenReturn(true);
        ForceUpdateFacade.startForceUpdateCheck(null, cb);
        none(ForceUpdateProvider.class);
        ForceUpdateFacade.startForceUpdateCheck(null, cb);
        verify(cb, times(2)).showDialogCallback(0);
        verify(p).startCheck(null);
    }

    @Test
    public void gaidAndMiitCacheAtInit() {
        GaidProvider g = reg(GaidProvider.class);
        MiitProvider m = reg(MiitProvider.class);
        when(g.getGAID()).thenReturn("g");
        when(m.getOAID()).thenReturn("o");
        GaidFacade.initGaid();
        MiitFacade.initIds(ctx);
        verify(g).initGaid();
        verify(m).initIds(ctx);
        assertEquals("g", GaidFacade.getGaid());
        assertEquals("o", MiitFacade.getOaid());
        // After initialising again with no providers, both getters return null.
        none(GaidProvider.class);
        none(MiitProvider.class);
        GaidFacade.initGaid();
        MiitFacade.initIds(ctx);
        assertNull(GaidFacade.getGaid());
        assertNull(MiitFacade.getOaid());
    }

    @Test
    public void googleGame() {
        GoogleGameServiceProvider p = reg(GoogleGameServiceProvider.class);
        when(p.getAccountStatus()).thenReturn(3);
        when(p.getUserInfo()).thenReturn("u");
        GoogleGameFacade.unlockAchievements(1, "a", 9);
        verify(p).unlockAchievements(1, "a", 9);
        assertEquals(3, GoogleGameFacade.getAccountStatus());
        assertEquals("u", GoogleGameFacade.getUserInfo());
        // Fallbacks: account status 0 and empty user info.
        none(GoogleGameServiceProvider.class);
        assertEquals(0, GoogleGameFacade.getAccountStatus());
        assertEquals("", GoogleGameFacade.getUserInfo());
    }

    @Test
    public void logRecord() {
        LogRecordProvider p = reg(LogRecordProvider.class);
        LogRecordFacade.startRecord(ctx);
        verify(p).startRecord(ctx);
    }

    @Test
    public void packageCheck() {
        IPackageCompleteCheckProvider p = reg(IPackageCompleteCheckProvider.class);
        when(p.isMissingRequiredSplits(ctx)).thenReturn(true);
        when(p.disableAppIfMissingRequiredSplits(ctx)).thenReturn(true);
        assertTrue(PackageCompleteCheckFacade.isMissingRequiredSplits(ctx));
        assertTrue(PackageCompleteCheckFacade.disableAppIfMissingRequiredSplits(ctx));
        // Without a provider, missing splits are reported as false.
        none(IPackageCompleteCheckProvider.class);
        assertFalse(PackageCompleteCheckFacade.isMissingRequiredSplits(ctx));
    }

    @Test
    public void pushInitNeedsFirebaseAndFcm() {
        OneSignalProvider os = reg(OneSignalProvider.class);
        // OneSignal init needs a Firebase provider and no disable_fcm flag set to "1" in
        // online_config. initSDK runs only once both hold, exactly once over the three calls.
        none(FirebaseProvider.class);
        PushInitHelper.initPushSdk();
        reg(FirebaseProvider.class);
        ctx.getSharedPreferences("online_config", 0).edit().putString("disable_fcm", "1").commit();
        PushInitHelper.initPushSdk();
        verify(os, never()).initSDK();
        ctx.getSharedPreferences("online_config", 0).edit().remove("disable_fcm").commit();
        PushInitHelper.initPushSdk();
        verify(os).initSDK();
    }

    @Test
    public void qrCode() {
        QRCodeProvider p = reg(QRCodeProvider.class);
        Bitmap bm = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        when(p.Create2DCode("s", 9)).thenReturn(bm);
        when(p.getPathQRCode("s", 4, 5)).thenReturn("/q.png");
        // create2DCode reaches the provider's Create2DCode and hands back the same Bitmap
        // instance. The fallbacks are null and an empty path.
        assertSame(bm, QRCodeFacade.create2DCode("s", 9));
        assertEquals("/q.png", QRCodeFacade.getPathQRCode("s", 4, 5));
        none(QRCodeProvider.class);
        assertNull(QRCodeFacade.create2DCode("s", 9));
        assertEquals("", QRCodeFacade.getPathQRCode("s", 4, 5));
    }

    @Test
    public void share() {
        ShareProvider p = reg(ShareProvider.class);
        String[] types = {"wx"};
        ShareFacade.shareApp(1, "n", "c", "i", types);
        // shareAppWithOptions maps to the provider's shareApp overload that takes the extra int.
        ShareFacade.shareAppWithOptions(2, "n", "c", "i", types, 3);
        verify(p).shareApp(1, "n", "c", "i", types);
        verify(p).shareApp(2, "n", "c", "i", types, 3);
    }

    @Test
    public void upgrade() {
        ForeignUpgradeProvider f = reg(ForeignUpgradeProvider.class);
        UpgradeProvider u = reg(UpgradeProvider.class);
        IUpgradeCallBack cb = mock(IUpgradeCallBack.class);
        // The entrance check and config loading go to the foreign upgrade provider and the dialog
        // goes to the other provider. Without UpgradeProvider, the callback gets 0.
        when(f.checkShowUpdateEntrance()).thenReturn(true);
        assertTrue(UpgradeFacade.checkShowUpdateEntrance());
        UpgradeFacade.doLoadConfig(ctx);
        verify(f).doLoadConfig(ctx);
        UpgradeFacade.showUpgradeDialog(cb);
        verify(u).showUpgradeDialog(cb);
        verifyNoInteractions(cb);
        none(UpgradeProvider.class);
        UpgradeFacade.showUpgradeDialog(cb);
        verify(cb).showDialogCallback(0);
    }
}
