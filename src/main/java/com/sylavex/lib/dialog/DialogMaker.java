/*
 * Keeps at most one shared progress dialog. Showing a new one first dismisses the current one, and
 * dismissing clears the reference, so a repeated dismiss does nothing.
 */
package com.sylavex.lib.dialog;

import android.app.ProgressDialog;
import android.content.Context;

public class DialogMaker {

    private static ProgressDialog progressDialog;

    public static void showProgressDialog(Context context) {
        dismissProgressDialog();
        progressDialog = ProgressDialog.show(context, null, "加载中…");
    }

    public static void dismissProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }
}
