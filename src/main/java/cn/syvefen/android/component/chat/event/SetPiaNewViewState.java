/*
 * Event carrying a single boolean viewState, set by its constructor.
 */
package cn.syvefen.android.component.chat.event;

public class SetPiaNewViewState {

    public SetPiaNewViewState(boolean viewState){
        this.viewState = viewState;
    }

    public boolean viewState;
}
