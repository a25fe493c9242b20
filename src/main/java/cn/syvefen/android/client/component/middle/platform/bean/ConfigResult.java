/*
 * Wraps a global config map with untyped values; the map may be null.
 */
package cn.syvefen.android.client.component.middle.platform.bean;

import java.io.Serializable;
import java.util.Map;

public class ConfigResult implements Serializable {
    public Map<String, Object> globalConfig;
}
