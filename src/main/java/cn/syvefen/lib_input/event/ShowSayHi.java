/*
 * Serializable marker event with no fields; only its type carries meaning.
 */
package cn.syvefen.lib_input.event;

import java.io.Serializable;

public class ShowSayHi implements Serializable {
}
