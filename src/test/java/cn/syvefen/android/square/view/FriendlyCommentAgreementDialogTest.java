/*
 * Opens the friendly-comment agreement dialog through CommentApiHandler with a bean whose first
 * three fields are null, and checks that the text still shows.
 */
package cn.syvefen.android.square.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import cn.syvefen.android.square.R;
import cn.syvefen.android.square.comment.api.CommentApiHandler;
import cn.syvefen.android.square.comment.bean.FriendlyCommentProtocolBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FriendlyCommentAgreementDialogTest {

    @Test
    public void anAgreementWithoutTitleStillShowsItsText() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FriendlyCommentAgreementDialog dialog = CommentApiHandler.showFriendCommentAgreementDialog(activity.getSupportFragmentManager(),
                new FriendlyCommentProtocolBean(null, null, null, "I will comment kindly", "p1"), null);
        // The view exists only after the fragment transaction has run on the main looper.
        shadowOf(Looper.getMainLooper()).idle();
        // The content view must hold an empty string, so the null field is shown as nothing rather
        // than failing when the dialog binds.
        assertEquals("", ((TextView) dialog.getView().findViewById(R.id.tv_content)).getText().toString());
        assertEquals("I will comment kindly", ((TextView) dialog.getView().findViewById(R.id.tv_agreement)).getText().toString());
    }
}
