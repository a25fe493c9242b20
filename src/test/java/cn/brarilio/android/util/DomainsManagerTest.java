/*
 * Checks that DomainsManager.getDomainMap gives each numbered environment the same keys but its
 * own hosts, that numbers outside 0 to 3 throw, and that validateDomain accepts the service's own
 * host but refuses null and a host that only contains the service domain.
 */
package cn.brarilio.android.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.Map;

import org.junit.Test;

public class DomainsManagerTest {

    @Test
    public void eachEnvironmentPicksItsOwnHostForEveryKey() {
        Map<String, String> release = DomainsManager.getDomainMap(0);
        Map<String, String> pre = DomainsManager.getDomainMap(1);
        // Comparing whole key sets, not sizes, catches a key that exists in one environment only.
        assertEquals(release.keySet(), pre.keySet());
        assertEquals("https://api-a.service.example", release.get("api-a"));
        assertEquals("http://pre-api.app.example", pre.get("api-a"));
        assertEquals("http://pre-user.app.example", pre.get("api-user"));
        // Environment 3 is checked only for api-user; its host is https, while environment 1 uses
        // plain http.
        assertEquals("https://star-user-openapi.corp-global.example", DomainsManager.getDomainMap(3).get("api-user"));
    }

    @Test
    public void environmentsOutsideZeroToThreeAreRefused() {
        assertThrows(RuntimeException.class, () -> DomainsManager.getDomainMap(-1));
        assertThrows(RuntimeException.class, () -> DomainsManager.getDomainMap(4));
    }

    @Test
    public void onlyTheServiceDomainIsValid() {
        assertTrue(DomainsManager.validateDomain("https://api-a.service.example"));
        // This host contains service.example but ends in another domain, so a plain substring
        // match would wrongly pass it.
        assertFalse(DomainsManager.validateDomain("https://service.example.other"));
        assertFalse(DomainsManager.validateDomain(null));
    }
}
