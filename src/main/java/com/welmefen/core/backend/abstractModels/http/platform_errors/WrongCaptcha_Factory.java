/*
 * Dagger factory for WrongCaptcha. get returns a newly built instance each call, and getInstance
 * always returns the single factory held in InstanceHolder's static final field, which is set when
 * that nested class initialises.
 */
package com.welmefen.core.backend.abstractModels.http.platform_errors;

import dagger.internal.Factory;

public final class WrongCaptcha_Factory implements Factory<WrongCaptcha> {
    public static WrongCaptcha_Factory getInstance() {
        return InstanceHolder.getInstance();
    }

    @Override
    public final WrongCaptcha get() {
        return new WrongCaptcha();
    }

    public static final class InstanceHolder {
        private static final WrongCaptcha_Factory INSTANCE = new WrongCaptcha_Factory();

        public static WrongCaptcha_Factory getInstance() {
            return INSTANCE;
        }
    }
}
