// Stand-in for com.tencent.matrix.plugin.PluginListener (Tencent Matrix APM, not served): only the
// member the app overrides.
package com.tencent.matrix.plugin;

import com.tencent.matrix.report.Issue;

public interface PluginListener {
    void onReportIssue(Issue issue);
}
