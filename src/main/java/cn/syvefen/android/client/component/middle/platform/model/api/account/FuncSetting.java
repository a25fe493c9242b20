/*
 * Plain serializable set of per-user feature switches and texts, covering real-name checks,
 * teenage mode, group chat limits, matching limits and the chat camera and album bars. It holds no
 * logic, only values that Gson fills from JSON.
 */
package cn.syvefen.android.client.component.middle.platform.model.api.account;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * desc: 功能设置项
 */
public class FuncSetting implements Serializable {

    /** 用户全局权限被限制 */
    public boolean globalBeLimited;
    /**
     * Gson reads this from the JSON key isRealName, the same as its name, whereas needTeenageExam
     * above is mapped from isSubmitTeenMeasure instead.
     */
    public boolean isRealName;
    public String realNameUrl;
    public String sensitiveWordText;
    public int age;
    /** 是否需要提交青少年模式 */
    @SerializedName(value ="isSubmitTeenMeasure")
    public boolean needTeenageExam;
    /** 是否展示青少年模式入口  true 表示已强制开启 */
    public boolean isTeenageMode;
    /** 是否展示修改年龄弹窗 */
    public boolean isPopTeenWindow;
    public String teenageModeUrl;
    public String teenageModeImageUrl;
    public String teenageModelText;
    public String modifyAgeTxt;
    public boolean isTeenageModeSquare;
    /**
     * 群聊开关 false表示关闭
     */
    public boolean groupChatIsRestrict;

    /** 限制机器人匹配 */
    public boolean robotMatchIsRestrict;
    /** 限制语音匹配 */
    public boolean callMatchIsRestrict;

    public String voiceMatchTeenagerText;
    /** 限制聊天中录音功能 */
    public boolean chatIsRestrict;
    /** 如果=true 那么可以语音匹配*/
    public boolean canDoAnonymous;
    /** 聊天界面-相机上传功能 */
    public boolean chatCameraBar;
    /** 聊天界面-相册上传功能 */
    public boolean chatAlbumBar;
    /** 恋响限制状态false禁用 */
    public boolean loveBellIsRestrict;
}
