/*
 * A plain holder with one public mutable field, path, which callers read and write directly.
 */
package cn.syvefen.lib.sensetime.event;

public class CropEvent {
    public String path;
}
