/*
 * Supplies Glide with a test module that sends disk-cache and source work through one direct
 * executor and excludes no other modules.
 */
package com.bumptech.glide;

import android.content.Context;

import com.bumptech.glide.load.engine.executor.DirectGlideExecutor;
import com.bumptech.glide.load.engine.executor.GlideExecutor;

import java.util.Collections;
import java.util.Set;

/**
 * For tests: the app module Glide looks up by this name. Every test's loads run on the calling
 * thread, so none is left running on Glide's own threads when a test ends.
 */
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
    /**
     * Glide builds it with a Context, which this module doesn't use.
     */
    GeneratedAppGlideModuleImpl(Context context) {
    }

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        GlideExecutor direct = DirectGlideExecutor.create();
        // Both executors are the same direct one, so a load finishes before the call that started
        // it returns.
        builder.setDiskCacheExecutor(direct).setSourceExecutor(direct);
    }

    @Override
    Set<Class<?>> getExcludedModuleClasses() {
        return Collections.emptySet();
    }
}
