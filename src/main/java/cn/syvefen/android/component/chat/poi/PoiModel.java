/*
 * Empty IModel type that gives the point-of-interest feature an MVP model slot.
 */
package cn.syvefen.android.component.chat.poi;

import cn.syvefen.lib.basic.mvp.IModel;

public class PoiModel implements IModel {
}
