/*
 * Checks that joining VKParameters as a query percent-encodes each value, while the plain join
 * leaves values raw. Both keep insertion order and leave out the null offset.
 */
package com.vk.sdk.util;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.vk.sdk.api.VKParameters;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VKStringJoinerTest {

    @Test
    public void queryEncodesValuesInParameterOrderAndThePlainFormDoesNot() {
        VKParameters params = VKParameters.from("q", "Mira & the Foxes", "offset", null, "count", 300);
        // Spaces become %20 and the ampersand %26, so the value cannot be mistaken for a
        // separator.
        assertEquals("q=Mira%20%26%20the%20Foxes&count=300", VKStringJoiner.joinUriParams(params));
        assertEquals("q=Mira & the Foxes&count=300", VKStringJoiner.joinParams(params));
    }
}
