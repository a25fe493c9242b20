/*
 * A no-argument callback that RecorderThread schedules and Exec runs.
 */
package cn.syvefen.android.audiolib.nls;

interface IExec {
    void exec();
}
