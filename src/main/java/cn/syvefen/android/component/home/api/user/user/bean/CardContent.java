package cn.syvefen.android.component.home.api.user.user.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 人物卡信息
 * {
 * 	"matchDegree":  人物卡匹配度
 * 	"isTeenager": 是否青少年用户(true/false),
 * 	"planet": 我的默认星球
 * 	"cardDescs": [
 * 		"50%的巨蟹女与绅士男相匹配"
 * 	],
 * 	"matchLocation": "in",   	根据运营位匹配坐标召回  in（有坐标） out（无坐标）
 * 	"isBirthday": false,
 * 	"isTBirthday": false,
 * 	"userAvatar": 我的头像,
 * 	"userAvColor": "#FFEEEF62",
 * 	"tUserAvatar": 对方头像,
 *   "tUserAvColor": "#FFEEEF62"
 * }
 */
public class CardContent implements Serializable {
    public boolean isTBirthday;
    public boolean isBirthday;
    /**
     * Match percentage of the person card. It is a double, so it may be fractional.
     */
    public double matchDegree;
    public boolean isTeenager;
    public String tUserAvColor;
    public String userAvColor;
    public String tUserAvatar;
    public String userAvatar;
    public String planet;
    public String matchLocation;
    public List<String> cardDescs;
    public boolean canFit;//是否适合这个挂件
}
