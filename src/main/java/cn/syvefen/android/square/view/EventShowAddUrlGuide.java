package cn.syvefen.android.square.view;

/**
 * Posted when text is pasted into the publish editor, so the page can offer the add-link guide.
 */
public class EventShowAddUrlGuide {
}
