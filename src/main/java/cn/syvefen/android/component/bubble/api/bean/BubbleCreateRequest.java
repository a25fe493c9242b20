package cn.syvefen.android.component.bubble.api.bean;

import java.io.Serializable;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * What the bubble publish page is putting together: the chosen state (tip and emoji), the text,
 * the skin and the kind of bubble ("1" daily state, "2" mood, "3" clock-in).
 */
public class BubbleCreateRequest implements Serializable {

    public String emoji = "";
    public String stateTip = "";
    public String content = "";
    /** Null is the default skin. */
    public String skinId;
    public String bubblingType = "1";
    public String reqVersion = "1";
    /** Clock-in streak text shown beside the state. */
    public String doneCount = "";
    /** Run once after the bubble is published. */
    public transient Function0<Unit> callback;

    /** Back to a daily bubble with no state, text or streak; the skin stays. */
    public void clear() {
        emoji = "";
        stateTip = "";
        content = "";
        bubblingType = "1";
        doneCount = "";
    }
}
