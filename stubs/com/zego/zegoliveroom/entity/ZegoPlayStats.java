// Stand-in for the Zego LiveRoom SDK's play statistics (com.zego.zegoliveroom.entity.ZegoPlayStats), part of
// an SDK that no registry serves (its engine is native): the app only passes it on.
package com.zego.zegoliveroom.entity;

public class ZegoPlayStats {
}
