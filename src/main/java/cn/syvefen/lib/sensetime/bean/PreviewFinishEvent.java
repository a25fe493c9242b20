/*
 * Field-less marker event. Receivers react to its type alone.
 */
package cn.syvefen.lib.sensetime.bean;

public class PreviewFinishEvent {
}
