package com.talnodor.jsbridge.factory;

/**
 * 不属于模块的桥方法调用目标
 */
public interface BridgeMethod {
}
