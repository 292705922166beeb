// Stand-in for utilcode's ToastUtils (com.blankj): a long Toast on the running application.
package com.blankj.utilcode.util;

import android.app.Application;
import android.widget.Toast;

public class ToastUtils {

    public static void showLong(CharSequence text) {
        try {
            Application app = (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
            Toast.makeText(app, text, Toast.LENGTH_LONG).show();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
