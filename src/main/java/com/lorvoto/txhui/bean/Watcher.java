/*
 * Single-method callback interface: an implementer receives a message string through updateNotify.
 */
package com.lorvoto.txhui.bean;

/**
 * 本类用于观察者模式
 */
public interface Watcher {
    public void updateNotify(String message);
}
