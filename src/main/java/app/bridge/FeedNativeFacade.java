/*
 * Routes native feed ad work to one provider captured when the singleton is first built: loading,
 * placing, showing, hiding, sizing and removing ad widgets, plus the big game-over ad. The
 * provider sits in a static field written only by the private constructor, so a provider that
 * appears after the first getInstance call is never used. Every method is a guarded pass-through.
 * With no provider, void methods do nothing, int methods return 0 and loadFeedNative returns
 * false.
 */
package app.bridge;

import YanFa.ServiceLocator;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.common.route.feednative.FeedNativeProvider;

public class FeedNativeFacade {
    private static volatile FeedNativeFacade instance;
    /**
     * Never refreshed after construction, so a null here leaves the facade doing nothing for the
     * life of the process.
     */
    private static FeedNativeProvider cachedProvider = null;
    private FeedNativeFacade() {
        cachedProvider = ServiceLocator.getInstance().getProvider(FeedNativeProvider.class);
    }
    /**
     * Double-checked locking on the class: the volatile instance lets later calls skip the lock,
     * and the re-check inside it keeps a second thread from building another instance and
     * re-running the lookup.
     */
    public static FeedNativeFacade getInstance() {
        if (instance == null) {
            synchronized (FeedNativeFacade.class) {
                if (instance == null) {
                    instance = new FeedNativeFacade();
                }
            }
        }
        return instance;
    }

    /**
     * The provider's int is passed back as is. With no provider the result is 0.
     */
    public int loadNewIconAndStreamerAds(String feedId, int x, int y, int width, int height, int createInterval){
        if (cachedProvider != null){
            return cachedProvider.loadAndShowNewIconAndStreamerAdsStatic(feedId, x, y, width, height, createInterval);
        }
        return 0;
    }

    public void initFeedAds(int type, int width){
        if (cachedProvider != null){
            cachedProvider.initFeedAdsStatic(type, width);
        }
    }


    /*
    显示隐藏广告
    param: type 广告类型
    param: show 是否显示
     */
    public void setFeedVisibleStatic(int type, boolean show){
        if (cachedProvider != null){
            // setFeedVisibleStatic and setFeedVisible below reach different provider methods with
            // the same arguments.
            cachedProvider.setFeedVisibleStatic(type, show);
        }
    }
    /*
     初始化大窗广告
     */
    public void initGameOverBigAdsStatic(){
        if (cachedProvider != null){
            cachedProvider.initGameOverBigAdsStatic();
        }
    }

    /*
     申请并显示大窗广告
     */
    public void requestGameOverBigAdsStatic(){
        if (cachedProvider != null){
            cachedProvider.requestGameOverBigAdsStatic();
        }
    }

    /*
    设置广告窗口大小 使用映射到不同的广告位
    param: type 广告类型
    param: feedId 广告位
    param: x,y 坐标
    param: width,height 宽高
     */
    public void setFeedWidgetRectNew(int type, String feedId, int x, int y, int width, int height){
        if (cachedProvider != null){
            // feedId is a String here, while showFeedStatic takes an int feedId.
            cachedProvider.setFeedWidgetRectNew(type, feedId, x, y, width, height);
        }
    }

    /*
    显示原生广告
    param: width 宽度
    param: height 高度
     */
    public void showFeedNative(int width, int height, int type){
        // Unlike most methods here, which put type first, this one takes width, height, type and
        // forwards them in that same order.
        if (cachedProvider != null){
            cachedProvider.showFeedNative(width, height, type);
        }
    }

    /*
    设置大窗背景颜色
    param: color 颜色
    param: maxBgAlpha
     */
    public void setBigFeedViewColor(int type, String color, int bgAlpha, int maxBgAlpha, int mode){
        if (cachedProvider != null){
            cachedProvider.setBigFeedViewColor(type, color, bgAlpha, maxBgAlpha, mode);
        }
    }

    /*
    加载feed广告并显示
     */
    public int loadFeedNativeNew(int type, int width, int height){
        if (cachedProvider != null){
            return cachedProvider.loadFeedNativeNew(type, width, height);
        }
        return 0;
    }

