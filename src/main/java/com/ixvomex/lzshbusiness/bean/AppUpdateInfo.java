/*
 * Carries an app name and two version strings as plain settable properties. Because the versions
 * are kept as text, any comparison of lowestVersion against nowVersion is left to the caller.
 */
package com.ixvomex.lzshbusiness.bean;

public class AppUpdateInfo {

    private String appName;
    private String lowestVersion;
    private String nowVersion;

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getLowestVersion() {
        return lowestVersion;
    }

    public void setLowestVersion(String lowestVersion) {
        this.lowestVersion = lowestVersion;
    }

    public String getNowVersion() {
        return nowVersion;
    }

    public void setNowVersion(String nowVersion) {
        this.nowVersion = nowVersion;
    }
}
