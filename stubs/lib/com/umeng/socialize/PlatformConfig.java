/* Stand-in for Umeng social's platform keys (no registry serves Umeng social); no platform is reached here. */
package com.umeng.socialize;

public class PlatformConfig {
    public static void setWeixin(String id, String secret) {
    }

    public static void setQQZone(String id, String key) {
    }

    public static void setSinaWeibo(String key, String secret) {
    }
}
