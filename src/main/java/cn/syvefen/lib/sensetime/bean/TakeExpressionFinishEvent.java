/*
 * Event carrying the path of a finished capture plus its sticker and flags; unlike the other beans
 * here it is not Serializable.
 */
package cn.syvefen.lib.sensetime.bean;

public class TakeExpressionFinishEvent {
    public String path;
    public boolean isRingCamera;
    public StickerParams stickerParams;
    public boolean fromVote;

    public TakeExpressionFinishEvent(String path, boolean isRingCamera, boolean fromVote, StickerParams stickerParams) {
        this.path = path;
        this.isRingCamera = isRingCamera;
        this.stickerParams = stickerParams;
        this.fromVote = fromVote;
    }

    /**
     * Both flags stay false and stickerParams stays null.
     */
    public TakeExpressionFinishEvent(String path) {
        this.path = path;
    }
}
