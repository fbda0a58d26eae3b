/*
 * Dagger factory for SocialUserNotExist. Each get call builds a new no-argument instance, while
 * getInstance returns the one shared factory stored in InstanceHolder, created when the holder
 * class is first initialised.
 */
package com.welmefen.core.backend.abstractModels.http.platform_errors;

import dagger.internal.Factory;

public final class SocialUserNotExist_Factory implements Factory<SocialUserNotExist> {
    public static SocialUserNotExist_Factory getInstance() {
        return InstanceHolder.getInstance();
    }

    @Override
    public final SocialUserNotExist get() {
        return new SocialUserNotExist();
    }

    public static final class InstanceHolder {
        private static final SocialUserNotExist_Factory INSTANCE = new SocialUserNotExist_Factory();

        public static SocialUserNotExist_Factory getInstance() {
            return INSTANCE;
        }
    }
}
