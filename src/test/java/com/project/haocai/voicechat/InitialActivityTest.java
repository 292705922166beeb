/*
 * Checks both entries of the start screen. A click must start RelatedUserActivity, with the
 * button's text as topTitle and type "1" for the first button and "2" for the second. Robolectric
 * records the intents it starts instead of launching them.
 */
package com.project.haocai.voicechat;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.project.haocai.voicechat.module.mine.activity.RelatedUserActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InitialActivityTest {

    @Test
    public void eachEntryOpensRelatedUsersWithItsTitleAndType() {
        InitialActivity activity = Robolectric.setupActivity(InitialActivity.class);
        String[][] entries = {{"我喜欢的", "1"}, {"喜欢我的", "2"}};
        for (int i = 0; i < 2; i++) {
            activity.findViewById(i == 0 ? R.id.btn_i_like : R.id.btn_like_me).performClick();
            // Takes the recorded intent off the queue, so the second pass sees only the second
            // click's intent.
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(RelatedUserActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(entries[i][0], intent.getStringExtra("topTitle"));
            assertEquals(entries[i][1], intent.getStringExtra("type"));
        }
    }
}
