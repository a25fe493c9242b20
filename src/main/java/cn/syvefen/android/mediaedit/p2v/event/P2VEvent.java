/*
 * Serializable holder for one public output path string.
 */
package cn.syvefen.android.mediaedit.p2v.event;

import java.io.Serializable;

/**
 * P2V Event
 */
public class P2VEvent implements Serializable {
    public String outputPath;

    public P2VEvent(String outputPath) {
        this.outputPath = outputPath;
    }
}
