/*
 * Checks two rules of BTService: the connect timeout stops counting once the connection answers,
 * and a read-back that fails its sum check drops the link.
 */
package com.bravevel.eqchart;

import com.bravevel.eqchart.device.DspDevice;

import org.junit.Test;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class BTServiceRulesTest extends AppTestBase {
    @Test
    public void answeredConnectionOutlivesTheTimeout() {
        connect();
        // This runs well past the 5 s timeout, yet the last toast is still the reload one and the
        // link is still up.
        idle(5000);
        assertEquals(string(R.string.reloading_ok), toast());
        assertTrue(service().connected);
    }

    @Test
    public void checksumMismatchFailsTheReload() throws Exception {
        Field table = DspDevice.class.getDeclaredField("params");
        table.setAccessible(true);
        ((int[]) table.get(null))[1513] += 1;
        connect();
        assertEquals(string(R.string.dev_connect_fail), toast());
        assertFalse(service().connected);
        assertFalse(service().ready);
    }
}
