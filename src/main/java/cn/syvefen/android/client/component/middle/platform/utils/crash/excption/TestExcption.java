/*
 * Describes, as an IgnoreException, a null Boolean whose toString is called inside a run method
 * from MainFragment.java.
 */
package cn.syvefen.android.client.component.middle.platform.utils.crash.excption;

import java.util.ArrayList;
import java.util.List;

public class TestExcption implements IgnoreException{
    @Override
    public List<String> getStackString() {
        List<String> stackString = new ArrayList<>();
        // Unlike the other rules, this first entry joins the exception class name and its message.
        stackString.add("java.lang.NullPointerException: Attempt to invoke virtual method 'java.lang.String java.lang.Boolean.toString()' on a null object reference");
        // This frame fragment keeps only the method name and file, not the class.
        stackString.add("run(MainFragment.java");
        return stackString;
    }
}
