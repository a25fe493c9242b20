/*
 * Declares a singleton object that currently holds no members or state.
 */
package cn.syvefen.android.component.setting.utils

object SettingABUtils{

}
