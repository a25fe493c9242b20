/*
 * Serializable pairing of a user id with a voice level, both stored as strings.
 */
package cn.syvefen.cpnt_voiceparty.bean;

import java.io.Serializable;

public class GameSoundBean implements Serializable {
    public String userId;

    public String voiceLevel;
}
