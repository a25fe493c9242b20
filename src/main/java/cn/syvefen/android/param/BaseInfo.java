/*
 * Holds one packed pair: a presence bitmask key and its URL-encoded value array.
 */
package cn.syvefen.android.param;

public class BaseInfo {
    public String ssiKey;
    public String ssiValue;
}
