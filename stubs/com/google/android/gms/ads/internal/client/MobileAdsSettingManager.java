// Stand-in for an internal type of the Google Mobile Ads SDK that MobileAdsSettingManagerStub names, because the
// SDK keeps it under an obfuscated name and it is not served under this one. Only what that file uses.
package com.google.android.gms.ads.internal.client;

import android.content.Context;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import vendor.mobile.platform.services.common.VersionInfo;
import vendor.mobile.platform.services.sdk.runtime.RuntimeServices;
import vendor.mobile.platform.services.sdk.runtime.util.VolumeSettings;

/** The settings manager behind the binder stub: initialization state, volume, mute and configuration. */
public class MobileAdsSettingManager extends MobileAdsSettingManagerStub {
    final Context context;
    final VersionInfo versionInfo;
    boolean initialized;
    final InitializationManager initializationManager;
    final AppSettingsSync appSettingsSync;
    final ConfigSync configSync;
    final AdapterRegistry adapterRegistry = new AdapterRegistry();
    private ConfigurationParcel configuration;

    public MobileAdsSettingManager(Context context, VersionInfo versionInfo) {
        this.context = context;
        this.versionInfo = versionInfo;
        Executor executor = Executors.newSingleThreadExecutor();
        this.initializationManager = new InitializationManager(executor);
        this.appSettingsSync = new AppSettingsSync(executor);
        this.configSync = new ConfigSync(executor);
    }

    public synchronized void setMuted(boolean muted) {
        VolumeSettings volumeSettings = RuntimeServices.instance.volumeSettings;
        synchronized (volumeSettings) {
            volumeSettings.muted = muted;
        }
    }

    public synchronized boolean isMuted() {
        VolumeSettings volumeSettings = RuntimeServices.instance.volumeSettings;
        synchronized (volumeSettings) {
            return volumeSettings.muted;
        }
    }

    public synchronized float getVolume() {
        VolumeSettings volumeSettings = RuntimeServices.instance.volumeSettings;
        synchronized (volumeSettings) {
            return volumeSettings.volume;
        }
    }

    public synchronized void setConfiguration(ConfigurationParcel configuration) {
        this.configuration = configuration;
    }
}
