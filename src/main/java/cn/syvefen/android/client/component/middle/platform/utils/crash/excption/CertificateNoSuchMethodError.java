/*
 * Describes, as an IgnoreException, a missing getCertificate interface method on the Tencent web
 * kit's SslError, hit from a click handler in that kit's UI.
 */
package cn.syvefen.android.client.component.middle.platform.utils.crash.excption;

import java.util.ArrayList;
import java.util.List;

public class CertificateNoSuchMethodError implements IgnoreException{
    @Override
    public List<String> getStackString() {
        List<String> stackString = new ArrayList<>();
        stackString.add("No interface method getCertificate()Landroid/net/http/SslCertificate; in class Lcom/tencent/smtt/export/external/interfaces/SslError");
        stackString.add("com.tencent.smtt.webkit.ui.d$4.onClick");
        stackString.add("android.view.View.performClick(View.java");
        return stackString;
    }
}
