/*
 * Serializable intent payload carrying a channel id and a type code, where the type starts at 1,
 * the value of TYPE_INVITE.
 */
package cn.syvefen.android.client.component.middle.platform.bean.intent;

import java.io.Serializable;

public class GameH5IntentBean implements Serializable {
    public static final int TYPE_INVITE = 1;
    public static final int TYPE_PLAY = 2;
    public String channelId;
    public int type = 1;
}
