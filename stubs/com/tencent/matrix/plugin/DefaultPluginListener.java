// Stand-in for com.tencent.matrix.plugin.DefaultPluginListener (Tencent Matrix APM, not served): the
// default listener does nothing with an issue.
package com.tencent.matrix.plugin;

import android.content.Context;

import com.tencent.matrix.report.Issue;

public class DefaultPluginListener implements PluginListener {

    public DefaultPluginListener(Context context) {
    }

    @Override
    public void onReportIssue(Issue issue) {
    }
}
