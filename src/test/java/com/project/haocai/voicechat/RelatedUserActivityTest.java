/*
 * Drives the related-users screen against AppTestBase's test API server. Each test opens the
 * screen from InitialActivity and polls the main looper until the answers arrive. It then checks
 * the list, the VIP limit, likes, the detail screens and paging by drag. On that server type 1
 * lists ids 1 to 12 and type 2 lists ids 9 to 20, both in pages of 10, so a second page adds 2
 * rows and brings the list to 12.
 */
package com.project.haocai.voicechat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.project.haocai.voicechat.module.home.recommend.activity.MaleUserDetailActivity;
import com.project.haocai.voicechat.module.home.recommend.activity.UserDetailActivity;
import com.project.haocai.voicechat.module.mine.activity.RelatedUserActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

public class RelatedUserActivityTest extends AppTestBase {

    private RelatedUserActivity activity;
    private RecyclerView list;

    /** Opens a launcher entry as a user does and waits until the list shows. */
    private void open(int entry, int shown) {
        InitialActivity initial = Robolectric.setupActivity(InitialActivity.class);
        initial.findViewById(entry).performClick();
        Intent intent = shadowOf(initial).getNextStartedActivity();
        // Built from the intent the real click recorded, so topTitle and type arrive as
        // InitialActivity sends them; setup runs create through resume.
        activity = Robolectric.buildActivity(RelatedUserActivity.class, intent).setup().get();
        list = activity.findViewById(R.id.rv_related_user);
        waitForShown(shown);
    }

    private void waitForShown(int count) {
        // Also waits for a laid-out child with no pending updates, so later item lookups find
        // bound rows.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == count
                && list.getChildCount() > 0 && !list.hasPendingAdapterUpdates());
    }

    private View item(int position, int viewId) {
        // Rows off screen have no view holder, so the helper scrolls first and waits for layout
        // before it looks up the row.
        list.scrollToPosition(position);
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(viewId);
    }

    private String name(int position) {
        return ((TextView) item(position, R.id.tv_name)).getText().toString();
    }

    private boolean shownLiked(int position) {
        ImageView like = (ImageView) item(position, R.id.img_like_other);
        // A drawable cannot be matched to an id directly, so the helper compares the resource id
        // that Robolectric's shadow records it was made from.
        return shadowOf(like.getDrawable()).getCreatedFromResId() == R.drawable.ic_liked;
    }

    /** A finger put down at the list's top or end, moved the other way and lifted. */
    private void drag(boolean down) {
        // The list is first scrolled to the edge being dragged from, and the helper waits until it
        // cannot scroll further that way.
        list.scrollToPosition(down ? 0 : list.getAdapter().getItemCount() - 1);
        waitFor(() -> !list.canScrollVertically(down ? -1 : 1));
        View layout = activity.findViewById(R.id.smart_refresh);
        // down=true moves the finger from y 50 to y 300 from the top; down=false moves it from 300
        // to 50 at the end; the last value is where the finger lifts.
        int[] y = down ? new int[]{50, 300, 300} : new int[]{300, 50, 50};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        // Event times are 0, 1 and 2 ms with x fixed at 100. The events go to the refresh layout,
        // so it sees the whole gesture before the list does.
        for (int i = 0; i < 3; i++) layout.dispatchTouchEvent(MotionEvent.obtain(0, i, actions[i], 100, y[i], 0));
    }

    @Test
    public void listsTheFirstPageUnderTheEntrysTitle() {
        // The first page of type 1 holds ids 1 to 10, so user1 is first and is already liked.
        open(R.id.btn_i_like, 10);
        assertEquals("我喜欢的", activity.getTitle());
        assertEquals("user1", name(0));
        assertTrue(shownLiked(0));
    }

    @Test
    public void notVipSeesSixWithoutLoadMoreAndVipSeesAllWithLoadMore() throws Exception {
        // Not VIP: the test expects 6 rows and a visible see-more row. A drag at the end must add
        // nothing, and settle lets any late answer land before the count is checked.
        open(R.id.btn_like_me, 6);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_see_more).getVisibility());
        drag(false);
        settle();
        assertEquals(6, list.getAdapter().getItemCount());

        // Sets the server account's field by reflection. Reopening the screen then gives 10 rows
        // with no see-more row, and load-more adds the last 2 of 12.
        setAccount("isVip", 1);
        open(R.id.btn_like_me, 10);
        assertEquals(View.GONE, activity.findViewById(R.id.tv_see_more).getVisibility());
        drag(false);
        waitForShown(12);
    }

    @Test
    public void seeMoreShowsTheVipMessageUntilTheAccountIsVip() throws Exception {
        open(R.id.btn_like_me, 6);
        activity.findViewById(R.id.tv_see_more).performClick();
        Dialog progress = ShadowDialog.getLatestDialog();
        // The click first shows a progress dialog, and the VIP message appears only after that
        // dialog is replaced.
        assertTrue(progress instanceof ProgressDialog);
        waitFor(() -> ShadowDialog.getLatestDialog() != progress);
        assertEquals("只有VIP用户才能查看更多喜欢我的女神",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        setAccount("isVip", 1);
        activity.findViewById(R.id.tv_see_more).performClick();
        // Once the account is VIP, the same click loads the full first page of 10.
        waitForShown(10);
    }

    @Test
    public void likeAndUnlikeChangeTheStateShownAfterTheReload() {
        open(R.id.btn_like_me, 6);
        // The type 2 ids run 9, 10, 11, 12, 13, so position 4 is user13, which starts unliked
        // because only ids 1 to 12 are liked.
        assertEquals("user13", name(4));
        item(4, R.id.img_like_other).performClick();
        waitFor(() -> shownLiked(4));
        item(4, R.id.img_like_other).performClick();
        waitFor(() -> !shownLiked(4));
    }

    /**
     * On the server odd ids have sex 2 and even ids have sex 1. So user1 (sex 2) must open
     * MaleUserDetailActivity and user2 (sex 1) the plain UserDetailActivity.
     */
    @Test
    public void avatarOpensTheDetailScreenForTheUsersSex() {
        open(R.id.btn_i_like, 10);
        item(0, R.id.img_icon).performClick();
        assertEquals(MaleUserDetailActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        item(1, R.id.img_icon).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(UserDetailActivity.class.getName(), intent.getComponent().getClassName());

        // Builds the detail screen from the recorded intent to check the extras it carries for
        // user2.
        UserDetailActivity detail = Robolectric.buildActivity(UserDetailActivity.class, intent).setup().get();
        assertEquals("user2", detail.getTitle());
        assertEquals("ID: 2\naccid: accid2", ((TextView) detail.findViewById(R.id.tv_user_info)).getText().toString());
    }

    @Test
    public void dragUpAtTheEndAppendsTheNextPageAndDragDownReloadsTheFirst() {
        open(R.id.btn_i_like, 10);
        // Page 2 adds ids 11 and 12, so row 11 is user12. A drag down reloads the first 10 rows.
        // Unliking user1 still leaves 11 liked ids, so the reload shows 10 rows again.
        drag(false);
        waitForShown(12);
        assertEquals("user12", name(11));
        drag(true);
        waitForShown(10);
        drag(false);
        waitForShown(12);
        item(0, R.id.img_like_other).performClick();
        waitForShown(10);
    }
}
