/*
 * Single-method callback that implementations receive once logging out has succeeded.
 */
package cn.melvono.lib.ring_interface.setting;

/**
 * 退出接管成功回调事件
 *
 */
public interface LogoutListener {

    void onLogout();
}
