// Stand-in for com.zego.chatroom.manager.utils.ZegoStreamInfoHelper, part of the Zego chat-room SDK that no registry serves:
// set operations on streams, which are the same stream when their stream ids are.
package com.zego.chatroom.manager.utils;

import com.zego.zegoliveroom.entity.ZegoStreamInfo;

import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

public class ZegoStreamInfoHelper {

    /** Adds the streams the set doesn't hold yet (by stream id). */
    public static void addAllStreamToSet(Set<ZegoStreamInfo> set, Collection<ZegoStreamInfo> streams) {
        for (ZegoStreamInfo stream : streams) {
            if (!contains(set, stream)) {
                set.add(stream);
            }
        }
    }

    public static void removeStreamFromCollection(Collection<ZegoStreamInfo> collection, ZegoStreamInfo stream) {
        Iterator<ZegoStreamInfo> iterator = collection.iterator();
        while (iterator.hasNext()) {
            if (same(iterator.next(), stream)) {
                iterator.remove();
            }
        }
    }

    /** Removes from the collection every stream that the other one holds. */
    public static void removeAllStreamFromCollection(Collection<ZegoStreamInfo> collection, Collection<ZegoStreamInfo> streams) {
        collection.removeIf(item -> contains(streams, item));
    }

    /** Keeps in the collection only the streams that the other one holds. */
    public static void retainAllStreamFromCollection(Collection<ZegoStreamInfo> collection, Collection<ZegoStreamInfo> streams) {
        collection.removeIf(item -> !contains(streams, item));
    }

    private static boolean contains(Collection<ZegoStreamInfo> streams, ZegoStreamInfo stream) {
        for (ZegoStreamInfo item : streams) {
            if (same(item, stream)) {
                return true;
            }
        }
        return false;
    }

    private static boolean same(ZegoStreamInfo a, ZegoStreamInfo b) {
        if (a == b) {
            return true;
        }
        return a != null && b != null && a.streamID != null && a.streamID.equals(b.streamID);
    }
}
