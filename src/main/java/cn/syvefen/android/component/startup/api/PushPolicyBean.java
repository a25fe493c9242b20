package cn.syvefen.android.component.startup.api;

import java.io.Serializable;

/**
 * Gson target of pushPolicy/validatePushPolicy; no caller reads a field of it yet.
 */
public class PushPolicyBean implements Serializable {
}
