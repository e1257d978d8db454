/*
 * Plain JUnit tests of the ad state classes: AdParams copying, null filtering and key-only
 * equality, the shared EventCounter's per-name counts, and a new AdStateEvent's defaults.
 */
package com.flurry.ads.state;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.HashMap;
import java.util.Map;

public class AdStateTest {
    @Test
    public void copyKeepsParamsAndEnabledButNotTheLiveMap() {
        AdParams params = new AdParams();
        params.addParams(Map.of("space", "banner"));
        params.setEnabled(true);
        AdParams copy = params.copy();
        assertEquals(Map.of("space", "banner"), copy.getParams());
        assertTrue(copy.isEnabled());
        // The copy has its own map, so later puts on either side stay on that side.
        assertNotSame(params.getParams(), copy.getParams());
    }

    @Test
    public void addParamsSkipsNullKeysAndValues() {
        Map<String, String> given = new HashMap<>();
        given.put(null, "x");
        given.put("y", null);
        given.put("z", "1");
        AdParams params = new AdParams();
        params.addParams(given);
        // A null map is accepted and adds nothing.
        params.addParams(null);
        assertEquals(Map.of("z", "1"), params.getParams());
        // getParams hands out the live map, so this put skips the filter; copy still drops the
        // null value.
        params.getParams().put("live", null);
        assertFalse(params.copy().getParams().containsKey("live"));
    }

    @Test
    public void equalityIsByKeyOnly() {
        AdParams one = new AdParams();
        AdParams other = new AdParams();
        other.addParams(Map.of("a", "b"));
        assertNull(one.getKey());
        // Equal despite different maps, since only the key, null on both, is compared.
        assertEquals(one, other);
        assertEquals(one.hashCode(), other.hashCode());
        assertFalse(one.equals("not params"));
    }

    @Test
    public void eventCounterCountsPerName() {
        // One counter is shared by every getInstance caller, so the exact counts 2 and 1 hold only
        // if nothing else in the run counts these names.
        EventCounter counter = EventCounter.getInstance();
        assertSame(counter, EventCounter.getInstance());
        counter.increment("fetched");
        counter.increment("fetched");
        counter.increment("clicked");
        assertEquals(Integer.valueOf(2), counter.counts.get("fetched"));
        assertEquals(Integer.valueOf(1), counter.counts.get("clicked"));
    }

    @Test(expected = NullPointerException.class)
    public void eventCounterRejectsNullName() {
        // A null name throws NullPointerException instead of being counted.
        EventCounter.getInstance().increment(null);
    }

    @Test
    public void adStateEventStartsUnknownUnderItsName() {
        AdStateEvent event = new AdStateEvent();
        assertEquals("com.flurry.android.impl.ads.AdStateEvent", event.name);
        assertEquals(cq.kUnknown, event.state);
        assertNull(event.type);
    }
}
