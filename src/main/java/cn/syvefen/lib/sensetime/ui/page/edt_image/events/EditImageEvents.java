/*
 * Groups edit page event types; FinishEditPageEvent carries no data, only its type.
 */
package cn.syvefen.lib.sensetime.ui.page.edt_image.events;

public class EditImageEvents {
    /**
     * 关闭编辑页面事件
     */
    public static class FinishEditPageEvent {
    }

}
