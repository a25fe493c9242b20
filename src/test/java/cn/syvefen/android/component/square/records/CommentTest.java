/*
 * Builds a Comment with one AtInfo mark and one CommentFile, writes it into an Android Parcel and
 * reads it back through Comment.CREATOR. It then checks that the id, text, author nickname, file
 * url and the mark's end and target id all came through. The steps run in a fixed order: write,
 * rewind, read, recycle.
 */
package cn.syvefen.android.component.square.records;

import static org.junit.Assert.assertEquals;

import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import cn.syvefen.android.square.comment.bean.CommentFile;

/** A comment handed to another screen in a parcel keeps its text, author, files and @ marks. */
@RunWith(RobolectricTestRunner.class)
public class CommentTest {

    @Test
    public void aCommentReadBackFromAParcelKeepsItsData() {
        AtInfo at = new AtInfo();
        at.setEnd(3);
        at.setTargetUserIdEcpt("u-2");
        CommentFile file = new CommentFile();
        file.url = "https://example.com/a.png";
        Comment comment = new Comment();
        comment.setId(42L);
        comment.setContent("@小明 你好");
        comment.setAuthorNickName("小红");
        // The marks go in a mutable ArrayList and the files in an immutable List.of, so the round
        // trip covers both kinds of list as the setters receive them.
        comment.setAtInfoModels(new ArrayList<>(List.of(at)));
        comment.setFileModels(List.of(file));

        Parcel parcel = Parcel.obtain();
        comment.writeToParcel(parcel, 0);
        // Rewinding to position 0 lets createFromParcel read from the start; without it the read
        // would begin after the data just written.
        parcel.setDataPosition(0);
        Comment read = Comment.CREATOR.createFromParcel(parcel);
        // The parcel is recycled only after the read, because createFromParcel builds the new
        // Comment from the parcel's data.
        parcel.recycle();

        assertEquals(42L, read.getId());
        assertEquals("@小明 你好", read.getContent());
        assertEquals("小红", read.getAuthorNickName());
        assertEquals("https://example.com/a.png", read.getFileModels().get(0).url);
        assertEquals(3, read.getAtInfoModels().get(0).getEnd());
        assertEquals("u-2", read.getAtInfoModels().get(0).getTargetUserIdEcpt());
    }
}
