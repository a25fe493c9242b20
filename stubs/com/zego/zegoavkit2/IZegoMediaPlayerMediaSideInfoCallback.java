// Stand-in for the Zego SDK's media player data callback (com.zego.zegoavkit2.IZegoMediaPlayerMediaSideInfoCallback),
// part of an SDK that no registry serves (its engine is native, so no frames are delivered): only handed to the player.
package com.zego.zegoavkit2;

public interface IZegoMediaPlayerMediaSideInfoCallback {
}
