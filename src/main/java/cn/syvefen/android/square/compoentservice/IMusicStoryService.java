package cn.syvefen.android.square.compoentservice;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import cn.quarolor.android.component.IComponentService;
import cn.syvefen.android.square.post.bean.Post;

/**
 * Looked up as a component service, so callers depend only on this interface, not on an
 * implementation.
 */
public interface IMusicStoryService extends IComponentService {

    /**
     * 显示音乐
     *
     * @return
     */
    boolean showMusicStoryEntrance();

    /**
     * 获取动态音乐弹窗有背景的
     * @param context
     * @param post
     * @param isPlay
     * @param source
     * @return
     */
    View getMusicStoryView(Context context, Post post, boolean isPlay, String source);

    /**
     * 获取动态音乐弹窗无背景的
     * @param context
     * @param post
     * @param source
     * @param isPlay
     * @return
     */
    View getSquareMusicStoryPlayView(Context context, Post post,String source, boolean isPlay);

    /**
     * 选择音乐至动态
     * @param view
     * @param musicBtn
     */
    void selectMusicStory(View view, ImageView musicBtn);

    /**
     * Generic song type lets the implementing module accept its own song class without this
     * interface depending on it.
     */
    void setMusicClickAdd(boolean isSetClickAdd);

    <T> void setMusicCurrentSong(T song);
}
