package com.baidu.mapapi.map;

/**
 * Stand-in for the Baidu map SDK's base of overlay options.
 */
public abstract class OverlayOptions {
}