    /*
    移除广告
    parm feedContainers 父窗口
     */
    public void removeAdsStatic(int createType, int feedType, ViewGroup feedContainers){
        // The parent view group is handed on as given; the facade neither reads nor changes it.
        if (cachedProvider != null){
            cachedProvider.removeAdsStatic(createType, feedType, feedContainers);
        }
    }
    /*
     显示隐藏广告
     param: show 是否显示
      */
    public void setFeedVisible(int type, boolean show){
        if (cachedProvider != null){
            cachedProvider.setFeedVisible(type, show);
        }
    }
    /*
    设置广告窗口大小
    param: width,height 宽高
     */
    public void setFeedWidgetRect(int type, int width, int height, int convertType, int realSize){
        if (cachedProvider != null){
            cachedProvider.setFeedWidgetRect(type, width, height, convertType, realSize);
        }
    }

    /*
    * 移除指定广告实例
    * */
    public void removeNativeWidget(int widgetId){
        if (cachedProvider != null){
            cachedProvider.removeNativeWidget(widgetId);
        }
    }

    /*
    加载feed广告
     */
    public boolean loadFeedNative(int type, int width, int height){
        // This variant returns a boolean, unlike loadFeedNativeNew, which returns an int. It
        // defaults to false with no provider.
        if (cachedProvider != null){
            return cachedProvider.loadFeedNative(type, width, height);
        }
        return false;
    }

    /*
    初始化feed布局
     */
    public void initFeedLayout(Activity acti, FrameLayout widgetSize){
        if (cachedProvider != null){
            // The facade name differs from the provider method: initFeedLayout forwards to init
            // with the activity and layout in the same order.
            cachedProvider.init(acti, widgetSize);
        }
    }

    /*
    统一显示广告接口，外部调用
     */
    public int showFeedStatic(int sty, int feedId, int[] createType, int[] x, int[] y, int[] width, int[] height, int[] showType){
        // The arrays go to the provider as they are. 0 is returned only when no provider is
        // registered.
        if (cachedProvider != null){
            return cachedProvider.showFeedStatic(sty, feedId, createType, x, y, width, height, showType);
        }

        return 0;
    }

    /*
    移除子view，当前窗口所有创建的广告都会被移除
     */
    public void removeFeedWidgetStatic(int sty){
        if (cachedProvider != null){
            cachedProvider.removeFeedWidgetStatic(sty);
        }

    }
    /*
    gameover广告
     */
    public void initGameOverBigAds(Context con, boolean isShowAdmob, boolean isFeedClick){
        if (cachedProvider != null){
            // This is the Context-based form. initGameOverBigAdsStatic above takes no arguments
            // and calls a separate provider method.
            cachedProvider.initGameOverBigAds(con, isShowAdmob, isFeedClick);
        }
    }

    /*
    判断当前是否可以就行广告加载
     */
    public int canLoadAdsDataStatic(int feedReguest, int sty){
        // 0 is returned only when no provider is registered.
        if (cachedProvider != null){
            return cachedProvider.canLoadAdsDataStatic(feedReguest, sty);
        }
        return 0;
    }

    /*
    * 移除新图标广告
    * */
    public void removeNewIconAndStreamerAdsStatic(String name, int createType){
        if (cachedProvider != null){
            cachedProvider.removeNewIconAndStreamerAdsStatic(name, createType);
        }
    }

    /*
    获取指定广告状态
    */
    public int getFeedStatusStatic(int feedReguest, int sty){
        if (cachedProvider != null){
            // 0 is also the no-provider result, so a status of 0 may mean no provider at all.
            return cachedProvider.getFeedStatusStatic(feedReguest, sty);
        }
        return 0;
    }

    /*
    * 创建一个广告控件
    * */
    public int createFeedWidget(){
        if (cachedProvider != null){
            // With no provider this returns 0, the same value the other int methods use for that
            // case.
            return cachedProvider.createFeedWidget();
        }
        return 0;
    }

}
