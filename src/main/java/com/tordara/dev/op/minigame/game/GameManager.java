/*
 * Keeps game progress behind one lazily created shared instance. Getters read SharedPreferences on
 * each call rather than caching, and setters write and commit one key at a time. resetProgress
 * restores a new game's values, and the time it stores depends on the level it has just reset.
 */
package com.tordara.dev.op.minigame.game;

import com.tordara.dev.op.util.SharedPreferenceUtil;

/**
 * Reads and writes game progress in SharedPreferences through SharedPreferenceUtil; missing keys
 * read as 0, and a missing sound choice as on.
 */
public class GameManager {
    public static GameManager instance;

    /**
     * Creates the instance on first use; later calls return the same object.
     */
    public static GameManager getInstance() {
        if (instance == null) {
            instance = new GameManager();
        }
        return instance;
    }

    public int getLevel() {
        return SharedPreferenceUtil.getInstance().preferences.getInt("level", 0);
    }

    public int getScore() {
        return SharedPreferenceUtil.getInstance().preferences.getInt("score", 0);
    }

    public int getLives() { return SharedPreferenceUtil.getInstance().preferences.getInt("lives", 0);}

    public int getSuggestions(){ return SharedPreferenceUtil.getInstance().preferences.getInt("suggestions", 0);}

    public int getSwap() { return SharedPreferenceUtil.getInstance().preferences.getInt("swap", 0);}

    public boolean isSoundOn() { return SharedPreferenceUtil.getInstance().preferences.getBoolean("sound", true);}

    public void setLives(int lives){
        SharedPreferenceUtil util = SharedPreferenceUtil.getInstance();
        util.editor.putInt("lives",lives);
        util.editor.commit();
    }

    public void setSuggestions(int suggestions){
        SharedPreferenceUtil util = SharedPreferenceUtil.getInstance();
        util.editor.putInt("suggestions",suggestions);
        util.editor.commit();
    }

    public void setSwap(int swap){
        SharedPreferenceUtil util = SharedPreferenceUtil.getInstance();
        util.editor.putInt("swap",swap);
        util.editor.commit();
    }

    public void setSoundOn(boolean soundOn){
        SharedPreferenceUtil util = SharedPreferenceUtil.getInstance();
        util.editor.putBoolean("sound",soundOn);
        util.editor.commit();
    }

    public void clearMatrix() {
        SharedPreferenceUtil util = SharedPreferenceUtil.getInstance();
        util.editor.putString("matrix", "");
        util.editor.commit();
    }

    /**
     * Order matters: level is written as 0 before resetRemainTime, so remain_time gets the level-0
     * limit of 380. Lives, suggestions and swaps each restart at 3, and clearMatrix empties the
     * saved board string.
     */
    public void resetProgress() {
        SharedPreferenceUtil util = SharedPreferenceUtil.getInstance();
        util.editor.putInt("level", 0);
        util.editor.commit();
        SharedPreferenceUtil scoreUtil = SharedPreferenceUtil.getInstance();
        scoreUtil.editor.putInt("score", 0);
        scoreUtil.editor.commit();
        setLives(3);
        setSuggestions(3);
        setSwap(3);
        resetRemainTime();
        clearMatrix();
    }

    /**
     * Steps down every four levels and stays at 240 from level 20; level 9, for example, falls in
     * the under-12 band and gets 330.
     */
    public int getTimeLimit() {
        int level = getLevel();
        if (level < 4) {
            return 380;
        } else if (level < 8) {
            return 360;
        } else if (level < 12) {
            return 330;
        } else if (level < 16) {
            return 300;
        } else if (level < 20) {
            return 270;
        } else {
            return 240;
        }
    }

    /**
     * Stores the limit for the level currently saved, so it must run after any level change it
     * should reflect.
     */
    public void resetRemainTime() {
        SharedPreferenceUtil util = SharedPreferenceUtil.getInstance();
        util.editor.putInt("remain_time", getInstance().getTimeLimit());
        util.editor.commit();
    }
}
