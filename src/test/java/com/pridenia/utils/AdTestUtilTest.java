/*
 * Exercises AdTestUtil, a debug panel gated by switch files in external storage, the channel in
 * the app's meta-data and the debuggable flag. setUp resets its static state through reflection,
 * sets a channel that allows the panel, marks the app debuggable and builds a fresh Activity.
 * Helpers create switch files named APP_TOOLS/k1_<name>, pump the main looper, read logcat by tag
 * and send touches. Tests find panel views by fixed ids and assert on their visibility, the drawn
 * memory ring, saved platform choices and log output.
 */
package com.pridenia.utils;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.adv.core.AdsManager;
import com.common.common.UserApp;
import com.common.common.utils.CommonUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import app.ad.config.BannerAdConfig;

@RunWith(RobolectricTestRunner.class)
@Config(application = UserApp.class)
public class AdTestUtilTest {

    private Application app;
    private Activity act;

    @Before
    public void setUp() throws Exception {
        // a new process: the panel's state starts empty, as at an app's start
        f("sShowTestUtil").set(null, false);
        f("isPrint").set(null, false);
        ((List<?>) f("mTestPlatName").get(null)).clear();
        ((List<?>) f("mTestPlatId").get(null)).clear();
        ((Map<?, ?>) f("allPlatform").get(null)).clear();
        // initInfoMap is public, so it is cleared without reflection.
        AdTestUtil.initInfoMap.clear();
        app = RuntimeEnvironment.getApplication();
        channel("google");
        debug(true);
        act = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private static Field f(String name) throws Exception {
        Field f = AdTestUtil.class.getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }

    private void channel(String ch) {
        Bundle b = new Bundle();
        b.putString("UMENG_CHANNEL", ch);
        b.putString("APP_KEY", "k1");
        // Replaces the package's meta-data, so later reads see channel ch and APP_KEY k1; the key
        // makes up the prefix of every switch file name.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData = b;
    }

    private void debug(boolean on) {
        ApplicationInfo ai = app.getApplicationInfo();
        // Sets or clears only the debuggable bit and leaves the other flags as they are.
        ai.flags = on ? ai.flags | ApplicationInfo.FLAG_DEBUGGABLE : ai.flags & ~ApplicationInfo.FLAG_DEBUGGABLE;
    }

    private static void file(File f) throws Exception {
        f.getParentFile().mkdirs();
        // createNewFile fails if the file exists, so each switch can be created only once per
        // test.
        assertTrue(f.createNewFile());
    }

    private static void sw(String name) throws Exception {
        // The name joins APP_KEY k1 with the switch, for example APP_TOOLS/k1_AdTest.
        file(new File(Environment.getExternalStorageDirectory(), "APP_TOOLS/k1_" + name));
    }

    private static void idle() throws InterruptedException {
        // The sleep gives background threads time to post results, which the main looper idle then
        // runs.
        Thread.sleep(50);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<String> logs(String tag) {
        // Each entry is the log priority followed by the message, so with debug 3 and error 6,
        // "3t2" is a debug line t2.
        return ShadowLog.getLogsForTag(tag).stream().map(i -> i.type + i.msg).collect(Collectors.toList());
    }

    /** memory ring and text */
    private ViewGroup drag() {
        // The draggable group is the first child of the last view added to the content frame; its
        // children are the ring at index 0 and the text at index 1.
        ViewGroup content = act.findViewById(android.R.id.content);
        return (ViewGroup) ((ViewGroup) content.getChildAt(content.getChildCount() - 1)).getChildAt(0);
    }

    private static boolean touch(View v, int action, float x, float y) {
        // Event time 0 and meta state 0; the result tells whether the view consumed the touch.
        return v.onTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    @Test
    public void canShowNeedsDebugSwitchAndChannel() throws Exception {
        // With no switch file the panel is refused. AdTest is enough while the app is debuggable,
        // and without that flag the ShowLog switch is needed too. The listed channels are refused
        // even with both switches.
        assertFalse(AdTestUtil.canShowAdTestUtil(app));
        sw("AdTest");
        assertTrue(AdTestUtil.canShowAdTestUtil(app));
        debug(false);
        assertFalse(AdTestUtil.canShowAdTestUtil(app));
        sw("ShowLog");
        assertTrue(AdTestUtil.canShowAdTestUtil(app));
        for (String ch : new String[]{"233tg", "360"}) {
            channel(ch);
            assertFalse(ch, AdTestUtil.canShowAdTestUtil(app));
        }
    }

    @Test
    public void panelButtonsReachAdsManagerAndHideHidesRows() throws Exception {
        sw("AdTest");
        AdTestUtil.canShowAdTestUtil(app);
        AdTestUtil.setLogView(act);
        assertNotNull(act.findViewById(100003));
        ViewGroup content = act.findViewById(android.R.id.content);
        int n = content.getChildCount();
        AdsManager.getInstance().initBanner(new BannerAdConfig(), act, null);
        // Clicking 100001 adds one view to the content frame and 100002 removes it again.
        act.findViewById(100001).performClick();
        assertEquals(n + 1, content.getChildCount());
        act.findViewById(100002).performClick();
        assertEquals(n, content.getChildCount());
        View row = (View) act.findViewById(100001).getParent();
        ((ViewGroup) row.getParent().getParent()).getChildAt(0).performClick();
        assertEquals(View.GONE, row.getVisibility());
        assertEquals(View.GONE, act.findViewById(100008).getVisibility());

        // With another channel a fresh panel offers 100004 but not 100003.
        channel("samsung");
        Activity other = Robolectric.buildActivity(Activity.class).setup().get();
        AdTestUtil.setLogView(other);
        assertNotNull(other.findViewById(100004));
        assertNull(other.findViewById(100003));
    }

    @Test
    public void memorySwitchAddsRingAndTextThenUpdatesThem() throws Exception {
        sw("MemTest");
        AdTestUtil.setLogView(act);
        View ring = drag().getChildAt(0);
        TextView text = (TextView) drag().getChildAt(1);
        // The text starts empty and is filled by background work; the loop allows up to 200 rounds
        // of idle.
        assertEquals("", text.getText().toString());
        for (int i = 0; i < 200 && text.getText().length() == 0; i++) {
            idle();
        }
        Matcher m = Pattern.compile("Java内存占比：([0-9.]+) %").matcher(text.getText());
        assertTrue(m.find());
        Canvas c = new Canvas(Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888));
        ring.draw(c);
        // The arc's sweep must equal the shown percentage times 3.6 degrees, for example 25 %
        // gives 90 degrees.
        assertEquals(Float.parseFloat(m.group(1)) * 3.6f, shadowOf(c).getDrawnArc(0).sweepAngle, 0.1f);
    }

    private static void click(ViewGroup buttons, String labels) {
        for (int i = 0; i < buttons.getChildCount(); i++) {
            // String.matches needs the whole label to match, so "hide Pangle" does not also match
            // "Pangle".
            if (((TextView) buttons.getChildAt(i)).getText().toString().matches(labels)) {
                buttons.getChildAt(i).performClick();
            }
        }
    }

    @Test
    public void panelChoiceCountsAfterSaveAndStart() throws Exception {
        // Before anything is saved, platform 635 is already selected.
        assertTrue(AdTestUtil.selectTestPlat(635));
        sw("AdTest");
        AdTestUtil.canShowAdTestUtil(app);
        AdTestUtil.initTestPlat();
        AdTestUtil.setLogView(act);
        ViewGroup row = act.findViewById(100008);
        ViewGroup buttons = (ViewGroup) ((ViewGroup) row.getChildAt(1)).getChildAt(0);
        click(buttons, "Admob|Mtg|Pangle");
        click(buttons, "hide Pangle");
        // Choices clicked on the panel do not change selectTestPlat until they are saved and
        // reloaded.
        assertTrue(AdTestUtil.selectTestPlat(635) && AdTestUtil.selectTestPlat(154));

        // Saving shows the save-and-restart toast; initTestPlat then reloads, so 108, 821 and
        // 10801 become selected and 635, 63501 and 154 do not.
        row.getChildAt(0).performClick();
        assertEquals("已成功保存，重启应用生效", ShadowToast.getTextOfLatestToast());
        AdTestUtil.initTestPlat();
        assertTrue(AdTestUtil.selectTestPlat(108) && AdTestUtil.selectTestPlat(821) && AdTestUtil.selectTestPlat(10801));
        assertFalse(AdTestUtil.selectTestPlat(635) || AdTestUtil.selectTestPlat(63501) || AdTestUtil.selectTestPlat(154));
    }

    @Test
    public void pocoPathLeavesMarkedPlatformOutAndStartsRowsHidden() throws Exception {
        sw("AdTest");
        sw("PocoTest");
        // With PocoTest set, a marker file named after a platform in Documents/AdvAutoTest keeps
        // that platform (154) out of the selection.
        file(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS), "AdvAutoTest/Bigo"));
        AdTestUtil.canShowAdTestUtil(app);
        AdTestUtil.initTestPlat();
        assertFalse(AdTestUtil.selectTestPlat(154));
        assertTrue(AdTestUtil.selectTestPlat(108) && AdTestUtil.selectTestPlat(681));
        AdTestUtil.setLogView(act);
        // On this path the panel has no choice row, and the button row starts hidden.
        assertNull(act.findViewById(100008));
        assertEquals(View.GONE, ((View) act.findViewById(100001).getParent()).getVisibility());
    }

