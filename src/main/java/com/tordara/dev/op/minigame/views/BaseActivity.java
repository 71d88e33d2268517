package com.tordara.dev.op.minigame.views;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Common base of the mini game's screens.
 */
public class BaseActivity extends AppCompatActivity {
}
