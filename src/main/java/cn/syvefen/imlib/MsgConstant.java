/*
 * Groups string keys inside two source-retained annotation types that only act as namespaces:
 * SpKey names stored user, device, token and ack values, MsgKey names message content and
 * extension entries.
 */
package cn.syvefen.imlib;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class MsgConstant {

    @Retention (RetentionPolicy.SOURCE)
    public @interface SpKey{
        /**用户id*/
        String UID = "u_id";
        /**设备id*/
        String DID = "d_id";
        /**登录token*/
        String TOKEN = "token";
        /**已确认的消息id*/
        String ACKMSGID = "ACKMSGID";
        /**最后确认的消息时间戳*/
        String ACKTIMESTAMP = "ACKTIMESTAMP";
    }

    @Retention (RetentionPolicy.SOURCE)
    public @interface MsgKey{
        /**消息内容*/
        String MSGCONTENT = "MSGCONTENT";
        String SNAPCHAT = "SNAPCHAT";
        /**消息扩展字段*/
        String MSGOBJECT = "MSGOBJECT";
    }


}
