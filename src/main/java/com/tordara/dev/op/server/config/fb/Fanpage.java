/*
 * Holds a link and an on/off flag, both set once through the constructor.
 */
package com.tordara.dev.op.server.config.fb;

public class Fanpage {
    public String link;
    public boolean enabled;

    public Fanpage(String link, String target, boolean enabled) {
        this.link = link;
        this.enabled = enabled;
    }
}
