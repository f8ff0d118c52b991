/*
 * Pins down several VK SDK helpers: how VKParameters.from pairs its arguments, how query strings
 * are split, how md5 is formatted and how a host is taken from a url.
 */
package com.vk.sdk.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.vk.sdk.api.VKParameters;

import org.junit.Test;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

public class VKUtilTest {

    @Test
    public void fromPairsKeysWithValuesInOrderSkippingNullValuesNonStringKeysAndAnOddKey() {
        // The arguments pair as (q, Vera), (offset, null), (7, x), (count, 300) and a lone sort.
        // Only q and count survive, and count keeps its Integer value.
        VKParameters params = VKParameters.from("q", "Vera", "offset", null, 7, "x", "count", 300, "sort");
        assertEquals(Arrays.asList("q", "count"), Arrays.asList(params.keySet().toArray()));
        assertEquals(300, params.get("count"));
    }

    @Test
    public void queryParsingKeepsRawValuesAndRejectsAPairWithoutValue() {
        Map<String, String> expected = new LinkedHashMap<>();
        expected.put("access_token", "a%20b");
        expected.put("user_id", "1000001");
        // The value after = is kept undecoded, as "a%20b" shows.
        assertEquals(expected, VKUtil.explodeQueryString("access_token=a%20b&user_id=1000001"));
        // A trailing key with no = throws rather than mapping to an empty value.
        assertThrows(ArrayIndexOutOfBoundsException.class, () -> VKUtil.explodeQueryString("access_token=x&user_id"));
    }

    @Test
    public void md5IsLowerHexWithLeadingZerosKept() {
        assertEquals("d41d8cd98f00b204e9800998ecf8427e", VKUtil.md5(""));
        // This expected digest begins with zeros, so a hex conversion that strips leading zeros
        // would give a shorter string.
        assertEquals("0000000018e6137ac2caab16074784a6", VKUtil.md5("jk8ssl"));
    }

    @Test
    public void hostDropsSchemePortAndPath() {
        assertEquals("127.0.0.1", VKUtil.getHost("http://127.0.0.1:18080/parse/"));
        assertEquals("api.vk.com", VKUtil.getHost("https://api.vk.com/method/audio.get?count=1"));
        // Works without a scheme, and null gives an empty string rather than an exception.
        assertEquals("vk.com", VKUtil.getHost("vk.com/audios"));
        assertEquals("", VKUtil.getHost(null));
    }
}
