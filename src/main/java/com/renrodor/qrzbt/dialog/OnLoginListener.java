/*
 * Callbacks for the outcomes of a login flow: login, cancel, error and finish.
 */
package com.renrodor.qrzbt.dialog;

public interface OnLoginListener {
    void onLogin();
    void onCancel();
    void onError();
    void onFinish();
}
