package com.welmefen.core.backend.abstractModels.http.platform_errors;

import unnamed.jw2;

/**
 * There is one shared factory from InstanceHolder, but each get() call builds a separate
 * IncorrectPassword, so results are never shared.
 */
public final class IncorrectPassword_Factory implements jw2 {
    public static IncorrectPassword_Factory getInstance() {
        return InstanceHolder.getInstance();
    }

    @Override
    public final Object get() {
        return new IncorrectPassword();
    }

    public static final class InstanceHolder {
        private static final IncorrectPassword_Factory INSTANCE = new IncorrectPassword_Factory();

        public static IncorrectPassword_Factory getInstance() {
            return INSTANCE;
        }
    }
}
