// Stand-in for the Zego chat-room SDK's token callback (com.zego.chatroom.manager.room.FetchTokenResultBlock),
// part of an SDK that no registry serves: hands the fetched publish token back.
package com.zego.chatroom.manager.room;

public interface FetchTokenResultBlock {

    void fetchTokenResult(String token);
}
