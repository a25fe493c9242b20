// Stand-in for com.tencent.matrix.report.Issue (Tencent Matrix APM, not served): an issue's JSON
// content.
package com.tencent.matrix.report;

import org.json.JSONObject;

public class Issue {
    private JSONObject content;

    public JSONObject getContent() {
        return content;
    }
}
