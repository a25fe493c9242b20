/*
 * Serializable state of one restricted function: code constants for known functions, plus fields
 * for unban time, on/off flags, reason and tip, and the texts and link for an unban or appeal
 * flow.
 */
package cn.syvefen.android.client.component.middle.platform.bean;

import java.io.Serializable;

public class FuncSwitch implements Serializable {

    public static final int FUNC_PUBLISH_POST = 100001;// 发帖
    public static final int FUNC_COMMENT = 100002;     // 评论
    public static final int FUNC_CHAT = 100003;        // 私聊
    public static final int FUNC_LOW_IMPACT = 200002;      // 禁用低质文本
    public static final int FUNC_ANONYMOUS_COMMEN = 100005; // 限制匿名评论
    //免除未成年举报功能
    public static final int FAKE_TEENAGE_REPORT = -1;

    public String functionCode;
    public long unbanTime;
    public boolean status, opened;
    public int code;
    public String reason;
    public String tip;

    public String title;
    public String buttonText;
    public String url;
    public boolean enableApplyUnban;
    // 申诉上下文
    public String context;
    // 是否可以申诉/撤销申诉
    public boolean cancelAble;

    @Override
    public String toString() {
        // Covers only the first seven fields; title, buttonText, url, enableApplyUnban, context
        // and cancelAble are left out.
        return "FuncSwitch{" +
                "functionCode='" + functionCode + '\'' +
                ", unbanTime=" + unbanTime +
                ", status=" + status +
                ", opened=" + opened +
                ", code=" + code +
                ", reason='" + reason + '\'' +
                ", tip='" + tip + '\'' +
                '}';
    }
}
