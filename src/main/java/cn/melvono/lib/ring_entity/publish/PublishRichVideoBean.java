/*
 * Serializable container of all cards, the music lists grouped under an integer key, and the
 * answer backgrounds of question cards.
 */
package cn.melvono.lib.ring_entity.publish;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * 手卡素材：全部卡片，以及按音乐分组的可选背景音乐
 */
public class PublishRichVideoBean implements Serializable {
    public List<PublishRichTextBean> cardDTOList;
    public Map<Integer, List<PublishRichAudio>> musicMapping;
    /** 问答手卡的答案背景 */
    public List<PublishAnswerRes> questionCardDTOList;
}
