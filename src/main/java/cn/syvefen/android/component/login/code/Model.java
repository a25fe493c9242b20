/*
 * Empty model the MVP base requires; the presenter calls services directly.
 */
package cn.syvefen.android.component.login.code;

import cn.syvefen.lib.basic.mvp.IModel;

@SuppressWarnings("ALL")
class Model implements IModel {

}
