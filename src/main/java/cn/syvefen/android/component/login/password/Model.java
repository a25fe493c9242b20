/*
 * Empty model class that only fills the model type the presenter base requires.
 */
package cn.syvefen.android.component.login.password;

import cn.syvefen.lib.basic.mvp.IModel;

class Model implements IModel {
}
