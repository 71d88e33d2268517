/*
 * Lives in Glide's executor package so that create can call that package's constructor.
 */
package com.bumptech.glide.load.engine.executor;

import com.google.common.util.concurrent.MoreExecutors;

/** For tests: a GlideExecutor that loads on the calling thread, for GeneratedAppGlideModuleImpl. */
public final class DirectGlideExecutor {
    public static GlideExecutor create() {
        // GlideExecutor's constructor from an ExecutorService is package-private
        return new GlideExecutor(MoreExecutors.newDirectExecutorService());
    }
}
