package com.welmefen.core.backend.abstractModels.http.platform_errors;

import unnamed.jw2;

/**
 * There is one shared factory from InstanceHolder, but each get() call builds a separate
 * RestrictedCountry, so results are never shared.
 */
public final class RestrictedCountry_Factory implements jw2 {
    public static RestrictedCountry_Factory getInstance() {
        return InstanceHolder.getInstance();
    }

    @Override
    public final Object get() {
        return new RestrictedCountry();
    }

    public static final class InstanceHolder {
        private static final RestrictedCountry_Factory INSTANCE = new RestrictedCountry_Factory();

        public static RestrictedCountry_Factory getInstance() {
            return INSTANCE;
        }
    }
}
