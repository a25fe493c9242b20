/*
 * Component service for previewing media. One call takes an IM message list and the tapped
 * message; the others take prepared PreviewMedia lists with user or config identifiers.
 */
package cn.syvefen.android.client.component.middle.platform.service;

import android.view.View;

import cn.quarolor.android.component.IComponentService;
import cn.syvefen.android.client.component.middle.platform.bean.im.PreviewMedia;
import cn.syvefen.imlib.msg.ImMessage;

import java.util.List;

public interface IPreViewService extends IComponentService {

    void preView(List<ImMessage> dataList, View view, String path, ImMessage message);

    /**
     * 预览单张图片
     */
    void preViewSingle(View view, String userIdEcpt, String toMMJUserId, List<PreviewMedia> mediaList, ImMessage message);

    void preViewHistory(String parentType, String configId, String userIdEcpt, List<PreviewMedia> mediaList);
}
