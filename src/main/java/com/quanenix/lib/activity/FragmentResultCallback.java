package com.quanenix.lib.activity;

/**
 * A fragment's ResultCallback: events reach it only while it is added to its activity.
 */
public interface FragmentResultCallback extends ResultCallback {
}