    @Test
    public void initInfoIsPrintedOnceWithLatency() throws Exception {
        // The first name gets start and then success 5 ms later, and the second gets only start.
        // The printout shows a latency above zero for the first and 0 for the second, and the map
        // is emptied.
        AdTestUtil.addInitSDKInfo("Kidoz", "start");
        Thread.sleep(5);
        AdTestUtil.addInitSDKInfo("Kidoz", "success");
        AdTestUtil.addInitSDKInfo("Admob", "start");
        AdTestUtil.printInitSDKInfo();
        for (int i = 0; i < 100 && !AdTestUtil.initInfoMap.isEmpty(); i++) {
            Thread.sleep(50);
        }
        String out = logs("DAU-DEBUG").toString();
        // [1-9] requires the latency to begin with a nonzero digit.
        assertTrue(Pattern.compile("\\[Kidoz], State: \\[success], Latency:[1-9]").matcher(out).find());
        assertTrue(out.contains("[Admob], State: [start], Latency:0,"));
        AdTestUtil.addInitSDKInfo("Mtg", "start");
        // Once printed, later additions are not kept.
        assertTrue(AdTestUtil.initInfoMap.isEmpty());
    }

    @Test
    public void needReqInitOnlyForHuaweiChannels() {
        // Only the channel set here turns the check on; the default channel and a null context
        // give false.
        assertFalse(AdTestUtil.needReqInit(app));
        channel("huawei_foreign");
        assertTrue(AdTestUtil.needReqInit(app));
        assertFalse(AdTestUtil.needReqInit(null));
    }

