/*
 * Declares a single no-argument callback, beInjectedDebug, for implementers to react to.
 */
package com.torrarex.www.xiangbc.util.anti;

public interface IAntiDebugCallback {
    void beInjectedDebug();
}
