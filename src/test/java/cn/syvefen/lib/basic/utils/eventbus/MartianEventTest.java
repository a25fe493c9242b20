/*
 * Checks two ways pages and helpers join the event bus. The first opens PreviewUserBgActivity with
 * a photo path and a User: the user's signature must show in tvNickName, and tapping tvConfirm
 * must finish the page with RESULT_OK. The second wires a PostInfoUpdateHelper to a list and posts
 * an UpdateComment, then calls onDestroy and posts again. Only the first comment may arrive, and
 * since no looper is idled between the posts and the assert, delivery happens within post itself.
 */
package cn.syvefen.lib.basic.utils.eventbus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.brarilio.android.Tap;
import cn.syvefen.android.square.R;
import cn.syvefen.android.square.comment.bean.CommentInfo;
import cn.syvefen.android.square.event.eventhelper.ICommentUpdate;
import cn.syvefen.android.square.event.eventhelper.PostInfoUpdateHelper;
import cn.syvefen.android.square.photopicker.PreviewUserBgActivity;
import com.quarolor.component.componentlib.service.user.bean.User;

/** Pages and helpers joining the event bus through MartianEvent. */
@RunWith(RobolectricTestRunner.class)
public class MartianEventTest {

    @Test
    public void aPageThatAsksToRegisterButHandlesNoEventOpens() {
        // as the home page's background picker hands on the chosen photo
        User user = new User();
        // The signature is the value the page is expected to show in tvNickName.
        user.signature = "Evening breeze";
        // The photo path names a file in the cache dir; the page receives only its path as the
        // KEY_PHOTO extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PreviewUserBgActivity.class)
                .putExtra("KEY_PHOTO", new File(RuntimeEnvironment.getApplication().getCacheDir(), "bg.jpg").getPath())
                .putExtra("KEY_USER", user);

        PreviewUserBgActivity page = Robolectric.buildActivity(PreviewUserBgActivity.class, intent).setup().get();
        // Runs work the page posted to the main looper while starting, before its views are read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Evening breeze", ((TextView) page.findViewById(R.id.tvNickName)).getText().toString());
        // Confirming must finish the page and set RESULT_OK, which shadowOf(page) records.
        Tap.on(page.findViewById(R.id.tvConfirm));
        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
    }

    @Test
    public void aSubscriberGetsWhatIsPostedUntilItLeaves() {
        List<CommentInfo> got = new ArrayList<>();
        // got::add cast to ICommentUpdate becomes the helper's callback, so each delivered comment
        // is appended to got.
        PostInfoUpdateHelper helper = new PostInfoUpdateHelper((ICommentUpdate) got::add);
        CommentInfo comment = new CommentInfo();

        // Delivered while the helper is subscribed: got becomes [comment].
        MartianEvent.post(new PostInfoUpdateHelper.UpdateComment(comment));
        // The helper leaves the bus here, so the next post must not reach it.
        helper.onDestroy();
        MartianEvent.post(new PostInfoUpdateHelper.UpdateComment(new CommentInfo()));

        // Only the comment posted before onDestroy, compared by list equality.
        assertEquals(List.of(comment), got);
    }
}
