/*
 * Supplies the app's Glide configuration. Options and component registrations pass straight to one
 * NoCacheGlideModule instance. Manifest modules are not parsed, and no modules are excluded.
 */
package com.bumptech.glide;

import android.content.Context;

import com.bumptech.glide.manager.RequestManagerRetriever;

import java.util.Collections;
import java.util.Set;

import dravalio.draw.project.utils.glide.GlideRequestManager;
import dravalio.draw.project.utils.glide.NoCacheGlideModule;

/**
 * Glide looks this class up by name to find the app's module. It forwards to NoCacheGlideModule
 * and makes every request manager a GlideRequestManager.
 */
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {

    private final NoCacheGlideModule appGlideModule = new NoCacheGlideModule();

    /**
     * The context parameter matches the constructor Glide calls, and nothing is kept from it.
     */
    GeneratedAppGlideModuleImpl(Context context) {
    }

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        appGlideModule.applyOptions(context, builder);
    }

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        appGlideModule.registerComponents(context, glide, registry);
    }

    @Override
    public boolean isManifestParsingEnabled() {
        // False means Glide uses only what this module registers and ignores modules declared in
        // the manifest.
        return false;
    }

    @Override
    Set<Class<?>> getExcludedModuleClasses() {
        // An empty set means no annotated library module is skipped.
        return Collections.emptySet();
    }

    @Override
    RequestManagerRetriever.RequestManagerFactory getRequestManagerFactory() {
        // The constructor reference makes each manager Glide creates a GlideRequestManager, which
        // GlideHelper's casts rely on.
        return GlideRequestManager::new;
    }
}
