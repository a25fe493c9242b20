/*
 * Event that carries the file path of a selected image to be deleted.
 */
package cn.syvefen.android.square.publish.event;

/**
 * 操作：删除选中图片
 */
public class DeleteSelectImgEvent {
    public String path;

    public DeleteSelectImgEvent(String path) {
        this.path = path;
    }
}
