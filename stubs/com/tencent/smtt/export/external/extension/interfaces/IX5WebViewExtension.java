/*
 * Stand-in for the Tencent X5 web engine SDK (com.tencent.smtt), which no package registry serves.
 * Only the members the project's code calls; the app runs its pages on the system WebView.
 */
package com.tencent.smtt.export.external.extension.interfaces;

/** The X5 engine's extra web view calls; the project's code only passes it along. */
public interface IX5WebViewExtension {
}
