package adlistener;

/**
 * 游戏侧监听; 本项目的广告管理类没有回调它的地方
 */
public interface SplashAdListener {
}
