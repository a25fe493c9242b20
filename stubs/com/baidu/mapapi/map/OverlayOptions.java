// Stand-in for the Baidu map SDK's com.baidu.mapapi.map.OverlayOptions: base of the overlay descriptions.
package com.baidu.mapapi.map;

public abstract class OverlayOptions {
}
