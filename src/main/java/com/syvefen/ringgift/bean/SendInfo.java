/*
 * Serializable pair of sender and receiver display data: user ids, names, avatar names and
 * colours, and the sender's signature.
 */
package com.syvefen.ringgift.bean;

import java.io.Serializable;

public class SendInfo implements Serializable {
    public String avatarBgColor;
    public String avatarColor;
    public String avatarName;
    public String signature;
    public String userId;
    public String receiverUserId;
    public String receiverName;
    public String receiverAvatarName;
    public String receiverBgColor;
}
