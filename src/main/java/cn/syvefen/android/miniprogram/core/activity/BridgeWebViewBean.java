package cn.syvefen.android.miniprogram.core.activity;

/**
 * Event (EventBus) that carries a result from a bridge web page back to the mini program that
 * opened it: what happened (action) and its JSON arguments.
 */
public class BridgeWebViewBean {
    public String action;
    public String args;
}
