/*
 * Checks that Transporter hands back the same object that was put in, when it is asked for by an
 * interface type.
 */
package cn.syvefen.android.client.component.middle.platform.utils;

import static org.junit.Assert.assertSame;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/**
 * Plain JUnit, no Robolectric.
 */
public class TransporterTest {
    @Test
    public void cargoIsHandedOverWhenRequestedByItsInterface() {
        ArrayList<String> cargo = new ArrayList<>();
        Transporter.putCargo("list_cargo", cargo);
        // The cargo is an ArrayList, but it is requested as List.class, and it must come back as
        // the same instance.
        assertSame(cargo, Transporter.getCargo("list_cargo", List.class));
    }
}
