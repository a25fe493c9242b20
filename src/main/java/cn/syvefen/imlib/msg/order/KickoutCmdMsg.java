/*
 * Serializable holder for a kick-out command, filled once by its constructor with two client
 * types, kicker and asser, and a timestamp kept as a string.
 */
package cn.syvefen.imlib.msg.order;

import com.quarolor.im.protos.ClientType;

import java.io.Serializable;

public class KickoutCmdMsg implements Serializable {
    public ClientType kicker;
    public ClientType asser;
    public String timestamp;

    public KickoutCmdMsg(ClientType kicker, ClientType asser, String timestamp) {
        this.kicker = kicker;
        this.asser = asser;
        this.timestamp = timestamp;
    }
}
