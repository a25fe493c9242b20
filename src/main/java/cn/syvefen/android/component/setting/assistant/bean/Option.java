/*
 * Serializable value that pairs display text with an int entry type and a target uid; its one
 * constructor assigns all three public fields.
 */
package cn.syvefen.android.component.setting.assistant.bean;

import cn.quarolor.android.component.annotation.ClassExposed;

@ClassExposed
public class Option implements java.io.Serializable {

    public Option(String content, int type, long targetUid) {
        this.content = content;
        this.type = type;
        this.targetUid = targetUid;
    }
    /**
     * 操作入口类型：
     * 0:发布广场入口
     * 1:帖子评论
     * 2:用户主页
     * 3:晒个幸福
     * 4:分享吐槽
     * 5:选择联系人
     * 6:试试AI速写
     * 7:反馈
     */
    public int type;

    /**
     * 文案
     */
    public String content;

    public long targetUid;
}
