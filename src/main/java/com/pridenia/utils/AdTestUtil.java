/*
 * Debug tooling for the ad layer: tagged log helpers, a timing record of SDK initialization, an
 * on-screen button panel that fires ad calls, a draggable memory monitor overlay, and a filter
 * that limits which platform ids are tested. Everything is gated by the debug or show-log setting
 * plus marker files in external storage; canShowAdTestUtil stores the result in sShowTestUtil,
 * which setLogView, initTestPlat and selectTestPlat read later. initTestPlat fills the accepted id
 * list either from marker files (automated test mode) or from names saved by the panel, and
 * selectTestPlat answers per id. The memory monitor samples system, Java heap and PSS figures
 * every second and posts text and a progress value to the UI thread. The shared statics expect
 * canShowAdTestUtil, then initTestPlat, then setLogView with an Activity.
 */
package com.pridenia.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Debug;
import android.os.Environment;
import android.os.SystemClock;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.core.graphics.ColorUtils;

import com.adv.core.AdsManager;
import com.common.common.NetConstant;
import com.common.common.UserAppHelper;
import com.common.common.utils.CommonUtil;
import com.common.common.utils.DebugLog;
import com.common.common.utils.DeviceLevelUtil;
import com.common.common.utils.NumberUtil;
import com.common.common.utils.SharedPreferencesUtil;
import com.common.common.utils.ToastUtil;
import com.common.game.GameActHelper;
import com.view.ProcessView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Stateless static helper; all state lives in static fields shared by the panel, the monitor and
 * the platform filter, so it lasts for the whole process.
 */
public class AdTestUtil {

    /**
     * Logcat tags, one per output channel; each log method below passes exactly one of them to the
     * logging helper.
     */
    static final String TAG = "DAU";
    static final String DEBUGTAG = "DAU-DEBUG";
    static final String TESTTAG = "DAU-TEST";
    static final String CONFIGTAG = "DAU-CONFIG";
    static final String MEMORY = "MEMORY-DEBUG";

    static final String DEBUGADMOB = "ADMOB-DEBUG";
    static final String DEBUGMAX = "MAX-DEBUG";
    static final String DEBUGBIDDING = "BIDDING-DEBUG";
    static final String DETIMERBUGTAG = "ADS-TIMER";
    static final String DEBUGADS = "ADSIMP-DEBUG";

    private static TextView mTextView;
    private static Context mContext;
    /**
     * Set by setLogView to mirror whether the test panel was built, so other code can ask if the
     * panel is on screen.
     */
    public static boolean isOpenAdsTest = false;
    /**
     * Written only by canShowAdTestUtil; until that runs it stays false, which keeps the panel
     * hidden and makes selectTestPlat accept every id.
     */
    private static boolean sShowTestUtil = false;
    /**
     * Gates LogDForTest; nothing in this class sets it, so test logs stay silent unless other code
     * turns it on.
     */
    public static boolean IFTEST = false;
    private static String type = "splash";
    /**
     * Platform name to its list of ids, used by the panel path; filled by initAllPlatForm and read
     * by getTestPlatForm and createPlatFormTest.
     */
    private static Map<String, List<Integer>> allPlatform = new HashMap<>();
    /**
     * Ids that selectTestPlat accepts; empty means no restriction. Both init paths only append to
     * it, so calling initTestPlat twice adds duplicates, which contains() tolerates.
     */
    private static List<Integer> mTestPlatId = new ArrayList<>();
    /**
     * Names currently chosen on the panel; the platform buttons add and remove entries, and the
     * save button writes them out.
     */
    private static List<String> mTestPlatName = new ArrayList<>();
    /**
     * Platform name to one id, used by the automated test path in getAutoTestPlatFile.
     */
    private static HashMap<String, Integer> autoTestPlatform = new HashMap<>();
    /**
     * Per-key init timing records: the first addInitSDKInfo call for a key sets the start time,
     * later calls set the end time. Concurrent because SDK callbacks may report from different
     * threads while the print thread reads it.
     */
    public static volatile ConcurrentHashMap<String, AdsMediationBean> initInfoMap = new ConcurrentHashMap<>();
    /**
     * Set to true by the print thread and never reset, so after the first print no further init
     * records are collected.
     */
    private static volatile boolean isPrint = false;

    public static int low_level;
    /**
     * Period in seconds for both the first delay and the fixed delay of the memory sampler.
     */
    private final static int MEMORY_TIME = 1;
    /**
     * Monitor views created by setMemoryLayOut; they stay null when the memory switch is off,
     * which is why the UI update checks tvLesMsg first.
     */
    private static TextView tvLesMsg;
    private static ProcessView myCircularProgressBar;
    /**
     * Highest total PSS in MB seen across samples; it only grows, giving the peak value shown in
     * the overlay.
     */
    private static long pssPeakValue = 0;

