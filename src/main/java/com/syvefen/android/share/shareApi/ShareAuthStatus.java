package com.syvefen.android.share.shareApi;

import java.io.Serializable;

/**
 * Whether the user has already authorised sharing through QQ and through WeChat: 1 means
 * authorised, any other value means not yet.
 */
public class ShareAuthStatus implements Serializable {
    public int qqAuthStatus;
    public int wechatAuthStatus;
}