    @Test
    public void logsGoToTheirTags() {
        // LogDForTest logs to DAU-TEST only while IFTEST is true. LogE logs at error level and
        // noRemoveLogE at debug level, both under DAU.
        AdTestUtil.LogDForTest("t1");
        AdTestUtil.IFTEST = true;
        AdTestUtil.LogDForTest("t2");
        AdTestUtil.IFTEST = false;
        AdTestUtil.LogE("e");
        AdTestUtil.noRemoveLogE("n");
        assertEquals("[3t2]", logs("DAU-TEST").toString());
        assertEquals("[6e, 3n]", logs("DAU").toString());
    }

    @Test
    public void dragKeepsDroppedViewOnScreenAtEachEdge() throws Exception {
        sw("MemTest");
        AdTestUtil.setLogView(act);
        idle();
        ViewGroup drag = drag();
        View ring = drag.getChildAt(0);
        // A down touch at the ring's centre starts a drag, while one 5 px below the ring is
        // refused.
        float x = ring.getWidth() / 2f, y = ring.getHeight() / 2f;
        assertFalse(touch(drag, MotionEvent.ACTION_DOWN, x, ring.getHeight() + 5));
        assertTrue(touch(drag, MotionEvent.ACTION_DOWN, x, y));
        // Moving 5000 px past the bottom-right edge must clamp the group to the screen's right and
        // bottom, and its topMargin must keep the new top. Moving 5000 px the other way clamps it
        // to 0, 0.
        touch(drag, MotionEvent.ACTION_MOVE, x + 5000, y + 5000);
        touch(drag, MotionEvent.ACTION_UP, x, y);
        assertEquals(CommonUtil.getScreenWidth(act), drag.getRight());
        assertEquals(CommonUtil.getScreenHeight(act), drag.getBottom());
        assertEquals(drag.getTop(), ((ViewGroup.MarginLayoutParams) drag.getLayoutParams()).topMargin);
        touch(drag, MotionEvent.ACTION_DOWN, x, y);
        touch(drag, MotionEvent.ACTION_MOVE, x - 5000, y - 5000);
        touch(drag, MotionEvent.ACTION_UP, x, y);
        assertEquals(0, drag.getLeft());
        assertEquals(0, drag.getTop());
    }
}
