package com.baidu.mapapi.map;

/**
 * Stand-in for the Baidu map SDK's base of the overlays on a map.
 */
public abstract class Overlay {
}
