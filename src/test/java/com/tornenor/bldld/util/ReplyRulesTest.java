/*
 * Pins how replies and headers parse when parts are missing or odd: a reply without data, a
 * non-JSON page, nested data, headers without a session, and a null session.
 */
package com.tornenor.bldld.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.message.BasicHeader;

import com.tornenor.bldld.model.ApiResponse;

import org.junit.Test;

public class ReplyRulesTest {

    @Test
    public void repliesWithoutDataOrJsonAndHeadersWithoutSession() {
        ApiResponse refused = ApiResponse.parse("{\"code\":0,\"message\":\"no sid\"}");
        assertEquals(0, refused.getCode());
        assertEquals("no sid", refused.getMessage());
        // A reply with no data key gives null data, not an empty string.
        assertNull(refused.getData());

        ApiResponse page = ApiResponse.parse("<html>busy</html>");
        assertEquals(0, page.getCode());
        // Text that is not JSON keeps code 0 and comes back unchanged as the message.
        assertEquals("<html>busy</html>", page.getMessage());

        // A data object comes back as its own JSON text.
        assertEquals("{\"a\":1}", ApiResponse.parse("{\"code\":1,\"data\":{\"a\":1}}").getData());

        // Only a header named session is read, so other headers give null.
        assertNull(UserInfoParser.readSession(new Header[]{new BasicHeader("Content-Type", "text/plain")}));
        assertNull(UserInfoParser.parseUser(null));
    }
}