    /**
     * Shared handler for every panel button made by creatButton; it dispatches on the view id
     * assigned in setLogView, so a new button needs a matching id both there and here.
     */
    private static View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            LogD("    ....." + v.getId());
            // Ids with no case here, such as 100008 for the platform row, are ignored.
            switch (v.getId()) {
                case 100001:
                    LogD("    .....100001");
                    AdsManager.getInstance().showBanner(0, false);
                    break;
                case 100002:
                    AdsManager.getInstance().hiddenBanner();
                    break;
                case 100003:
                    AdsManager.getInstance().showInterstitalView(UserAppHelper.curApp(), "auto", "", "0");
                    break;
                case 100004:
                    AdsManager.getInstance().showVideo(UserAppHelper.curApp(), 0);
                    break;
                case 100005:
                    AdsManager.getInstance().showInterstitalView(UserAppHelper.curApp(), "home", "", "0");
                    break;
                case 100006:
                    AdsManager.getInstance().showVideo(UserAppHelper.curApp(), 100);
                    break;
                case 100007:
                    LogD("createANR");
                    // 创建一个10秒钟的主线程阻塞, 就是ANR啦
                    SystemClock.sleep(10000);

                    break;
                // Both test-mode buttons call openTestMode, with argument 1 or 3 depending on
                // which button was pressed.
                case 100009:
                    AdsManager.getInstance().openTestMode(1);
                    break;
                case 1000010:
                    AdsManager.getInstance().openTestMode(3);
                    break;

            }
        }
    };

    /**
     * 调试日志输出
     *
     * @param contentString 正常的显示信息
     */
    public static void LogD(String contentString) {
        // Plain debug logging goes to the DEBUGTAG channel, the same as LogDByDebug.
        LogDByDebug(contentString);
    }

    public static void LogDByAdMobDebug(String contentString) {
        UserAppHelper.LogD(DEBUGADMOB, contentString);
    }


    /**
     * 输出与Ads相关的调试信息
     *
     * @param contentString 正常显示输出的内容
     */
    public static void LogDByDebug(String contentString) {
        UserAppHelper.LogD(DEBUGTAG, contentString);
    }

    /**
     * 输出与Max相关的调试信息
     *
     * @param contentString 正常显示输出的内容
     */
    public static void LogDByMaxDebug(String contentString) {
        UserAppHelper.LogD(DEBUGMAX, contentString);
    }

    public static void LogDByBiddingDebug(String contentString) {
        UserAppHelper.LogD(DEBUGBIDDING, contentString);
    }

    public static void LogDForConfig(String contentString) {
        UserAppHelper.LogD(CONFIGTAG, contentString);
    }

    /**
     * 用来做与Ad相关的时间
     *
     * @param contentString 正常显示输出的内容
     */
    public static void LogDByTimerDebug(String contentString) {
        UserAppHelper.LogD(DETIMERBUGTAG, contentString);
    }

    public static void LogDByAdsDebug(String contentString) {
        UserAppHelper.LogD(DEBUGADS, contentString);
    }

    public static void LogDForTest(String contentString) {
        // Returns early so nothing is built or logged unless the IFTEST flag is on.
        if (!AdTestUtil.IFTEST) {
            return;
        }
        UserAppHelper.LogD(TESTTAG, contentString);
    }

    /**
     * 错误信息的输出
     *
     * @param contentString 显示错误信息的内容
     */
    public static void LogE(String contentString) {
        UserAppHelper.LogE(TAG, contentString);
    }

    public static void noRemoveLogE(String contentString) {
        // Goes straight to DebugLog at debug level under TAG instead of UserAppHelper.LogE, so it
        // does not pass through that helper's error channel.
        DebugLog.d(TAG, contentString);
    }

    public static void addInitSDKInfo(String key, String status) {
        // Records only in debug builds or when logging is shown; the empty if-branch just lets
        // those cases fall through to the work below.
        if (UserAppHelper.isDebugVersion() || UserAppHelper.isShowLog()) {
        } else {
            return;
        }
        // Once printing has begun the map is about to be dumped and cleared, so new entries are
        // dropped rather than left unprinted.
        if (isPrint) {
            return;
        }
        AdsMediationBean initInfo;
        // A second call for the same key marks completion: only the end time is stamped, and the
        // start time from the first call is kept.
        if (initInfoMap.containsKey(key)) {
            initInfo = initInfoMap.get(key);
            if (initInfo != null) {
                initInfo.setEndTime(System.currentTimeMillis());
            }
        } else {
            // First sighting of the key: a new record starts its clock now. For example, a start
            // at 1000 ms followed by a later call at 1350 ms gives a latency of 350 ms when
            // printed.
            initInfo = new AdsMediationBean();
            initInfo.setStartTime(System.currentTimeMillis());
        }
        if (initInfo != null) {
            // The status is overwritten on every call, so the printed state is the one from the
            // last call for that key.
            initInfo.setStatus(status);
            initInfoMap.put(key, initInfo);
        }
    }

    /**
     * Dumps and clears the init records on a new background thread, so the caller is not blocked
     * by the one-second wait.
     */
    public static void printInitSDKInfo() {
        if (UserAppHelper.isDebugVersion() || UserAppHelper.isShowLog()) {
        } else {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Set before the wait so addInitSDKInfo stops adding entries while the dump is
                // pending.
                isPrint = true;
                try {
                    // The one-second pause lets records that are stamped shortly after this call
                    // still appear in the dump.
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                for (Map.Entry<String, AdsMediationBean> entry : initInfoMap.entrySet()) {
                    AdsMediationBean value = entry.getValue();
                    // Latency is end minus start; the print clamps it at 0 when that difference is
                    // not positive, e.g. when no completing call set an end time later than the
                    // start.
                    long diffTime = value.getEndTime() - value.getStartTime();

                    SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss.SSS");
                    String startTimeStr = format.format(new Date(value.getStartTime()));
                    LogDByDebug("Ads.initialize name: [" + entry.getKey() + "], State: [" + value.getStatus() + "], Latency:" + ((diffTime <= 0) ? 0 : diffTime) + ", StartTime:" + startTimeStr);
                }
                // Clearing after printing means a later print shows nothing new, because isPrint
                // also blocks further records.
                initInfoMap.clear();
            }
        }).start();
    }

    /**
     * Builds the overlays on the given context, which is cast to Activity. The memory monitor
     * depends only on the debug or show-log setting and its own marker file, while the button
     * panel depends on sShowTestUtil, so either can appear without the other.
     */
    public static void setLogView(Context context) {
        if (UserAppHelper.isDebugVersion() || UserAppHelper.isShowLog()) {

            /**判断内存监控开关文件是否存在*/
            if (getMemTestSwitch(context)) {

                setMemoryLayOut(context);
                // A single-thread scheduler runs setMemoryMonitor one second after start and then
                // one second after each run ends; it is not kept in a field, so it runs until the
                // process ends.
                ScheduledExecutorService scheduledExecutorService = Executors.newScheduledThreadPool(1);
                scheduledExecutorService.scheduleWithFixedDelay(new Runnable() {
                    @Override
                    public void run() {
                        setMemoryMonitor(context);
                    }
                }, MEMORY_TIME, MEMORY_TIME, TimeUnit.SECONDS);
            }

        }

        /**判断测试开关是否打开*/
        if (sShowTestUtil) {
            // The panel is built only when canShowAdTestUtil has already set the flag; otherwise
            // the else branch just records that the panel is off.
            isOpenAdsTest = true;
            LogDByDebug("setLogView");
            mContext = context;
            RelativeLayout relativeLayout_show = new RelativeLayout(context);
            // The panel strip is 300 px tall, pinned to the bottom of the content with a 55 dp
            // bottom margin over a semi-transparent black background.
            FrameLayout.LayoutParams relativeLayout_LayoutParams = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, 300);
            relativeLayout_LayoutParams.gravity = Gravity.BOTTOM;
            relativeLayout_LayoutParams.setMargins(0, 0, 0, CommonUtil.dip2px(UserAppHelper.curApp(), 55));
            relativeLayout_show.setBackgroundColor(0x55000000);
            ((Activity) context).addContentView(relativeLayout_show, relativeLayout_LayoutParams);

            // Bottom row: the hide button followed by a horizontal scroll view that holds the ad
            // buttons.
            final LinearLayout llTestLayout = new LinearLayout(context);
            llTestLayout.setOrientation(LinearLayout.HORIZONTAL);
            RelativeLayout.LayoutParams llTestLayout_LayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            llTestLayout_LayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
            llTestLayout_LayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);

            HorizontalScrollView scrollView = new HorizontalScrollView(context);
            RelativeLayout.LayoutParams scrollViewLayoutParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            scrollViewLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
            scrollViewLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);

            // Inner row holding the ad buttons; it is the view that the hide button toggles.
            final LinearLayout llTestLayoutNoLayout = new LinearLayout(context);

            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);


            // The hide button flips both the ad button row and the platform row (id 100008)
            // between VISIBLE and GONE, each based on its own current state.
            Button button1 = new Button(context);
            button1.setText("hide");
            button1.setAllCaps(false);
            button1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int visibility = llTestLayoutNoLayout.getVisibility();
                    if (visibility == View.GONE) {
                        llTestLayoutNoLayout.setVisibility(View.VISIBLE);
                    } else {
                        llTestLayoutNoLayout.setVisibility(View.GONE);
                    }
                    // findViewById returns null when the platform row was never created, in
                    // automated test mode, so that row is only toggled when present.
                    View viewById = relativeLayout_show.findViewById(100008);
                    if (viewById != null) {
                        visibility = viewById.getVisibility();
                        if (visibility == View.GONE) {
                            viewById.setVisibility(View.VISIBLE);
                        } else {
                            viewById.setVisibility(View.GONE);
                        }
                    }

                }
            });

            relativeLayout_show.addView(llTestLayout, llTestLayout_LayoutParams);
            llTestLayout.addView(button1);
            llTestLayout.addView(scrollView, scrollViewLayoutParams);
            scrollView.addView(llTestLayoutNoLayout, layoutParams);
            // In automated test mode the ad button row starts hidden, and the hide button can
            // still reveal it.
            if (GameActHelper.IsPocoTestStatic()) {
                llTestLayoutNoLayout.setVisibility(View.GONE);
            }
            Button button = new Button(context);
            button.setId(100001);
            creatButton(button, "showbanner");
            llTestLayoutNoLayout.addView(button);


            Button button2 = new Button(context);
            button2.setId(100002);
            creatButton(button2, "hidebanner");
            llTestLayoutNoLayout.addView(button2);

            // Despite its name, a true result means interstitials are allowed, and only then is
            // the inters button added.
            boolean isHideInter = allowInters(context);
            if (isHideInter) {
                Button button3 = new Button(context);
                button3.setId(100003);
                creatButton(button3, "inters");
                llTestLayoutNoLayout.addView(button3);
            }


            Button button4 = new Button(context);
            button4.setId(100004);
            creatButton(button4, "video");
            llTestLayoutNoLayout.addView(button4);


            Button button5 = new Button(context);
            button5.setId(100005);
            creatButton(button5, "home");
            llTestLayoutNoLayout.addView(button5);


            Button button6 = new Button(context);
            button6.setId(100006);
            creatButton(button6, "insertvideo");
            llTestLayoutNoLayout.addView(button6);

            Button button7 = new Button(context);
            button7.setId(100007);
            creatButton(button7, "createANR");
            llTestLayoutNoLayout.addView(button7);


            Button button8 = new Button(context);
            button8.setId(100009);
            creatButton(button8, "TEST-ADMOB");
            llTestLayoutNoLayout.addView(button8);

            Button button9 = new Button(context);
            button9.setId(1000010);
            creatButton(button9, "TEST-MAX");
            llTestLayoutNoLayout.addView(button9);

            // The platform selection row is built only outside automated test mode; it lists the
            // keys of allPlatform, so initTestPlat must have run first or the row will be empty.
            if (!GameActHelper.IsPocoTestStatic())
                createPlatFormTest(relativeLayout_show, context);
        } else {
            isOpenAdsTest = false;

        }

    }

    /**
     * 创建内存监控信息布局
     */
    @SuppressLint("ClickableViewAccessibility")
    private static void setMemoryLayOut(Context realContext) {

        // Wrap-content container added over the Activity content; it holds the draggable box with
        // the progress circle and the text below it.
        ViewGroup linearLayout = new RelativeLayout(realContext);
        RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        ((Activity) realContext).addContentView(linearLayout, layoutParams1);

        myCircularProgressBar = new ProcessView(realContext);
        myCircularProgressBar.setId(View.generateViewId());
        tvLesMsg = new TextView(realContext);
        tvLesMsg.setId(View.generateViewId());
        tvLesMsg.setTextColor(Color.WHITE);
        tvLesMsg.setBackgroundColor(0x55000000);
        tvLesMsg.setPadding(20, 0, 20, 0);
        tvLesMsg.setTextSize(8);
        DragLayout dragLayout = new DragLayout(realContext);
        ViewGroup.MarginLayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        dragLayout.setId(View.generateViewId());
        // The box starts 20 px from the left and 100 px from the top; DragLayout later rewrites
        // these margins to keep the position after a drag.
        layoutParams.setMargins(20, 100, 0, 0);
        dragLayout.setBackgroundColor(Color.TRANSPARENT);
        linearLayout.addView(dragLayout, layoutParams);


        RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dragLayout.addView(myCircularProgressBar, layoutParams2);

        RelativeLayout.LayoutParams layoutParams3 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The -10 top margin pulls the text slightly up under the circle, and the BELOW rule needs
        // the circle's generated id.
        layoutParams3.setMargins(0, -10, 0, 0);
        layoutParams3.addRule(RelativeLayout.BELOW, myCircularProgressBar.getId());
        dragLayout.addView(tvLesMsg, layoutParams3);
    }

    /**
     * Container that the user can drag inside the screen bounds by pressing on the progress
     * circle; the final position is saved as left and top margins.
     */
    public static class DragLayout extends RelativeLayout {
        private int width = 0;
        private int height = 0;
        private int screenWidth = 0;
        private int screenHeight = 0;
        private float downX = 0;
        private float downY = 0;
        private int left = 0;
        private int top = 0;
        private int right = 0;
        private int bottom = 0;
        private boolean isDrag = false;


        public DragLayout(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // Caches its own measured size and the screen size so each move can clamp the box
            // against the screen edges without measuring again.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            width = getMeasuredWidth();
            height = getMeasuredHeight();
            screenHeight = CommonUtil.getScreenHeight(getContext());
            screenWidth = CommonUtil.getScreenWidth(getContext());
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // A disabled view returns false and leaves the event unconsumed.
            if (isEnabled()) {
                switch (event.getAction()) {
                    // A touch on the box is only taken when it lands inside the circle's bounds,
                    // which are in this view's coordinates because the circle is a direct child.
                    // Returning false elsewhere lets that gesture pass to views underneath, and
                    // the later events of that gesture do not come here.
                    case MotionEvent.ACTION_DOWN:
                        isDrag = false;
                        downX = event.getX();
                        downY = event.getY();

                        // 只有按在进度圈上才接管拖动
                        return myCircularProgressBar != null && downX >= myCircularProgressBar.getLeft() && downX <= myCircularProgressBar.getRight()
                                && downY >= myCircularProgressBar.getTop() && downY <= myCircularProgressBar.getBottom();
                    // The view is not moved during the drag, so the event position minus the down
                    // position is the total offset of the gesture. For example, a box at left 20
                    // dragged 50 px right gives left 70 and right 70 + width.
                    case MotionEvent.ACTION_MOVE:
                        isDrag = true;
                        float changedX = event.getX() - downX;
                        float changedY = event.getY() - downY;

                        left = (int) (getLeft() + changedX);
                        top = (int) (getTop() + changedY);
                        right = left + width;
                        bottom = top + height;
                        // Clamping keeps the box fully on screen: a computed left of -30 becomes
                        // 0, and a right past screenWidth is pulled back so that left =
                        // screenWidth - width. The same applies vertically with the screen height.
                        if (left < 0) {
                            left = 0;
                            right = left + width;
                        } else if (right > screenWidth) {
                            right = screenWidth;
                            left = right - width;
                        }
                        if (top < 0) {
                            top = 0;
                            bottom = top + height;
                        } else if (bottom > screenHeight) {
                            bottom = screenHeight;
                            top = bottom - height;
                        }
                        break;
                    // The bounds computed during the moves are applied only if a move happened; a
                    // plain tap leaves the layout alone.
                    case MotionEvent.ACTION_UP:
                        if (isDrag) {
                            layout(left, top, right, bottom);
                        }
                        // Copying the current left and top into the margins keeps the new position
                        // when the parent lays out again, which would otherwise restore the old
                        // margins. The cast assumes the parent is a RelativeLayout, as in
                        // setMemoryLayOut.
                        RelativeLayout.LayoutParams layoutParams = (LayoutParams) getLayoutParams();
                        layoutParams.setMargins(getLeft(), getTop(), 0, 0);
                        setLayoutParams(layoutParams);

                        break;
                    default:
                        break;
                }
                return true;
            }
            return false;
        }
    }

    /**
     * Must run on the UI thread; it sets the text and passes the Java heap percentage and the
     * warning flag to the progress circle.
     */
    private static void upDateMsg(boolean isLowMemory, Spannable spannable, double memory) {
        tvLesMsg.setText(spannable);
        if (isLowMemory) {
            myCircularProgressBar.setProgress(memory, isLowMemory);
        } else {
            myCircularProgressBar.setProgress(memory, isLowMemory);
        }
    }

    /**
     * 采集内存信息并刷新监控视图
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    private static void setMemoryMonitor(Context activity) {

        // Called every second from the scheduler thread. It samples system memory, the Java heap
        // and per-process PSS, logs them under the MEMORY tag, builds a colored text block and
        // posts the view update to the UI thread.
        ActivityManager am = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(memoryInfo);
        // 总内存
        long memoryTotal = memoryInfo.totalMem;
        long threshold = memoryInfo.threshold;
        //  剩余内存,当前系统可用内存，可通过availMem / totalMem换算成内存使用百分比
        double memory = (double) (memoryInfo.availMem - threshold) / memoryTotal;
        // The free fraction above the low-memory threshold can go below zero once available memory
        // falls under the threshold, so it is clamped at 0. For example, 3000 MB available, a 200
        // MB threshold and 8000 MB total give 0.35, shown as "35.00 %".
        memory = memory < 0 ? 0 : memory;
        String lowMemoryInfo = "当前系统是否低内存：" + memoryInfo.lowMemory + "\n";
        String systemMemoryInfo = "系统内存：" + String.format(Locale.US, "%.2f", (memory) * 100) + " %\n";
        String deviceInfo = "设备总内存：" + DeviceMemoryInfo.getDevMemory() + " MB\n设备性能等级："
                + DeviceLevelUtil.getDeviceLevel(activity) + " 级\n";
        long libMax = Runtime.getRuntime().maxMemory();
        long libUsed = Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory();
        // Java heap usage as a fraction of the heap limit, with non-positive ratios shown as 0.
        // For example, 128 MB used of a 512 MB limit gives 0.25, shown as "25.00 %".
        double libMemory = NumberUtil.toDouble(libUsed) / NumberUtil.toDouble(libMax) <= 0 ? 0 : NumberUtil.toDouble(libUsed) / NumberUtil.toDouble(libMax);
        String javaMemoryInfo = "Java内存占比：" + String.format(Locale.US, "%.2f", libMemory * 100) + " %\nJava已占用："
                + libUsed / 1024 / 1024 + " MB\nJava最高分配：" + libMax / 1024 / 1024 + " MB\n";

        //监测native堆内存
        Debug.MemoryInfo mi = new Debug.MemoryInfo();
        Debug.getMemoryInfo(mi);
        // The native heap figures are converted from bytes to MB and only logged, not shown in the
        // overlay.
        long nativeHeapSize = (Debug.getNativeHeapSize() / 1024) / 1024;
        long nativeHeapAllocatedSize = (Debug.getNativeHeapAllocatedSize() / 1024) / 1024;
        long nativeHeapFreeSize = (Debug.getNativeHeapFreeSize() / 1024) / 1024;
        UserAppHelper.LogD(MEMORY, "(进程native层申请堆内存) nativeHeapSize：" + nativeHeapSize);
        UserAppHelper.LogD(MEMORY, "(进程native层已使用堆内存) nativeHeapAllocatedSize：" + nativeHeapAllocatedSize);
        UserAppHelper.LogD(MEMORY, "(进程native层剩余的堆内存) nativeHeapFreeSize：" + nativeHeapFreeSize);

        String strJvmHeap = mi.getMemoryStat("summary.java-heap");
        String strNativeHeap = mi.getMemoryStat("summary.native-heap");
        String strCode = mi.getMemoryStat("summary.code");
        String strStack = mi.getMemoryStat("summary.stack");
        String strGraphics = mi.getMemoryStat("summary.graphics");
        String strPrivateOther = mi.getMemoryStat("summary.private-other");
        String strSystem = mi.getMemoryStat("summary.system");
        String strTotalSwap = mi.getMemoryStat("summary.total-swap");
        /*
         * 可以从 os.Debug.MemoryInfo 中取具体的内存指标项
         * os.Debug.MemoryInfo.getMemoryStat(String statName) 的入参 statName 可以是：
         * summary.java-heap：ART 或 Dalvik的 Java  堆
         * summary.native-heap：Native 堆
         * summary.code：代码
         * summary.stack：堆栈
         * summary.graphics：图形
         * summary.private-other：私有其他
         * summary.system：系统
         * summary.total-swap：总交换空间
         */
        long PRIVATE_FIELD_JVM_HEAP = NumberUtil.parseLong(strJvmHeap, 0) / 1024;
        // The summary stats come back as strings in KB; parseLong falls back to 0 when a stat is
        // missing or not a number, and dividing by 1024 gives MB.
        long PRIVATE_FIELD_NATIVE_HEAP = NumberUtil.parseLong(strNativeHeap, 0) / 1024;
        long PRIVATE_FIELD_CODE = NumberUtil.parseLong(strCode, 0) / 1024;
        long PRIVATE_FIELD_STACK = NumberUtil.parseLong(strStack, 0) / 1024;
        long PRIVATE_FIELD_GRAPHICS = NumberUtil.parseLong(strGraphics, 0) / 1024;
        long PRIVATE_FIELD_PRIVATE_OTHER = NumberUtil.parseLong(strPrivateOther, 0) / 1024;
        long PRIVATE_FIELD_SYSTEM = NumberUtil.parseLong(strSystem, 0) / 1024;
        long PRIVATE_FIELD_TOTAL_SWAP = NumberUtil.parseLong(strTotalSwap, 0) / 1024;
        // The PSS fields are in KB, so dividing by 1024 gives whole MB, rounded down.
        int PRIVATE_FIELD_NATIVE_PSS = mi.nativePss / 1024;
        int PRIVATE_FIELD_DALVIK_PSS = mi.dalvikPss / 1024;
        int PRIVATE_FIELD_OTHER_PSS = mi.otherPss / 1024;
        int PRIVATE_FIELD_TOTAL_PSS = mi.getTotalSwappablePss() / 1024;
        int otherPssMemory = mi.getTotalPss() / 1024;
        // The peak is updated before the text is built, so the shown peak is never below the
        // current value.
        if (otherPssMemory > pssPeakValue) {
            pssPeakValue = otherPssMemory;
        }
        String pssInfo = "PSS内存：" + otherPssMemory + "MB \nPSS运行峰值：" + pssPeakValue + " MB";

        UserAppHelper.LogD(MEMORY, "javaHeap: " + PRIVATE_FIELD_JVM_HEAP);
        UserAppHelper.LogD(MEMORY, "nativeHeap: " + PRIVATE_FIELD_NATIVE_HEAP);
        UserAppHelper.LogD(MEMORY, "code: " + PRIVATE_FIELD_CODE);
        UserAppHelper.LogD(MEMORY, "stack: " + PRIVATE_FIELD_STACK);
        UserAppHelper.LogD(MEMORY, "graphics: " + PRIVATE_FIELD_GRAPHICS);
        UserAppHelper.LogD(MEMORY, "privateOther: " + PRIVATE_FIELD_PRIVATE_OTHER);
        UserAppHelper.LogD(MEMORY, "system: " + PRIVATE_FIELD_SYSTEM);
        UserAppHelper.LogD(MEMORY, "swap: " + PRIVATE_FIELD_TOTAL_SWAP);

        UserAppHelper.LogD(MEMORY, "nativePss: " + PRIVATE_FIELD_NATIVE_PSS);
        UserAppHelper.LogD(MEMORY, "dalvikPss: " + PRIVATE_FIELD_DALVIK_PSS);
        UserAppHelper.LogD(MEMORY, "otherPss: " + PRIVATE_FIELD_OTHER_PSS);
        UserAppHelper.LogD(MEMORY, "getTotalSwappablePss: " + PRIVATE_FIELD_TOTAL_PSS);

        UserAppHelper.LogD(MEMORY, "pssMemory: " + otherPssMemory + "MB");
        UserAppHelper.LogD(MEMORY, lowMemoryInfo);
        UserAppHelper.LogD(MEMORY, systemMemoryInfo);
        UserAppHelper.LogD(MEMORY, deviceInfo);
        UserAppHelper.LogD(MEMORY, javaMemoryInfo);
        UserAppHelper.LogD(MEMORY, pssInfo);
        Spannable spannable = new SpannableString(lowMemoryInfo + systemMemoryInfo + deviceInfo + javaMemoryInfo + pssInfo);
        // At 300 MB of total PSS or more, the PSS line is drawn in the warning color.
        boolean isPssLow = otherPssMemory >= 300;
        int color = Color.RED;
        int alpha = 0xff;
        // The warning red's alpha grows with PSS: below 400 MB it is 255 x 0.6 = 153, from 400 to
        // 499 MB it is 255 x 0.8 = 204, and from 500 MB it stays 255. The circle gets this color
        // on every sample, even when no warning applies.
        if (otherPssMemory < 400) {
            alpha = (int) (alpha * 0.6f);
        } else if (otherPssMemory < 500) {
            alpha = (int) (alpha * 0.8f);
        }
        color = ColorUtils.setAlphaComponent(color, alpha);
        myCircularProgressBar.setColorRed(color);
        // Span offsets follow the concatenation order: the first two lines go up to systemEnd, the
        // device lines come next with no span, then the Java block up to pssStart, then the PSS
        // block to the end. Changing the order of the strings in the SpannableString would shift
        // these ranges.
        int systemEnd = lowMemoryInfo.length() + systemMemoryInfo.length();
        int javaStart = systemEnd + deviceInfo.length();
        int pssStart = javaStart + javaMemoryInfo.length();
        // 高亮字体
        spannable.setSpan(new ForegroundColorSpan(Color.WHITE), 0, systemEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // The Java block turns to the warning color when 20% or less of the heap limit is free,
        // i.e. at 80% or more usage.
        boolean isLow = (1 - libMemory) <= 0.2f;

        // 高亮字体
        spannable.setSpan((isLow ? new ForegroundColorSpan(color) : new ForegroundColorSpan(Color.WHITE)), javaStart, pssStart, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // 高亮字体
        spannable.setSpan((isPssLow ? new ForegroundColorSpan(color) : new ForegroundColorSpan(Color.WHITE)), pssStart, pssStart + pssInfo.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Either warning sets the circle's low flag; the progress value itself is the Java heap
        // percentage, not the system figure.
        boolean isLowMemory = isLow || isPssLow;

        ((Activity) activity).runOnUiThread(new Runnable() {
            // The null check skips the update when the monitor views do not exist.
            @Override
            public void run() {
                if (tvLesMsg != null) {
                    upDateMsg(isLowMemory, spannable, libMemory * 100);
                }
            }
        });
    }


    /**
     * 自定义按钮建立的函数
     */
    private static void creatButton(Button button, String name) {
        // Every button made here shares onClickListener, so its behavior comes from the id set
        // before this call.
        button.setText(name);
        button.setOnClickListener(onClickListener);
        button.setAllCaps(false);
    }

    public static boolean getAdTestSwitch(Context context) {
        // The ad test panel is switched on by the mere presence of a file named after the app key
        // with an _AdTest suffix in the APP_TOOLS folder of external storage; its contents are not
        // read.
        String appKey = CommonUtil.getAppKey(NetConstant.NETCONSTANT.name, context);
        String file = Environment.getExternalStorageDirectory().getAbsolutePath()
                + File.separator + "APP_TOOLS" + File.separator + appKey + "_AdTest";
        File testFile = new File(file);
        return testFile.exists();
    }

    public static boolean getMemTestSwitch(Context context) {
        // Same marker-file check as getAdTestSwitch, with the _MemTest suffix, for the memory
        // monitor.
        String appKey = CommonUtil.getAppKey(NetConstant.NETCONSTANT.name, context);
        String file = Environment.getExternalStorageDirectory().getAbsolutePath()
                + File.separator + "APP_TOOLS" + File.separator + appKey + "_MemTest";
        File testFile = new File(file);
        return testFile.exists();
    }

    private static boolean containType(String data, String type) {
        // Matches the type word in lower case or with a capital first letter anywhere in data.
        // "close" matches any data, and an unknown type matches none.
        if (type.equals("banner")) {
            return data.contains(type) || data.contains("Banner");
        } else if (type.equals("inters")) {
            return data.contains(type) || data.contains("Inters");
        } else if (type.equals("video")) {
            return data.contains(type) || data.contains("Video");
        } else if (type.equals("close")) {
            return true;
        } else if (type.equals("splash")) {
            return data.contains(type) || data.contains("Splash");
        } else if (type.equals("native")) {
            return data.contains(type) || data.contains("Native");
        }
        return false;
    }

    /**
     * 测试平台 create
     *
     * @param context 上下文
     */
    private static void createPlatFormTest(RelativeLayout root, Context context) {

        // Builds the platform row, given id 100008 so the hide button can find it, at the top of
        // the panel strip.
        LinearLayout llPfLayout = new LinearLayout(context);
        llPfLayout.setId(100008);
        llPfLayout.setOrientation(LinearLayout.HORIZONTAL);
        RelativeLayout.LayoutParams llTestLayout_LayoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        llTestLayout_LayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        llTestLayout_LayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);

        // Added to the root before the buttons, so the hide button's findViewById can reach it by
        // id.
        root.addView(llPfLayout, llTestLayout_LayoutParams);

        Button button1 = new Button(context);
        button1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // The selection is saved as comma-joined names with a trailing comma, e.g. two
                // chosen names X and Y give "X,Y,".
                StringBuilder builder = new StringBuilder();
                for (String s : mTestPlatName) {
                    builder.append(s + ",");
                }
                // Saving only writes preferences; mTestPlatId is read from them in getTestPlatForm
                // at startup, hence the restart notice in the toast.
                SharedPreferencesUtil.getInstance().setString("testPlatList", builder.toString());
                ToastUtil.getInstance().showToast(context, "已成功保存，重启应用生效");
            }
        });
        button1.setText("save");
        button1.setTextColor(Color.YELLOW);
        llPfLayout.addView(button1);

        HorizontalScrollView scrollView = new HorizontalScrollView(context);

        llPfLayout.addView(scrollView);
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        scrollView.addView(linearLayout);

        for (String temp :
                allPlatform.keySet()) {
            // One toggle button per registered name; names already in mTestPlatName from the saved
            // list start in the selected state.
            Button button = new Button(context);
            createTextBut(button, temp, mTestPlatName.contains(temp));
            linearLayout.addView(button);
        }
    }

    /**
     * Toggle button for one platform name: the selected state is shown as "hide <name>" in red and
     * the unselected one as the plain name in black. Clicks change only mTestPlatName, not the
     * active id list.
     */
    private static void createTextBut(Button button, final String adtype, boolean flag) {
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Presence in the name list decides the direction of the toggle, so the button
                // keeps no state of its own.
                if (!mTestPlatName.contains(adtype)) {
                    button.setText("hide " + adtype);
                    button.setTextColor(Color.RED);
                    mTestPlatName.add(adtype);
                } else {
                    button.setText(adtype);
                    button.setTextColor(Color.BLACK);
                    mTestPlatName.remove(adtype);
                }
            }
        });
        // The initial look is set from flag to match whether the name was loaded from the saved
        // list.
        if (flag) {
            button.setText("hide " + adtype);
            button.setTextColor(Color.RED);
        } else {
            button.setText(adtype);
            button.setTextColor(Color.BLACK);
        }
        button.setAllCaps(false);
    }

    private static boolean allowInters(Context context) {
        // Returns false only for one specific channel value; any other value, a missing value, or
        // a null context allows the interstitial button.
        if (context != null) {
            boolean allowInters;
            String channel = getMetaData(context, "UMENG_CHANNEL");
            if ("samsung".equals(channel)) {
                allowInters = false;
                AdTestUtil.LogD("allowInters 自动关闭不支持三星插屏");
            } else {
                allowInters = true;
            }
            return allowInters;
        } else {
            AdTestUtil.LogD("allowInters context为空");
            return true;
        }
    }


    /**
     * 判断当前渠道是否允许显示测试工具
     */
    private static boolean allowMarket(Context context) {
        // Channel check for the test panel: a fixed set of channel values disables it, and any
        // other value or a null context allows it.
        if (context != null) {
            boolean allowMarket;
            String channel = getMetaData(context, "UMENG_CHANNEL");
            AdTestUtil.LogD("allowMarket 当前渠道 " + channel);
            if ("233tg".equals(channel) || "yxhz".equals(channel)) {
                allowMarket = false;
                AdTestUtil.LogD("allowMarket 自动关闭不支持233市场");
            } else if ("360ly".equals(channel) || "360".equals(channel) || "360_pay".equals(channel)) {
                allowMarket = false;
                AdTestUtil.LogD("allowMarket 自动关闭不支持360市场");
            } else {
                allowMarket = true;
            }
            return allowMarket;
        } else {
            AdTestUtil.LogD("allowInters context为空");
            return true;
        }
    }


    /**
     * 返回Metadata
     */
    private static String getMetaData(Context context, String key) {
        // Reads one meta-data value from the app's manifest. Returns "" when there is no
        // meta-data, the lookup fails, or the context is null.
        if (context != null) {
            try {
                ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                if (appInfo != null && appInfo.metaData != null) {
                    // String.valueOf turns a missing key into the text "null", which matches none
                    // of the channel values the callers compare against.
                    return String.valueOf(appInfo.metaData.get(key));
                }
                AdTestUtil.LogD("getMetaData info.metaData为空");
                return "";
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        // Also reached after a NameNotFoundException, since the catch falls through to here.
        AdTestUtil.LogD("getMetaData context为空");
        return "";
    }


    private static boolean isOnClicked(String flag) {
        // Reads a boolean flag from shared preferences, defaulting to false when it was never set.
        return SharedPreferencesUtil.getInstance().getBoolean(UserAppHelper.curApp(), flag, false);
    }

    private static void setTestPlat(String flag, boolean state) {
        // Writes the boolean flag that isOnClicked reads back.
        SharedPreferencesUtil.getInstance().setBoolean(UserAppHelper.curApp(), flag, state);
    }

    /**
     * 平台自动判断逻辑
     */
    public static void initTestPlat() {
        // Fills the accepted platform ids once at startup, only when the panel is enabled:
        // automated test mode uses marker files, and the manual path uses the names saved by the
        // panel. Both paths append to the static lists.
        if (sShowTestUtil) {
            if (GameActHelper.IsPocoTestStatic()) {
                initAutoPlatform();
                getAutoTestPlatFile();
            } else {
                initAllPlatForm();
                getTestPlatForm();
            }


        }
    }

    private static void initAutoPlatform() {
        // Name-to-id table for automated test mode; each name is also the file name checked in
        // getAutoTestPlatFile.
        autoTestPlatform.put("Admob", 108);
        autoTestPlatform.put("Bigo", 154);
        autoTestPlatform.put("Mintegral", 661);
        autoTestPlatform.put("Chartboost", 709);
        autoTestPlatform.put("Pubmatic", 116);
        autoTestPlatform.put("Pangle", 635);
    }

    private static void getAutoTestPlatFile() {
        // Looks in an AdvAutoTest folder under the public Documents directory. A marker file's
        // presence leaves that platform out; every name without a file has its id added. If all
        // files exist the list stays empty and selectTestPlat lets every id through.
        File externalStoragePublicDirectory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS);
        String absolutePath = externalStoragePublicDirectory.getAbsolutePath();
        File desDir = new File(absolutePath + File.separator + "AdvAutoTest");
        for (String str : autoTestPlatform.keySet()) {
            File fileName = new File(desDir + File.separator + str);
            if (!fileName.exists()) {
                mTestPlatId.add(autoTestPlatform.get(str));
                // One name also adds two extra ids, so all of that platform's ids are accepted
                // together.
                if ("Pangle".equals(str)) {
                    mTestPlatId.add(649);
                    mTestPlatId.add(681);
                }
            }

        }
    }


    public static boolean selectTestPlat(int id) {
        // Decides per platform id whether it may run in the current test setup; with the panel
        // off, every id passes.
        if (sShowTestUtil) {
            // An empty id list lets every id through. Both paths fill mTestPlatId at start: the
            // panel from the saved list, the auto path from the marker files.
            if (mTestPlatId.isEmpty()) {
                return true;
            }
            // Ids above 10000 are reduced to their leading digits by integer division by 100
            // before lookup, e.g. 10850 becomes 108. Ids up to 10000 are looked up unchanged.
            if (id > 10000) {
                id = id / 100;
            }

            // Only ids registered for a selected name, or for an automated platform without a
            // marker file, pass once the list is non-empty.
            return mTestPlatId.contains(id);
        } else {
            return true;
        }
    }


    public static void getTestPlatForm() {
        // Rebuilds the selection from the saved comma string: every registered name found in it is
        // marked selected, and all of its ids are added to the accepted list.
        SharedPreferencesUtil instance = SharedPreferencesUtil.getInstance();
        String testList = instance.getString("testPlatList", "");
        for (String platfom : allPlatform.keySet()) {
            // Matching is by substring, so a registered name that appears inside a longer saved
            // name also counts as selected.
            if (testList.contains(platfom)) {
                mTestPlatName.add(platfom);
                mTestPlatId.addAll(allPlatform.get(platfom));
            }
        }
    }

    private static void initAllPlatForm() {
        // Registry for the manual path; names with several ids add all of them to the accepted
        // list when selected.
        allPlatform.put("Admob", new ArrayList<>(Arrays.asList(108)));
        allPlatform.put("Applovin", new ArrayList<>(Arrays.asList(657)));
        allPlatform.put("Chartboost", new ArrayList<>(Arrays.asList(709)));
        allPlatform.put("Fyber", new ArrayList<>(Arrays.asList(678)));
        allPlatform.put("Hybid", new ArrayList<>(Arrays.asList(814)));
        allPlatform.put("Inmobi", new ArrayList<>(Arrays.asList(106, 107)));
        allPlatform.put("Ironsouse", new ArrayList<>(Arrays.asList(647)));
        allPlatform.put("Line", new ArrayList<>(Arrays.asList(141)));
        allPlatform.put("Max", new ArrayList<>(Arrays.asList(790)));
        allPlatform.put("Mtg", new ArrayList<>(Arrays.asList(661, 821)));
        allPlatform.put("Mytarget", new ArrayList<>(Arrays.asList(726)));
        allPlatform.put("Pubmatic", new ArrayList<>(Arrays.asList(116)));
        allPlatform.put("Pangle", new ArrayList<>(Arrays.asList(635, 649, 681)));
        allPlatform.put("Unity", new ArrayList<>(Arrays.asList(642)));
        allPlatform.put("Vungle", new ArrayList<>(Arrays.asList(111)));
        allPlatform.put("Yandex", new ArrayList<>(Arrays.asList(844)));
        allPlatform.put("Bigo", new ArrayList<>(Arrays.asList(154)));
        allPlatform.put("NetMarvel", new ArrayList<>(Arrays.asList(207)));
    }


    public static boolean needReqInit(Context context) {
        // Returns true only for a fixed set of channel values; other values, a missing value, or a
        // null context give false.
        if (context != null) {
            boolean needReqInit;
            String channel = getMetaData(context, "UMENG_CHANNEL");
            LogD("needReqInit 当前渠道 " + channel);
            if ("hwt".equals(channel) || "huawei".equals(channel) || "hwpps".equals(channel) || "huawei_foreign".equals(channel)) {
                needReqInit = true;
                AdTestUtil.LogD("needReqInit 华为初始化自动化关闭状态");
            } else {
                needReqInit = false;
            }
            return needReqInit;
        } else {
            AdTestUtil.LogD("needReqInit context为空");
            return false;
        }
    }


    public static boolean getAdNoCN(Context context) {
        // Marker-file switch with the _DisableCNAdTest suffix; the app key is looked up with the
        // application context. The context must not be null, since it is dereferenced here.
        String appKey = CommonUtil.getAppKey(NetConstant.NETCONSTANT.name, context.getApplicationContext());
        String file = Environment.getExternalStorageDirectory().getAbsolutePath()
                + File.separator + "APP_TOOLS" + File.separator + appKey + "_DisableCNAdTest";
        File testFile = new File(file);
        return testFile.exists();
    }

    public static boolean canShowAdTestUtil(Context context) {
        // Computes the panel switch from the debug or show-log setting, the _AdTest marker file
        // and the channel check, and stores it. It must run before initTestPlat and setLogView,
        // which read the stored flag.
        sShowTestUtil = (UserAppHelper.isDebugVersion() || UserAppHelper.isShowLog()) && getAdTestSwitch(context) && allowMarket(context);
        return sShowTestUtil;
    }
}
