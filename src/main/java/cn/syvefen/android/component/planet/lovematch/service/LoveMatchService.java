/*
 * Declares the contract for the love-bell matching component, which is looked up through
 * IComponentService. Callers control its display with show, dismiss, reAttach and isShow. They
 * keep Activities out of it with excludePage, includePage and addPageToBlackList, and can read
 * that blacklist as a Set of Integer hashes. Server calls report back through SimpleHttpCallback
 * or IHttpCallback. The nested Callback lets the component ask the host whether a video chat is
 * connected and tell it to stop voice playback. Nine members are deprecated.
 */
package cn.syvefen.android.component.planet.lovematch.service;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.FragmentManager;

import cn.quarolor.android.component.IComponentService;
import cn.syvefen.android.client.component.middle.platform.bean.RadarUserInfo;
import cn.syvefen.android.client.component.middle.platform.bean.card.MatchCardData;
import cn.syvefen.android.client.component.middle.platform.model.api.match.LoveRingMatchBean;
import cn.syvefen.android.component.planet.planet.bean.PlanetPageCard;

import com.talnodor.rxretrofit.interfaces.IHttpCallback;
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback;

import java.util.List;
import java.util.Set;

/**
 * 铃声匹配组件
 */
public interface LoveMatchService extends IComponentService {
    /**
     * 铃声匹配回调
     */
    interface Callback {
        /**
         * 视频聊天是否已连接
         *
         * @return true：已连接
         */
        boolean isVideoChatConnect();

        /**
         * 停止播放音乐
         */
        void stopPlayVoice();
    }

    /**
     * 当前必达反转开关
     */
    void postReverseLoveBellEvent(boolean isZhenReverse);

    /**
     * 停止铃声
     */
    void stopMusic();

    /**
     * 上传位置信息
     *
     * @param latitude  纬度
     * @param longitude 经度
     */
    void uploadPosition(double latitude, double longitude);

    /**
     * 通知铃声关闭聊天信息置底
     */
    void shutChatPosition(String roomId);

    /**
     * @param switchType type=1 退出房主页时调用
     *                   type=2 点击关闭当前铃声匹配时调用
     */
    @Deprecated
    void modifySwitch(int switchType, SimpleHttpCallback callback);

    /**
     * This overload of the deprecated two-argument modifySwitch adds an explicit switchStatus next
     * to the same switchType values, and it is deprecated as well.
     */
    @Deprecated
    void modifySwitch(int switchType, int switchStatus, SimpleHttpCallback callback);

    /**
     * 隐身开关
     */
    void setOfflineShow(boolean isOpen);

    /**
     * 当前会匹配界面
     */
    boolean isCallMatchActivity(Context context);

    /**
     * 加入黑名单
     */
    void addPageToBlackList(Activity activity);

    /**
     * 当前Activity加入黑名单
     */
    void excludePage(Activity call);

    /**
     * 云上房APP某个页配置
     */
    void getCommonConfig(SimpleHttpCallback<RadarUserInfo> callback);

    /**
     * 从页黑名单中删除页
     */
    void includePage(Activity activity);


    /**
     * 先判断铃圈状态：隐身、冻结、正常
     * 再判断配置是否显示
     *
     * @param bean 信息
     */
    void fliterRepeat(LoveRingMatchBean bean);

    /**
     * 黑名单Hash码
     */
    Set<Integer> getBlackActivitiesHash();

    /**
     * Unlike showLoveMatchFilterTipToast, which takes the same Activity and String pair, this
     * method is not deprecated.
     */
    void showLoveMatchTipToast(Activity activity, String text);

    /**
     * Returns the value as a plain String rather than a Class or Intent.
     */
    String getPlanetBActivity();

    /**
     * 重新绑定
     */
    void reAttach(Activity activity);

    /**
     * 是否展示
     */
    boolean isShow();

    /**
     * 获取模糊配置
     */
    @Deprecated
    void getUserConfig(SimpleHttpCallback callback);

    /**
     * 不展示
     */
    void dismiss();


    /**
     * Takes the same LoveRingMatchBean type that fliterRepeat and showCoolBellMatch receive and
     * that loveRingMatchBeanList returns.
     */
    void show(LoveRingMatchBean loveRingMatchBean);

    /**
     * Returns a bare int status, and no constants for its values are declared here, so callers and
     * the implementation must agree on their meaning.
     */
    int getLevitateStatus();


    /**
     * 立即冻结
     *
     * @param inputFreezeTs   最终选择的冻结时长 小时
     */
    void closeMatch(String inputFreezeTs, SimpleHttpCallback listener);

    /**
     * 是否展示必达状态弹框
     */
    @Deprecated
    boolean shouldShowFirstBellDialog();

    /**
     * 展示过滤匹配状态下提交配置状态溢出的话，Toast提示的内容
     */
    @Deprecated
    void showLoveMatchFilterTipToast(Activity activity, String content);

    /**
     * 展示加速动画
     */
    void showLoveBellSpeedUpDialog(MatchCardData matchSpeedupResp, FragmentManager fragmentManager);

    /**
     * 查询系统是否支持匹配渠道展示属地
     */
    @Deprecated
    void queryFilterMatchConf(SimpleHttpCallback simpleHttpCallback);

    /**
     * 设置必达状态
     * 次方法只是下发一个事件
     */
    @Deprecated
    void postSetLoveBellStateEvent(PlanetPageCard planetPageCard);

    /**
     * 获得所有的聊天消息
     */
    List<LoveRingMatchBean> loveRingMatchBeanList();

    /**
     * 酷我相关
     */
    boolean showCoolBellMatch(LoveRingMatchBean loveRingMatchBean);

    /**
     * 结束匹配
     */
    void showCloseLoveRingDialog(Context context);

    /**
     * 查询匹配加速产品的问题
     */
    @Deprecated
    void queryMatchSpeedOrderStatus(String itemIdentity, SimpleHttpCallback iHttpCallback);

    /**
     * 查询是否存在匹配条件过滤的支付信息
     */
    @Deprecated
    void queryMatchFilterOrderStatus(String itemIdentity, SimpleHttpCallback simpleHttpCallback);

    /**
     * 加速匹配
     *
     * @param speedupCount 加速卡支付个数
     */
    void matchSpeedup(String speedupCount, IHttpCallback<String> iHttpCallback);
}
