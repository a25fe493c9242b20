/*
 * Review states as int constants: waiting is 1, pass is 2, refuse is 3.
 */
package cn.syvefen.android.component.home.voiceintro;

public @interface ExamineState {
    int WAITING = 1;
    int PASS = 2;
    int REFUSE = 3;
}
