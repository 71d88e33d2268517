/*
 * Plain holder for one native ad's title, text, image URLs and action URL.
 */
package com.tordara.dev.op.server.config.moreapp;

public class AppNativeAds {
    public String title;
    public String text;
    public String iconUrl;
    public String mainImageUrl;
    public String actionUrl;
}
