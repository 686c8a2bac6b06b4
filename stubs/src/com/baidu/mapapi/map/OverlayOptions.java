/*
 * Plain stand-in for the Baidu Map SDK (com.baidu.mapapi, not served by any registry here):
 * what to add to a map.
 */
package com.baidu.mapapi.map;

public abstract class OverlayOptions {
}
