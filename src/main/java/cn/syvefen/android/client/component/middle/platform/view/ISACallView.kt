/*
 * Declares ISACallView, an interface with no members.
 */
package cn.syvefen.android.client.component.middle.platform.view

interface ISACallView
