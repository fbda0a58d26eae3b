/*
 * Dagger factory for RestrictedCountry. get returns a newly constructed instance every time, and
 * getInstance always yields the single factory kept by InstanceHolder, created during that nested
 * class's initialisation.
 */
package com.welmefen.core.backend.abstractModels.http.platform_errors;

import dagger.internal.Factory;

public final class RestrictedCountry_Factory implements Factory<RestrictedCountry> {
    public static RestrictedCountry_Factory getInstance() {
        return InstanceHolder.getInstance();
    }

    @Override
    public final RestrictedCountry get() {
        return new RestrictedCountry();
    }

    public static final class InstanceHolder {
        private static final RestrictedCountry_Factory INSTANCE = new RestrictedCountry_Factory();

        public static RestrictedCountry_Factory getInstance() {
            return INSTANCE;
        }
    }
}
