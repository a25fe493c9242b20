/*
 * Carries one integer log level as a serializable configuration holder.
 */
package project.android.fastimage.filter.ring;

import java.io.Serializable;

public class LogConfig implements Serializable {
    /**
     * 日志等级，传给 setLogCallback
     */
    public int level;
}
