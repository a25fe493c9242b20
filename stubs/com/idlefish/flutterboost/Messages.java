// Stand-in for FlutterBoost (com.idlefish.flutterboost), which no Maven registry serves: only the
// members the project calls. There is no Dart VM here: it lets the project's code run on the JVM.
package com.idlefish.flutterboost;

public class Messages {
    public static class CommonParams {
    }
}
