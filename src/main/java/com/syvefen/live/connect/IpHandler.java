/*
 * Declares one method, getAddress, through which an implementation hands out an SDnsAddress.
 */
package com.syvefen.live.connect;

import cn.syvefen.android.SDnsAddress;

public interface IpHandler {
    SDnsAddress getAddress();
}
