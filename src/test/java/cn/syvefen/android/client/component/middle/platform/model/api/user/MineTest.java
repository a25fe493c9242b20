/*
 * Checks that Mine's equals and hashCode treat two objects with the same userIdEcpt as one entry,
 * even when their signatures differ.
 */
package cn.syvefen.android.client.component.middle.platform.model.api.user;

import static org.junit.Assert.assertEquals;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

/** Two records of one account are one account wherever they are kept. */
public class MineTest {

    @Test
    public void twoRecordsOfOneAccountAreOneEntryInASet() {
        Mine saved = new Mine();
        saved.userIdEcpt = "u-1";
        saved.signature = "old";
        Mine fresh = new Mine();
        fresh.userIdEcpt = "u-1";
        fresh.signature = "new";

        // If equality also compared signature ("old" against "new"), the set would hold 2 and the
        // assertion below would fail.
        Set<Mine> accounts = new HashSet<>();
        accounts.add(saved);
        accounts.add(fresh);

        assertEquals(1, accounts.size());
    }
}
