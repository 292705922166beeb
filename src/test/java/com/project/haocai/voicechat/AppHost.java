/*
 * Robolectric run of the app's start. The test resolves the activity that the manifest marks as
 * MAIN and LAUNCHER, and builds it through setup so that it is created, started and resumed. It
 * then prints the test server's address and the text of each visible TextView. It asserts nothing;
 * its output is the check.
 */
package com.project.haocai.voicechat;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The README's start, the host's part only: the manifest's launcher, resumed, and the texts on its screen. */
public class AppHost extends AppTestBase {

    @Test
    public void start() throws Exception {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        String launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(main, 0).activityInfo.name;
        Activity activity = Robolectric.buildActivity(Class.forName(launcher).asSubclass(Activity.class), main)
                .setup().get();
        System.out.println("API stand-in at " + apiServer.getUrl() + "; " + launcher + ":");
        print(activity.getWindow().getDecorView());
    }

    private static void print(View view) {
        // Depth-first, so a parent's text prints before its children's; isShown is false if any
        // ancestor is hidden.
        if (view instanceof TextView && view.isShown()) System.out.println(((TextView) view).getText());
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            print(((ViewGroup) view).getChildAt(i));
        }
    }
}
