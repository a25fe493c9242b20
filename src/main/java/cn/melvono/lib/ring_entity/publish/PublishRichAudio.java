/*
 * Serializable pair of an audio id and its URL.
 */
package cn.melvono.lib.ring_entity.publish;

import java.io.Serializable;

/**
 * 手卡的背景音乐
 */
public class PublishRichAudio implements Serializable {
    public int id;
    public String url;
}
