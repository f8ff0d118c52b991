package com.vk.sdk.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import com.vk.sdk.api.VKParameters;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Utility class to perform common operations
 */
public class VKUtil {
    /**
     * Parses query string
     *
     * @param url to parse in format "param1=value1&param2=value2"
     * @return map of parsed parameters
     */
    public static Map explodeQueryString(final String url) {
        // Assumes a well-formed query. A pair without "=" has a one-element split result and
        // throws ArrayIndexOutOfBoundsException; "a=b=c" keeps only "b". Values are not
        // URI-decoded, and a repeated key keeps its last value.
        final String[] params = url.split("&");
        final Map<String, String> map = new HashMap<String, String>(params.length);
        for (String param : params) {
            final String[] keyValue = param.split("=");
            map.put(keyValue[0], keyValue[1]);
        }
        return map;
    }

    /**
     * Return a hash from payload
     *
     * @param s payload to hash
     * @return md5 of payload
     */
    public static String md5(final String s) {
        final String MD5 = "MD5";
        String digestStr = "";
        try {
            MessageDigest digest = MessageDigest.getInstance(MD5);
            // getBytes() uses the platform default charset, so non-ASCII input can hash
            // differently on devices with different defaults.
            digest.update(s.getBytes());
            byte[] digestStrBytes = digest.digest();
            StringBuilder hexString = new StringBuilder();
            for (byte aByte : digestStrBytes) {
                // Masking with 0xFF stops sign extension of negative bytes; the loop pads to two
                // digits, e.g. byte 0x0A gives "0a", so the result is always 32 hex characters.
                String hex = Integer.toHexString(0xFF & aByte);
                while (hex.length() < 2) {
                    hex = "0" + hex;
                }
                hexString.append(hex);
            }
            digestStr = hexString.toString();
        } catch (NoSuchAlgorithmException ignored) {
        }

        // Returns "" when the MD5 algorithm is unavailable.
        return digestStr;
    }

    /**
     * Builds an ordered map from alternating keys and values; pairs with a null
     * or non-string key, or a null value, are skipped
     */
    public static Map mapFrom(final Object... params) {
        final Map p = new LinkedHashMap(params.length / 2);
        // With an odd count the trailing key has no value and is dropped, e.g. ("a", 1, "b") gives
        // {a=1}.
        for (int i = 0; i + 1 < params.length; i += 2) {
            // Keys must be Strings; any other key type is skipped without an error.
            if (params[i] != null && params[i + 1] != null && params[i] instanceof String) {
                p.put(params[i], params[i + 1]);
            }
        }
        return p;
    }

    /**
     * Builds request parameters from alternating keys and values
     */
    public static VKParameters paramsFrom(final Object... params) {
        return new VKParameters(mapFrom(params));
    }

    /**
     * Checks whether a package with the given name is installed
     */
    public static boolean isAppInstalled(final Context context, final String packagesUri) {
        PackageManager pm = context.getPackageManager();
        boolean appInstalled;
        try {
            assert pm != null;
            // Only the thrown NameNotFoundException signals absence; the returned PackageInfo is
            // not needed.
            pm.getPackageInfo(packagesUri, PackageManager.GET_ACTIVITIES);
            appInstalled = true;
        } catch(PackageManager.NameNotFoundException e) {
            appInstalled = false;
        }
        return appInstalled;
    }

    /**
     * Checks whether any activity can handle the given intent action
     */
    public static boolean isIntentAvailable(final Context context, final String action) {
        final PackageManager packageManager = context.getPackageManager();
        final Intent intent = new Intent(action);
        assert packageManager != null;
        List<ResolveInfo> resolveInfo =
                packageManager.queryIntentActivities(intent,
                        PackageManager.MATCH_DEFAULT_ONLY);
        // MATCH_DEFAULT_ONLY limits matches to activities that accept the default category, which
        // is what a plain startActivity would resolve.
        return resolveInfo.size() > 0;
    }

    /**
     * Returns the application label, or null if it cannot be read
     */
    public static  String getApplicationName(Context context) {
        String name = null;
        try {
            Context appContext = context.getApplicationContext();
            assert appContext != null;
            PackageManager pm = appContext.getPackageManager();
            assert pm != null;
            final ApplicationInfo info = pm.getApplicationInfo(context.getPackageName(), 0);
            // Returns "(unknown)" if no ApplicationInfo is returned; any exception, including a
            // failed assert, leaves the result null.
            name = (String) (info != null ? pm.getApplicationLabel(info) : "(unknown)");
        } catch (Exception ignored) {
        }
        return name;
    }

    /**
     * Extracts the host part of a url, without scheme, port and path
     */
    public static String getHost(final String url) {
        if (url == null || url.length() == 0) {
            return "";
        }

        // Skips past "//" so the scheme is excluded; with no scheme the host starts at index 0.
        int doubleslash = url.indexOf("//");
        if (doubleslash == -1) {
            doubleslash = 0;
        } else {
            doubleslash += 2;
        }

        int end = url.indexOf('/', doubleslash);
        end = end >= 0 ? end : url.length();

        int port = url.indexOf(':', doubleslash);
        end = (port > 0 && port < end) ? port : end;

        return url.substring(doubleslash, end);
    }

}
