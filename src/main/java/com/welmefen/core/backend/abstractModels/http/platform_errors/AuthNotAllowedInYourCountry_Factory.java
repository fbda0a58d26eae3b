/*
 * Dagger factory for AuthNotAllowedInYourCountry. Every get call returns a fresh object from its
 * no-argument constructor, and getInstance delegates to InstanceHolder, whose static field keeps
 * the single shared factory created when the holder class initialises.
 */
package com.welmefen.core.backend.abstractModels.http.platform_errors;

import dagger.internal.Factory;

public final class AuthNotAllowedInYourCountry_Factory implements Factory<AuthNotAllowedInYourCountry> {
    public static AuthNotAllowedInYourCountry_Factory getInstance() {
        return InstanceHolder.getInstance();
    }

    @Override
    public final AuthNotAllowedInYourCountry get() {
        return new AuthNotAllowedInYourCountry();
    }

    public static final class InstanceHolder {
        private static final AuthNotAllowedInYourCountry_Factory INSTANCE = new AuthNotAllowedInYourCountry_Factory();

        public static AuthNotAllowedInYourCountry_Factory getInstance() {
            return INSTANCE;
        }
    }
}
