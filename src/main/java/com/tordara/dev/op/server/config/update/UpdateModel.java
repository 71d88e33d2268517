/*
 * Holds the five values of the update section: whether it is on, the announced version as a code
 * and as a name, and the title and message to show.
 */
package com.tordara.dev.op.server.config.update;

/**
 * The config's update section, as SplashActivity reads it.
 */
public class UpdateModel {
    public boolean enabled;
    public long versionCode;
    public String versionName;
    public String title;
    public String message;

    public UpdateModel(boolean enabled, long versionCode, String versionName, String title, String message) {
        this.enabled = enabled;
        this.versionCode = versionCode;
        this.versionName = versionName;
        this.title = title;
        this.message = message;
    }
}
