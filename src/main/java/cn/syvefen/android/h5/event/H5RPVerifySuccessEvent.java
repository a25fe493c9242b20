/*
 * Field-less event; subscribers react to its type alone.
 */
package cn.syvefen.android.h5.event;

public class H5RPVerifySuccessEvent {
}
