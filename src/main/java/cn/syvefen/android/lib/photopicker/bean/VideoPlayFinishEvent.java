/*
 * Declares no fields or methods, so an instance carries only its type.
 */
package cn.syvefen.android.lib.photopicker.bean;

public class VideoPlayFinishEvent {
}
