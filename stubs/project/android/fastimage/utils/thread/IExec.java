// Stand-in for the fastimage renderer's task type (project.android.fastimage.utils.thread.IExec).
// The fastimage GL pipeline is a renderer library that no registry serves; this is the small
// piece of it that the app's code hands to WorkerThread.
package project.android.fastimage.utils.thread;

public interface IExec {
    void exec();
}
