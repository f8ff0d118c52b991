package ru.syvitix.vkmusic.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class TimeHelperTest {

    @Test
    public void formatsMinutesAndSecondsAndDropsHours() {
        assertEquals("00:00", TimeHelper.formatTime(0));
        assertEquals("01:05", TimeHelper.formatTime(65));
        assertEquals("59:59", TimeHelper.formatTime(3599));
        assertEquals("02:05", TimeHelper.formatTime(3725));
    }
}
