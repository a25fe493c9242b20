/*
 * Declares the component contract for the planet module, reached through IComponentService. It
 * hands out Intents and Fragments for pages, the Fragment chosen by an index, and receives the
 * current page position through setPlanetPageIndex. Card and config queries run asynchronously and
 * report through SimpleHttpCallback. Some calls, such as excludePage, stopMusic and location
 * upload, parallel LoveMatchService. The PlanetFilter getter and setter are deprecated along with
 * several other members.
 */
package cn.syvefen.android.component.planet.planet.service;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import cn.quarolor.android.component.IComponentService;
import cn.syvefen.android.client.component.middle.platform.bean.card.MatchCardData;
import cn.syvefen.android.client.component.middle.platform.bean.planet.PlanetFilter;
import cn.syvefen.android.component.planet.planet.bean.PlanetBCardInfo;

import com.quarolor.component.componentlib.service.user.cons.Gender;
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback;

/**
 * @description 星系组件服务
 */
public interface PlanetService extends IComponentService {

    void initPlanetApp();

    /**
     * 轻速聊视频匹配
     */
    Intent getVideoMatchIntent(Context context);


    /**
     * All three arguments are Strings, so the compiler cannot catch a swap, and callers must keep
     * the order smsSeedId, category, introductionExtensionV2.
     */
    void sayHelloWithUser(String smsSeedId, String category, String introductionExtensionV2);

    /**
     * 刷新星系页面
     */
    void refreshPlanet();

    boolean sayHelloEntrance();

    /**
     * The three booleans share a type, so argument order must follow the declaration:
     * usePokerCard, btnStatus, fromIm.
     */
    void postRingMatchEvent(boolean usePokerCard, boolean btnStatus, boolean fromIm);

    /**
     * queryMatchCardListV4 is the non-deprecated card query, and it takes an index, Gender and
     * callback instead of a Context.
     */
    @Deprecated
    void refreshMatchCardListV4(Context context);


    void showGuideLoveDialog();

    /**
     * 查询星系页 C端 分组卡片信息
     */
    void queryMatchCardListV4(int index, Gender gender, SimpleHttpCallback callback);

    /**
     * 展示卡片弹框
     */
    void showMatchCardDialog(AppCompatActivity activity, String from, MatchCardData card);


    /**
     * 设置当前星系的索引
     */
    void setPlanetPageIndex(int position);

    /**
     * 取某个页面为黑
     */
    void excludePage(Activity activity);

    /**
     * 选择星系页面Fragment
     */
    Fragment choosePlanetFragment(int index);

    /**
     * 星系Tab的点击事件
     */
    void onPlanetTabClick(Fragment fragment);

    boolean planetAsDefaultTab();

    /**
     * 处理头缨
     */
    void handleLoveMsg();

    /**
     * 上报星系聊天
     */
    void uploadPlanetChat(String chatRoomId);

    /**
     * 上传位置信息
     *
     * @param isSwitchOn 帕拉梅塔开关
     */
    void uploadLocation(Context context, boolean isSwitchOn);

    /**
     * 获取星系
     */
    @Deprecated
    void getPlanetBConfig(SimpleHttpCallback<PlanetBCardInfo> callback);

    /**
     * Like showLuckBag below, this takes no arguments, returns nothing and is deprecated.
     */
    @Deprecated
    void showRedPoint();

    @Deprecated
    void showLuckBag();


    /**
     * 带上用户确认的星系筛选条件
     */
    @Deprecated
    void setPlanetFilter(PlanetFilter filter);

    /**
     * C端筛选条件
     */
    @Deprecated
    PlanetFilter getPlanetFilter();

    /**
     * 关闭多有的星系G音效
     */
    void stopMusic();

    /**
     * 匹配页是否在栈顶
     */
    boolean callMatchActivityIsTop();
}
