/*
 * Empty serializable marker type; the only information it carries is its class.
 */
package cn.syvefen.lib.sensetime.bean;

import java.io.Serializable;

public class ClosePhotoPickEvent implements Serializable {
}
