/*
 * Empty class with no fields or methods; instances carry only their type.
 */
package cn.syvefen.android.component.home.api.bean;

public class UserFollowMoreBean {
}
