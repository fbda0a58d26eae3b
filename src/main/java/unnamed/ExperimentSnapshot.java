/*
 * An immutable value type, generated by AutoValue, that groups device details, session state and
 * proxy settings into one snapshot. Each nested class is also an AutoValue type, so its abstract
 * getters become fields of a generated implementation that has equals, hashCode and toString over
 * those fields.
 */
package unnamed;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class ExperimentSnapshot {
    public abstract DeviceInfo getDeviceInfo();

    public abstract SessionState getSessionState();

    public abstract ProxyConfig getProxyConfig();

    @AutoValue
    public static abstract class DeviceInfo {
        public abstract String getAppVersion();

        public abstract int getCode();

        public abstract DeviceSettings getSettings();

        public abstract String getDeviceId();

        public abstract String getLocale();

        public abstract String getName();
    }

    @AutoValue
    public abstract static class SessionState {
        public abstract int getVersionCode();

        public abstract int getPriority();

        public abstract long getExpiryMillis();

        public abstract boolean isEnabled();

        public abstract String getRegion();

        public abstract String getUserId();

        public abstract String getToken();

        public abstract int getRetryCount();

        public abstract long getTimestamp();
    }

    @AutoValue
    public abstract static class ProxyConfig {
        public abstract boolean isSecure();

        public abstract String getHost();

        public abstract String getPath();
    }

}
