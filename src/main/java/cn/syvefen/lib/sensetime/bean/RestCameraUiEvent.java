/*
 * Field-less Serializable marker event. Receivers react to its type alone.
 */
package cn.syvefen.lib.sensetime.bean;

import java.io.Serializable;

public class RestCameraUiEvent implements Serializable {
}
