/*
 * Single-method callback interface that passes one int value to onchange.
 */
package com.talrilix.app;

public interface SoundProgressChangeListner {

    void onchange(int value);
}
