package cn.syvefen.android.component.chat.model;

import cn.syvefen.lib.basic.mvp.IModel;

/**
 * Model of the gifts screen; GiftsPresenter calls the pay and gift APIs itself, so the model holds
 * nothing.
 */
public class GiftsModel implements IModel {
}
