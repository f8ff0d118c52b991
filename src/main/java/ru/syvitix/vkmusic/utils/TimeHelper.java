/*
 * Formats a second count as mm:ss and drops whole hours: 3725 becomes 02:05.
 */
package ru.syvitix.vkmusic.utils;

public class TimeHelper {
    public static String formatTime(int seconds){
        int min = (seconds/60)%60;
        int sec = seconds%60;
        return String.format("%02d:%02d", min, sec);
    }
}
