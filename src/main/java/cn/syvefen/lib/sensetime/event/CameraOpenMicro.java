/*
 * An empty serializable class with no fields, so only its type carries meaning wherever an
 * instance is passed.
 */
package cn.syvefen.lib.sensetime.event;

import java.io.Serializable;

public class CameraOpenMicro implements Serializable {
}
