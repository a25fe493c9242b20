/*
 * Single callback delivering the messages a search found.
 */
package cn.syvefen.imlib.listener;

import cn.syvefen.imlib.msg.ImMessage;

import java.util.List;

public interface SearchCallBack {
    void onSearchResult(List<ImMessage> result);
}
