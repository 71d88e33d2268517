/*
 * Holds the four values of the redirect section: whether it is on, the title and message to show,
 * and the url.
 */
package com.tordara.dev.op.server.config.redirect;

/**
 * The config's redirect section, as SplashActivity reads it.
 */
public class RedirectModel {
    public boolean enabled;
    public String title;
    public String message;
    public String url;

    public RedirectModel(boolean enabled, String title, String message, String url) {
        this.enabled = enabled;
        this.title = title;
        this.message = message;
        this.url = url;
    }
}
