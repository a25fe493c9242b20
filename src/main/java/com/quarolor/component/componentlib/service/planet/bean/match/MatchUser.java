package com.quarolor.component.componentlib.service.planet.bean.match;

import java.io.Serializable;

/**
 * 匹配到的用户（随匹配结果下发，在通话页之间传递）
 */
public class MatchUser implements Serializable {
    /** 对方的加密 id */
    public String userIdEcpt;
    /** 我是否关注了对方 */
    public boolean followed;
}
