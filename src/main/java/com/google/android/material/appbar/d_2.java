package com.google.android.material.appbar;

/**
 * The pull-to-refresh event of the spring header: AppBarLayoutSpringBehavior posts it on the EventBus
 * when a pull-down of the header is let go, and the pages whose header it is (MeFragment,
 * PageUserHomeFragment) refresh. The class came under this shortened name (the app's copy in
 * material's package) and its own name is not in the code; it carries nothing.
 */
public class d_2 {
}
