/*
 * Int constants, numbered one to six, label where an invitation came from. SOURCE retention drops
 * the annotation itself after compilation.
 */
package cn.syvefen.android.client.component.middle.platform.anno;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface InvitationSourceCode {
    int VOICE = 1; // 语音匹配邀请
    int RING = 2;// 心灵匹配邀请
    int ROOM = 3;// 房间匹配
    int AVATAR = 4;// 形象匹配
    int OTHER = 5;// 其他
    int EMPTY = 6;// 无邀请状态
}
