/*
 * Single callback, confirm(), for listeners waiting on a confirmation action.
 */
package com.renrodor.qrzbt.dialog;

public interface OnconfirmListener {
        void confirm();
}
