/*
 * Feeds hand-built Notice objects to the NoticeTextFactory singleton's decode and checks the
 * content it returns: one followee post with only type and prefix set, and one reply whose push
 * text mentions an image.
 */
package cn.syvefen.android.component.bell.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.text.Spanned;
import android.text.style.StyleSpan;

import cn.syvefen.android.client.component.middle.platform.model.api.notice.Notice;
import cn.syvefen.android.client.component.middle.platform.model.api.notice.NoticeType;
import cn.syvefen.lib.basic.app.TestMartianApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The text a bell notice row shows, built from the stored notice. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestMartianApp.class)
public class NoticeTextFactoryTest {

    @Test
    public void aFolloweePostWithoutPushTextStillGetsItsLine() {
        // Only type and prefix are set; content and push keep their defaults, and the result must
        // still be non-null and start with the prefix.
        Notice notice = new Notice();
        notice.type = NoticeType.FOLLOWEE_PUBLISH_POST;
        notice.prefix = "小鹿";

        CharSequence content = NoticeTextFactory.getInstance().decode(notice, "了新的瞬间").getContent();

        assertNotNull(content);
        assertTrue(content.toString().startsWith("小鹿"));
    }

    @Test
    public void anImageReplyKeepsTheBoldNameAndGetsTheImageMark() {
        // Here push is set and differs from content; the expected result ends with a space and the
        // image mark and carries exactly one StyleSpan across its whole length.
        Notice notice = new Notice();
        notice.type = NoticeType.REPLY_COMMENT;
        notice.prefix = "阿木";
        notice.content = "好看";
        notice.push = "阿木回复了一张图片";

        CharSequence content = NoticeTextFactory.getInstance().decode(notice, "").getContent();

        assertTrue(content.toString().endsWith(" [图片]"));
        assertTrue(content instanceof Spanned);
        assertEquals(1, ((Spanned) content).getSpans(0, content.length(), StyleSpan.class).length);
    }
}
