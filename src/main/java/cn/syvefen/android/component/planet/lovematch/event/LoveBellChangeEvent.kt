/*
 * Event type with no fields, so receivers can tell it apart only by its class.
 */
package cn.syvefen.android.component.planet.lovematch.event

class LoveBellChangeEvent {

}
