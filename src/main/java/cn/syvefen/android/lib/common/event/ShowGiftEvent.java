/*
 * Empty Serializable class with no fields; an instance carries only its type.
 */
package cn.syvefen.android.lib.common.event;

import java.io.Serializable;

public class ShowGiftEvent implements Serializable {
}
