/*
 * Value holder pairing a URL with an enabled flag, both assigned by the constructor.
 */
package com.tordara.dev.op.server.config.youtube;

public class Youtube {
    public String url;
    public boolean enabled;

    public Youtube(String url, String target, boolean enabled) {
        this.url = url;
        this.enabled = enabled;
    }
}
