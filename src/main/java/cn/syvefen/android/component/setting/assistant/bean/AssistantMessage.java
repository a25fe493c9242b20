package cn.syvefen.android.component.setting.assistant.bean;

import cn.quarolor.android.component.annotation.ClassExposed;
import cn.syvefen.android.square.post.bean.Post;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable so it can be passed between screens. AssistantHistory also stores it as Gson JSON.
 */
@ClassExposed
public class AssistantMessage implements Serializable {

    /**
     * Copied into AssistantHistory.messageId. A value of 0 lets the database assign a new id.
     */
    public long messageId;
    /**
     * Reply(0): 普通类型消息，{@link #content}
     * Post(1): post消息，{@link #posts}
     * RequestFeed(2):需要用户输入信息进行反馈。如果此处是幽灵遇到问题，需要添加{@link #showType}，内容是{@link #content}
     * 表示要触发的功能操作{@link #options}
     * Loading(3): 正在加载
     * Unknown(4): fromJson出问题，兜底类型
     */
    public int type;
    /**
     * Stored as AssistantHistory.userId. Feedback history only loads rows where this is the empty
     * string.
     */
    public String userIdEcpt;
    /**
     * type = response/chat/unknown
     * delete/clear 时，该字段为空
     */
    public String content;
    public long targetUid;
    /**
     * RequestFeed = 2,请求用户反馈类型
     */
    public int showType;
    /**
     * type=AssistantFullBean.TYPE_POST,
     */
    public Post posts;
    /**
     * 提示词，若无则不显示
     */
    public String prompt;

    /**
     * type=AssistantFullBean.TYPE_REQUEST_FEED 展示为列表（可横滑）
     */
    public List<Option> options;

    /**
     * 展示逻辑
     * 1、首次展示标记为0，反馈成功后改为1
     * 2、强制展示、发广场后展示
     */
    public int displayTry;

    public boolean isAudioRecord;
}
