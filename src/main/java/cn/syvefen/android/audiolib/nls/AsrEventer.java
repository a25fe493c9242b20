package cn.syvefen.android.audiolib.nls;

import java.util.Map;

/**
 * Event sink; AudioLibUtils passes "pef" as flag, plus an event name and attribute map.
 */
public interface AsrEventer {
    void event(String flag, String name, Map<String, Object> map);
}
