/*
 * Dagger factory for RegistrationNotAllowedInYourCountry. get creates a new instance with the
 * no-argument constructor on each call, while getInstance delegates to InstanceHolder, whose
 * static final field holds the one shared factory, built when that holder class first initialises.
 */
package com.welmefen.core.backend.abstractModels.http.platform_errors;

import dagger.internal.Factory;

public final class RegistrationNotAllowedInYourCountry_Factory implements Factory<RegistrationNotAllowedInYourCountry> {
    public static RegistrationNotAllowedInYourCountry_Factory getInstance() {
        return InstanceHolder.getInstance();
    }

    @Override
    public final RegistrationNotAllowedInYourCountry get() {
        return new RegistrationNotAllowedInYourCountry();
    }

    public static final class InstanceHolder {
        private static final RegistrationNotAllowedInYourCountry_Factory INSTANCE = new RegistrationNotAllowedInYourCountry_Factory();

        public static RegistrationNotAllowedInYourCountry_Factory getInstance() {
            return INSTANCE;
        }
    }
}
