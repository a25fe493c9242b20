/*
 * Shows the post-visibility dialog in a bare activity and checks which scope rows it lists and
 * what a tap on a row reports. show() builds the dialog from the current scope and an optional
 * server bean, attaches a listener that records each callback as a string in chosen, and idles the
 * looper so the rows are laid out. rows() then reads the label of every row currently attached to
 * the list. Without a bean the dialog lists the scopes other than the current one; with a bean the
 * bean's visibility list decides the rows, and its accessType is what the tap reports.
 */
package cn.syvefen.android.square.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import cn.brarilio.android.Tap;
import cn.syvefen.android.square.R;
import cn.syvefen.android.square.constant.PostVisibility;

import com.quarolor.component.componentlib.service.user.bean.BaseUserInfo;
import com.quarolor.component.componentlib.service.user.bean.PostInvisibleBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PostAuthorityDialogFragmentTest {

    /**
     * Holds "NAME/accessType" for a row selection and "des NAME" for a tap on a row's description.
     */
    private final List<String> chosen = new ArrayList<>();

    private PostAuthorityDialogFragment show(String current, PostInvisibleBean bean) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The AppCompat theme is set before the dialog is shown and inflates its layout.
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light);
        PostAuthorityDialogFragment dialog = PostAuthorityDialogFragment.Companion.newInstance(current, bean);
        dialog.setOnAuthorityItemSelectedListener(new PostAuthorityDialogFragment.OnAuthorityItemSelectedListener() {
            @Override public void onAuthorityItemSelected(PostVisibility v, int accessType) { chosen.add(v.name() + "/" + accessType); }
            @Override public void onAuthorityItemDesClick(PostVisibility v, int accessType) { chosen.add("des " + v.name()); }
        });
        dialog.show(activity.getSupportFragmentManager(), "authority");
        // Idling lets the fragment transaction commit and the list lay out its children, so rows()
        // finds them.
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    private List<String> rows(PostAuthorityDialogFragment dialog) {
        RecyclerView list = dialog.getBinding().recyclerView;
        List<String> texts = new ArrayList<>();
        // Only children currently attached to the list are read, which covers every row here
        // because each list is short.
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(R.id.tvAuthority)).getText().toString());
        }
        return texts;
    }

    @Test
    public void choosingWhoSeesAPostOffersTheOtherScopesAndReportsTheTappedOne() {
        PostAuthorityDialogFragment dialog = show("PUBLIC", null);

        assertEquals(Arrays.asList("仅主页可见", "仅自己可见", "仅陌生人可见"), rows(dialog));

        // Index 1 is the second row; with the order asserted above that reports PRIVATE, and
        // accessType 0 is what gets reported when no bean is given.
        Tap.on(dialog.getBinding().recyclerView.getChildAt(1));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Arrays.asList("PRIVATE/0"), chosen);
        // The dialog removes itself after a selection is reported.
        assertFalse(dialog.isAdded());
    }

    @Test
    public void serverScopesWinAndTheBlockRowNamesWhoCannotSee() {
        PostInvisibleBean bean = new PostInvisibleBean();
        bean.setAccessType(1);
        bean.setVisibilityList(Arrays.asList("PUBLIC", "BLOCK"));
        BaseUserInfo a = new BaseUserInfo();
        a.setSignature("Alice");
        BaseUserInfo b = new BaseUserInfo();
        b.setSignature("Bob");
        bean.setAccessUserList(Arrays.asList(a, b));
        bean.setTotalUserNum(3);

        PostAuthorityDialogFragment dialog = show("PUBLIC", bean);

        // Only the two scopes named in the bean's list appear, although the current scope is
        // PUBLIC.
        assertEquals(Arrays.asList("广场可见", "不给Ta看"), rows(dialog));
        TextView block = dialog.getBinding().recyclerView.getChildAt(1).findViewById(R.id.tvBlock);
        // Both signatures are joined and followed by the total of 3 from setTotalUserNum, not by
        // the two users in the list.
        assertEquals("Alice、Bob、等3人不可见", block.getText().toString());

        Tap.on(dialog.getBinding().recyclerView.getChildAt(1));
        // The accessType of 1 comes from the bean.
        assertEquals(Arrays.asList("BLOCK/1"), chosen);
    }
}
