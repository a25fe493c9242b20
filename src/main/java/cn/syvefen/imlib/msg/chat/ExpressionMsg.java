/*
 * Holds an expression image's URL and size, built either directly or from a protocol
 * user-expression message.
 */
package cn.syvefen.imlib.msg.chat;

import com.quarolor.im.protos.UserExpressionMessage;

public class ExpressionMsg extends TopChatMsg {
    public String imageUrl;
    public int imageW;
    public int imageH;

    public ExpressionMsg() {
        super();
    }

    /**
     * Height comes before width in the parameters, the reverse of the field order.
     */
    public ExpressionMsg(String imgUrl, int height, int width) {
        imageUrl = imgUrl;
        imageH = height;
        imageW = width;
    }

    /**
     * Does no null check, so message must be non-null.
     */
    public static ExpressionMsg convert(UserExpressionMessage message) {
        ExpressionMsg msg = new ExpressionMsg();
        msg.imageUrl = message.getImageUrl();
        // Protocol sizes are narrowed to int by cast.
        msg.imageW = (int) message.getImageW();
        msg.imageH = (int) message.getImageH();
        return msg;
    }
}
