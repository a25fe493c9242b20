/*
 * Stores and reads post drafts as JSON under per-user keys, in three single-draft slots plus one
 * shared list. Two slots go through the basic SPUtils with Gson, under "<userId>-draftPost" and
 * "<userId>-ringmateDraftPost". The third uses SKV with GsonTool under "<userId>_draftPost", so
 * the dash and underscore keys name different entries. Passing null to an update method deletes
 * its slot. The draft list is kept under "post" in the "post_draft" preferences; getPostDraft
 * reads it, and reMoveDraftPost rewrites it in full.
 */
package cn.syvefen.android.square.utils;

import android.content.Context;
import android.content.SharedPreferences;

import cn.syvefen.android.client.component.middle.platform.CornerStone;
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter;
import cn.syvefen.android.lib.common.utils.GsonTool;
import cn.syvefen.android.lib.common.utils.mmkv.SKV;
import cn.syvefen.android.square.post.bean.Post;

import com.google.gson.Gson;

import java.util.Iterator;
import java.util.List;

public class SPFPublishUtils {
    public static void updateDraftPost(Post post) {
        // The key includes the current user id, so a draft saved while one user is signed in is
        // not returned after another user signs in.
        String prefKey = DataCenter.getUserId() + "-draftPost";
        if (post == null) {
            cn.syvefen.lib.basic.utils.SPUtils.remove(prefKey);
        } else {
            cn.syvefen.lib.basic.utils.SPUtils.put(prefKey, new Gson().toJson(post));
        }
    }

    public static Post getDraftPost() {
        String prefKey = DataCenter.getUserId() + "-draftPost";
        String json = cn.syvefen.lib.basic.utils.SPUtils.getString(prefKey);
        // If the stored string is null, Gson returns null, so the caller gets null rather than an
        // empty Post.
        return new Gson().fromJson(json, Post.class);
    }

    public static void updateRingMateDraftPost(Post post) {
        String prefKey = DataCenter.getUserId() + "-ringmateDraftPost";
        if (post == null) {
            cn.syvefen.lib.basic.utils.SPUtils.remove(prefKey);
        } else {
            cn.syvefen.lib.basic.utils.SPUtils.put(prefKey, new Gson().toJson(post));
        }
    }

    public static Post getRingMateDraftPost() {
        String prefKey = DataCenter.getUserId() + "-ringmateDraftPost";
        String json = cn.syvefen.lib.basic.utils.SPUtils.getString(prefKey);
        return new Gson().fromJson(json, Post.class);
    }

    public static void updatePublishDraftPost(Post post) {
        String prefKey = DataCenter.getUserId() + "_draftPost";
        if (post == null) {
            SKV.single().remove(prefKey);
        } else {
            SKV.single().putString(prefKey, GsonTool.entityToJson(post));
        }
    }


    public static Post getPublishDraftPost() {
        String prefKey = DataCenter.getUserId() + "_draftPost";
        String json = SKV.single().getString(prefKey, "");
        return GsonTool.jsonToEntity(json, Post.class);
    }


    /**
     * Removes every entry that matches post by uuid or by id, then writes the remaining list back.
     * With onlySent true, only matching entries whose sendStatus is 1 are removed. Example: with
     * two matching entries, A with sendStatus 1 and B with sendStatus 0, onlySent true leaves [B]
     * and onlySent false leaves [].
     */
    public static void reMoveDraftPost(Post post, boolean onlySent) {
        SharedPreferences sp = CornerStone.getContext().getSharedPreferences("post_draft", Context.MODE_PRIVATE);
        List<Post> dataList = getPostDraft();
        // When no list has been stored there is nothing to remove, and nothing is written.
        if (dataList == null) {
            return;
        }
        Iterator<Post> iterator = dataList.iterator();
        while (iterator.hasNext()) {
            Post p = iterator.next();
            // Either match is enough: an entry whose uuid differs is still removed when its id is
            // equal.
            if (post.uuid.equals(p.uuid) || post.id == p.id) {
                // sendStatus 1: already sent
                if (p.sendStatus == 1 || !onlySent) {
                    // Removing through the iterator rather than the list avoids a
                    // ConcurrentModificationException during the loop.
                    iterator.remove();
                }
            }
        }
        String json = GsonTool.entityArrayToJson(dataList);
        sp.edit().putString("post", json).apply();
    }

    public static List<Post> getPostDraft() {
        SharedPreferences sp = CornerStone.getContext().getSharedPreferences("post_draft", Context.MODE_PRIVATE);
        String json = sp.getString("post", null);
        // Returns null, not an empty list, when nothing has been saved, so callers must check for
        // null.
        return json != null ? GsonTool.jsonToArrayEntity(json, Post.class) : null;
    }
}
