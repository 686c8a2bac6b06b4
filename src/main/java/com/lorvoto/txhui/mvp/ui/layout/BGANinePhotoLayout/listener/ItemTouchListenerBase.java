/*
 * Another empty interface with no methods; implementing it adds no contract.
 */
package com.lorvoto.txhui.mvp.ui.layout.BGANinePhotoLayout.listener;

public interface ItemTouchListenerBase {
}
