/*
 * Handed to AdsManager.init or addAdModel; the name is the key for AdsManager's platform map and
 * waterfall list.
 */
package com.dalmevan.ad.waterfall.model;

/**
 * One ad network's ids. The name picks the platform that serves it, e.g. "admob".
 */
public class AdModel {

    /**
     * Matched case-sensitively; of two models with one name, only the later one's platform stays
     * registered.
     */
    public String name;
    public String appId;
    public String bannerId;
    public String popupId;
    public String rewardId;
    /**
     * The config's popup_time: the least milliseconds from a platform's last shown popup to its
     * next; 0 unless the config sets it.
     */
    public int popupInterval;

    /**
     * popupInterval keeps its default of 0.
     */
    public AdModel(String name, String appId, String bannerId, String popupId, String rewardId) {
        this.name = name;
        this.appId = appId;
        this.bannerId = bannerId;
        this.popupId = popupId;
        this.rewardId = rewardId;
    }

    public AdModel(String name, String appId, String bannerId, String popupId, String rewardId, int popupInterval) {
        this(name, appId, bannerId, popupId, rewardId);
        this.popupInterval = popupInterval;
    }
}
