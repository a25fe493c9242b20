/*
 * Carries only an image URL for this action message.
 */
package cn.syvefen.imlib.msg.chat;

public class PlanetBActionMsg extends TopChatMsg {

    public String imgUrl;

    public PlanetBActionMsg(String imgUrl) {
        this.imgUrl = imgUrl;
    }

}
