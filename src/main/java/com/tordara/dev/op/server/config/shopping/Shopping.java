/*
 * Holds a URL and an enabled flag, both assigned by the constructor.
 */
package com.tordara.dev.op.server.config.shopping;

public class Shopping {
    public String url;
    public boolean enabled;

    public Shopping(String url, String target, boolean enabled) {
        this.url = url;
        this.enabled = enabled;
    }
}
