/*
 * Marker event with no fields; its type alone is the signal.
 */
package cn.syvefen.lib_input.event;

public class RecordDeleteEvent {
}
