/*
 * Checks the ObjectMapper built with the API's modules against share lists and dates. A JSON array
 * of shares is split into public and private lists by each element's type field. Date values are
 * read and written as whole UNIX seconds.
 */
package de.elnonix.mailapi.jackson;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.datatype.guava.GuavaModule;

import de.elnonix.mailapi.entities.ShareStatus;
import de.elnonix.mailapi.entities.Shares;

import java.util.Date;

import org.junit.Test;

/** The JSON rules of the cloud API: dates travel as UNIX seconds, a share list splits by its "type". */
public class MailApiJsonTest {

    private final ObjectMapper mapper = new ObjectMapper()
            .registerModule(new UnixTimeModule())
            .registerModule(new SharesModule())
            .registerModule(new GuavaModule());

    @Test
    public void sharesSplitByTypeWithDatesInSeconds() throws Exception {
        // Three elements: type PUBLIC in upper case, private in lower case, and a null type, which
        // belongs in neither list.
        String json = "[{\"type\":\"PUBLIC\",\"id\":1,\"cid\":7,\"file_id\":10,\"name\":\"a.txt\",\"created\":1500000000,"
                + "\"modified\":1500000100,\"url\":\"https://x/1\"},"
                + "{\"type\":\"private\",\"id\":2,\"cid\":7,\"file_id\":11,\"name\":\"b\",\"created\":1,\"modified\":2,"
                + "\"url\":\"u\",\"is_mine\":true,\"status\":-1,\"share_with_cid\":8,\"display_name\":\"B\",\"display_email\":\"b@x\"},"
                + "{\"type\":null,\"id\":3}]";

        Shares shares = mapper.readValue(json, Shares.class);

        // One share per list, so the null-type element is dropped rather than failing the read.
        assertEquals(1, shares.publicShares.size());
        assertEquals(1, shares.privateShares.size());
        // 1500000000 seconds are read as 1500000000000 milliseconds.
        assertEquals(1500000000000L, shares.publicShares.get(0).created.getTime());
        // The element has no valid-to key, and the field reads as absent.
        assertFalse(shares.publicShares.get(0).shareValidTo.isPresent());
        // Status -1 maps to REJECTED.
        assertEquals(ShareStatus.REJECTED, shares.privateShares.get(0).status);
        // The JSON key file_id lands in the field fileId.
        assertEquals(11, shares.privateShares.get(0).fileId);
    }

    @Test
    public void datesAreWrittenAsSecondsAndNonArraysGiveNoShares() throws Exception {
        // The extra 999 milliseconds are cut off when writing: 1500000000999 ms becomes 1500000000
        // s, not rounded up.
        assertEquals("1500000000", mapper.writeValueAsString(new Date(1500000000999L)));
        Shares none = mapper.readValue("{}", Shares.class);
        // An object given instead of an array yields two empty lists, not an error.
        assertEquals(0, none.publicShares.size() + none.privateShares.size());
    }
}
