/*
 * Plain Dialog subclass that adds only a constructor taking a Context.
 */
package com.renrodor.qrzbt.dialog;

import android.app.Dialog;
import android.content.Context;

public class PermissionDialog extends Dialog {

    public PermissionDialog(Context context) {
        super(context);
    }
}
