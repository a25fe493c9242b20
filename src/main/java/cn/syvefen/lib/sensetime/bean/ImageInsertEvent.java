/*
 * Event carrying a single path string set by the constructor.
 */
package cn.syvefen.lib.sensetime.bean;

public class ImageInsertEvent {

    public String path;

    public ImageInsertEvent(String path) {
        this.path = path;
    }
}
