package com.syvefen.ringgift.bean;

import java.io.Serializable;

/** The server's answer to giving an avatar card: the card given and a text for the buyer. */
public class BuyAvatarCard implements Serializable {
    public AvatarCard kneadCardModel;
    public String notice;
}
