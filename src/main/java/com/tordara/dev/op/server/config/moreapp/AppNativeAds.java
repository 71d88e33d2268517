package com.tordara.dev.op.server.config.moreapp;

public class AppNativeAds {
    public String adId;
    public String title;
    public String description;
    public String imageUrl;
    public String callToAction;
}
