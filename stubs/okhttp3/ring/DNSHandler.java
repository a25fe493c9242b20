// Stand-in for okhttp3.ring.DNSHandler of the app's add-on to OkHttp (served by no registry): the DNS
// lookups that the add-on asks the app for (RingNet answers them from SDns).
package okhttp3.ring;

import java.net.InetAddress;
import java.util.List;

public interface DNSHandler {
    String getCnameByDomain(String domain);

    List<InetAddress> getIpByDomain(String domain);
}
