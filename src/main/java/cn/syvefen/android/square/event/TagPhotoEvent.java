/*
 * Field-less marker class; receivers react to its type alone.
 */
package cn.syvefen.android.square.event;

public class TagPhotoEvent {
}
