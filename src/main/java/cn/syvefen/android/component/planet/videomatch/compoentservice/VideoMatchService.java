package cn.syvefen.android.component.planet.videomatch.compoentservice;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import cn.quarolor.android.component.IComponentService;
import cn.syvefen.android.component.planet.videomatch.PurchaseActionListener;

import com.talnodor.rxretrofit.interfaces.IHttpCallback;
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback;

/**
 * @description 视频匹配组件
 */
public interface VideoMatchService extends IComponentService {

    /**
     * 系统关闭房间
     */
    void systemCloseRoom(String roomId);

    /**
     * 处理视频匹配相关充值回调界面通知
     */
    void handleVideoMatchMsg(String data);

    /**
     * 注销用户
     */
    void logout();


    /**
     * 是否展示视频匹配入口
     */
    boolean showVideoMatchEnterance();

    /**
     * 跳转青少年模式违规检测页
     */
    void showVideoTeenagerForbiddenDialog(FragmentManager fragmentManager, String message);

    /**
     * 视频匹配H5跳转告知弹窗
     */
    void showVideoMatchH5JumpNotifyDialog(FragmentManager fragmentManager, String backPageId);

    /**
     * 展示视频匹配付费弹窗
     */
    void showPurchaseDialog(AppCompatActivity activity, PurchaseActionListener listener);


    /**
     * 处理视频聊天警告
     */
    void handleVideoChatWarn(String data);

    /**
     * 查询视频匹配配置
     */
    void getVideoMatchConfig(AppCompatActivity component, IHttpCallback simpleHttpCallback);

    /**
     * 是否存在视频匹配页面的堆栈
     */
    boolean isVideoMatchAlive();

    /**
     * 视频匹配举报升级
     */
    void complaintV2(String otherIdEcpt, String appId, int type, String content, SimpleHttpCallback<Object> listener);

    /**
     * 星册首页三D活动是否在最外层展示出来
     */
    boolean download3DActivityIsTop();

    /**
     * 是否允许下载 3D模型
     */
    boolean needDownloadBundles(String type);

    /**
     * 寻灵整个组件 生命周期的入口处判空
     */
    @Deprecated
    void toVideoMatch();
}
