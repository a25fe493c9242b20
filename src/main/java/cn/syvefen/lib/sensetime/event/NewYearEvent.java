/*
 * A serializable value holder whose constructor stores the given path as the public outputPath
 * field.
 */
package cn.syvefen.lib.sensetime.event;

import java.io.Serializable;

public class NewYearEvent implements Serializable {
    public String outputPath;

    public NewYearEvent(String path) {
        this.outputPath = path;
    }
}
