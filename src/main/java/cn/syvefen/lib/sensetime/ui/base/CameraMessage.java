/*
 * Mutable message holder with public fields for a source, an action code, an arbitrary object and
 * a string payload.
 */
package cn.syvefen.lib.sensetime.ui.base;

public class CameraMessage {
    public String source;
    public int action;
    public Object obj;
    public String str;
}
