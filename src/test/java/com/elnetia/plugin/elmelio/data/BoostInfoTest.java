/*
 * Checks BoostInfo's two time windows and how it turns its raw details array into
 * LiveBoostMatchItem objects through Gson. Each test builds a BoostInfo by setting its public
 * fields directly, so no server and no parsing of a whole boost is involved.
 */
package com.elnetia.plugin.elmelio.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.elnetia.plugin.elmelio.live.data.LiveBoostMatchItem;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;

import org.junit.Test;

import java.util.List;

/** The odds-boost periods: claim and use windows, and the details list the server sends. */
public class BoostInfoTest {

    @Test
    public void windowsAreHalfOpen() {
        // Every bound is either a minute or more away from now or one millisecond in the past. The
        // clock drifting slightly between this line and the checks inside BoostInfo therefore
        // cannot change a result.
        long now = System.currentTimeMillis();
        BoostInfo info = new BoostInfo();
        info.receivingStartTime = now - 60_000;
        info.receivingEndTime = now + 60_000;
        info.usableTime = now + 60_000;
        info.expireTime = now + 120_000;
        assertTrue(info.isInQualificationClaimPeriod());
        assertFalse(info.isInUsablePeriod());

        // Moving the claim end and the usable start one millisecond into the past closes the claim
        // window and opens the usable one, while expireTime is still a minute ahead.
        info.receivingEndTime = now - 1;
        info.usableTime = now - 1;
        assertFalse(info.isInQualificationClaimPeriod());
        assertTrue(info.isInUsablePeriod());

        info.expireTime = now - 1;
        assertFalse(info.isInUsablePeriod());
    }

    @Test
    public void detailsKeepOrderAndStopAtFirstBadItem() {
        Gson gson = new Gson();
        // The array holds two objects, a bare string, then a third object. Only the first two come
        // back, so the conversion ends at the string and drops the object after it instead of
        // skipping to it.
        JsonArray details = JsonParser.parseString(
                "[{\"eventId\":\"sr:match:1\",\"marketId\":\"1\",\"productId\":3},"
                        + "{\"eventId\":\"sr:match:2\",\"specifier\":\"total=2.5\"},"
                        + "\"broken\",{\"eventId\":\"sr:match:3\"}]").getAsJsonArray();
        BoostInfo info = new BoostInfo();
        info.details = details;

        List<LiveBoostMatchItem> items = info.getDetails(gson);

        assertEquals(2, items.size());
        assertEquals("sr:match:1", items.get(0).getEventId());
        assertEquals(3, items.get(0).getProductId());
        assertEquals("total=2.5", items.get(1).getSpecifier());
        // A null details array gives an empty list, not null.
        assertTrue(BoostInfo.convertToBoostMatchItems(gson, null).isEmpty());
    }
}
