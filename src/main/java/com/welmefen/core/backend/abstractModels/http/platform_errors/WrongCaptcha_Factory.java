package com.welmefen.core.backend.abstractModels.http.platform_errors;

import unnamed.jw2;

/**
 * There is one shared factory from InstanceHolder, but each get() call builds a separate
 * WrongCaptcha, so results are never shared.
 */
public final class WrongCaptcha_Factory implements jw2 {
    public static WrongCaptcha_Factory getInstance() {
        return InstanceHolder.getInstance();
    }

    @Override
    public final Object get() {
        return new WrongCaptcha();
    }

    public static final class InstanceHolder {
        private static final WrongCaptcha_Factory INSTANCE = new WrongCaptcha_Factory();

        public static WrongCaptcha_Factory getInstance() {
            return INSTANCE;
        }
    }
}
