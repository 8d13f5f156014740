// Stand-in for the analytics service's MobclickAgent (not served): page events go nowhere.
package com.umeng.analytics;

public final class MobclickAgent {

    private MobclickAgent() {
    }

    public static void onPageStart(String page) {
    }

    public static void onPageEnd(String page) {
    }
}
