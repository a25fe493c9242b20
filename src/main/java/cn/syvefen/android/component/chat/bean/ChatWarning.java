package cn.syvefen.android.component.chat.bean;

import java.io.Serializable;

/**
 *
 * 单聊欺诈风险时提示用的配置实体
 */
public class ChatWarning implements Serializable {
    //单次风险弹窗提示
    public String warnContent;
    //总开关
    public String chatWord;
}
