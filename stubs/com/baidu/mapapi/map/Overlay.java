// Stand-in for the Baidu map SDK's com.baidu.mapapi.map.Overlay: an overlay added to the map.
package com.baidu.mapapi.map;

public class Overlay {
}
