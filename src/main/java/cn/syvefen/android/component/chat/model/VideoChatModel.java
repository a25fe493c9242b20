package cn.syvefen.android.component.chat.model;

import cn.syvefen.lib.basic.mvp.IModel;

/**
 * Model of the video chat screen; VideoChatPresenter reaches its data through the call engine and
 * the APIs itself, so the model holds nothing.
 */
public class VideoChatModel implements IModel {
}
