package cn.syvefen.android.client.component.middle.platform.levitatewindow;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Contract between the floating window and its content; onShow and onHide must come in pairs.
 */
public interface ILevitateProvider {

    /**
     * 是否拦截显示
     *
     * @return 是否拦截显示
     */
    boolean interceptLevitateShow();

    /**
     * 添加不显示页
     *
     * @param page
     */
    void addBlackPage(@NonNull String page);

    /**
     * 移除不显示页
     *
     * @param page
     */
    void removeBlackPage(String page);

    /**
     * 是否隐藏 “拖动到此处关闭” 图标
     *
     * @return 是否隐藏 “拖动到此处关闭” 图标
     */
    boolean hideDismissView();

    /**
     * 框体是更靠左还是靠右显示
     *
     * @return 框体是更靠左还是靠右显示
     */
    boolean alignHorizontal();

    /**
     * 事件是否穿透
     */
    boolean needEventPenetrate();

    /**
     * 是否可以拖动
     */
    boolean isAllowDrag();

    /**
     * inflate 层浮窗布局
     *
     * @param context     context
     * @param parent      parent
     * @param ringWindow  ringWindow
     */
    void inflateLevitateView(Context context, ViewGroup parent, LevitateWindow ringWindow);

    /**
     * onCreate.
     * 初始化 views，listener 等
     *
     * @param contentView root view
     */
    void onCreate(View contentView);

    /**
     * 显示时调用，例如注册事件等。注意别忘记和 {@link #onHide} 成对使用
     */
    void onShow();

    /**
     * 仅显示
     */
    void onlyShow();

    /**
     * 隐藏时调用，取消事件等。注意别忘记和 {@link #onShow()} 成对使用
     */
    void onHide();

    /**
     * 移除时调用
     */
    void onDismiss();
    //========================================
    //          Activity 相关
    //========================================

    /**
     * Activity onResume
     */
    void onAttachToActivity(@NonNull Activity activity);

    /**
     * Activity onPause
     */
    void onDetachFromActivity(@NonNull Activity activity);

    //========================================
    //          悬浮窗相关
    //========================================

    /**
     * 悬浮窗可拖动
     *
     * @param callback 松手回调 true 说明成功松手删除
     */
    void onLevitateActionUp(Function1<Boolean, Unit> callback);

    /**
     * 移除遮罩（当前有部分窗在显示中时，未移除下一窗遮罩是不会再弹窗的，点击遮罩等移除掉该Provider的遮罩）
     */
    void onTouchOutside(MotionEvent event);

    /**
     * 悬浮窗埋点
     */
    void onAddTrackLevitate(boolean isPop);
}
