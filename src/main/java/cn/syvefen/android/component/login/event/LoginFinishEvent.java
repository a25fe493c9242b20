/*
 * Empty serializable class with no fields, so only its type carries meaning.
 */
package cn.syvefen.android.component.login.event;

import java.io.Serializable;

public class LoginFinishEvent implements Serializable {
}
