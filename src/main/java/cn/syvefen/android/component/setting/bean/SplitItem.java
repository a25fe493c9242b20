/*
 * Empty class declaring no fields or methods of its own.
 */
package cn.syvefen.android.component.setting.bean;

public class SplitItem {
}
