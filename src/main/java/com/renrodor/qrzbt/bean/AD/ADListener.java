/*
 * Ad event callbacks, each defaulting to a no-op so implementers override only what they need.
 */
package com.renrodor.qrzbt.bean.AD;

public interface ADListener {

    default void onStart() {}

    default void onClosed() {}

    default void onPlayComplete() {}

    default void onLoaded() {}

    default void onShowed() {}
}
