/*
 * Decodes binder transactions for the IMobileAdsSettingManager interface and routes each numbered
 * code to the MobileAdsSettingManager that this stub is cast to. Each case reads its arguments
 * from the incoming parcel in a fixed order. It then acts on the manager or on shared singletons
 * such as RuntimeServices.instance and ClientRegistry.instance, and writes a no-exception marker
 * plus any result to the reply. Cases that read feature flags from ClientRegistry call
 * Flags.initialize with the manager's context first. Unhandled codes return false instead of
 * writing a reply.
 */
package com.google.android.gms.ads.internal.client;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.text.TextUtils;

import java.util.List;
import java.util.concurrent.Executor;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;

import vendor.mobile.platform.services.common.AdsLog;
import vendor.mobile.platform.services.sdk.runtime.RuntimeServices;
import vendor.mobile.platform.services.sdk.runtime.util.AppUtils;
import vendor.mobile.platform.services.sdk.runtime.util.DebugMenu;
import vendor.mobile.platform.services.sdk.runtime.util.SettingsStore;
import vendor.mobile.platform.services.sdk.runtime.util.SettingsStoreImpl;
import vendor.mobile.platform.services.sdk.runtime.util.VolumeSettings;

/**
 * Every handled case casts this to MobileAdsSettingManager, so a subclass of any other type would
 * throw ClassCastException on codes 1 through 15.
 */
public abstract class MobileAdsSettingManagerStub extends BaseBinder implements IInterface {
    public MobileAdsSettingManagerStub() {
        super("com.google.android.gms.ads.internal.client.IMobileAdsSettingManager");
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel parcel, Parcel reply, int flags) {
        // Only case 12 assigns this, and it stays null there when the caller sends a null binder.
        InitializationCallback callback = null;
        switch (code) {
            case 1: {
                MobileAdsSettingManager manager = (MobileAdsSettingManager) this;
                synchronized (manager) {
                    // A repeated initialize only logs a warning, and the reply still reports
                    // success.
                    if (manager.initialized) {
                        AdsLog.logWarning("Mobile ads is initialized already.");
                    } else {
                        Flags.initialize(manager.context);
                        RuntimeServices.instance.appState.initialize(manager.context, manager.versionInfo);
                        RuntimeServices.instance.contextRegistry.register(manager.context);
                        // The flag is set inside the manager lock before start() and the syncs, so
                        // a concurrent initialize blocks and then takes the warning branch.
                        manager.initialized = true;
                        manager.initializationManager.start();
                        if (ClientRegistry.instance.flagValues.get(Flags.APP_SETTINGS_SYNC).booleanValue()) {
                            AppSettingsSync appSettingsSync = manager.appSettingsSync;
                            SettingsStore store = RuntimeServices.instance.appState.getSettingsStore();
                            // The listener is added to the store before the sync is queued, and
                            // the cast assumes the store is a SettingsStoreImpl.
                            AppSettingsSyncListener listener = new AppSettingsSyncListener(appSettingsSync);
                            ((SettingsStoreImpl) store).listeners.add(listener);
                            // The sync itself runs later on the sync object's executor; the
                            // manager lock is held only while it is queued.
                            appSettingsSync.executor.execute(() -> appSettingsSync.sync());
                        }
                        if (ClientRegistry.instance.flagValues.get(Flags.CONFIG_SYNC).booleanValue()) {
                            ConfigSync configSync = manager.configSync;
                            SettingsStore store = RuntimeServices.instance.appState.getSettingsStore();
                            ConfigSyncListener listener = new ConfigSyncListener(configSync);
                            ((SettingsStoreImpl) store).listeners.add(listener);
                            configSync.executor.execute(() -> configSync.sync());
                        }
                    }
                }
                reply.writeNoException();
                break;
            }
            case 2: {
                // The float is read before any lock is taken; the manager is then locked, then the
                // VolumeSettings object, in that order.
                float volume = parcel.readFloat();
                synchronized ((MobileAdsSettingManager) this) {
                    VolumeSettings volumeSettings = RuntimeServices.instance.volumeSettings;
                    synchronized (volumeSettings) {
                        volumeSettings.volume = volume;
                    }
                }
                reply.writeNoException();
                break;
            }
            case 3: {
                String appId = parcel.readString();
                MobileAdsSettingManager manager = (MobileAdsSettingManager) this;
                synchronized (manager) {
                    Flags.initialize(manager.context);
                    // A null or empty app id skips the load, but Flags.initialize has already run.
                    if (!TextUtils.isEmpty(appId)) {
                        if (ClientRegistry.instance.flagValues.get(Flags.APP_ID_CONFIG_LOAD).booleanValue()) {
                            RuntimeServices.instance.configLoader.load(manager.context, manager.versionInfo, true, null, appId, null, null);
                        }
                    }
                }
                reply.writeNoException();
                break;
            }
            case 4: {
                // Booleans arrive as ints, so any nonzero value means muted.
                boolean muted = parcel.readInt() != 0;
                ((MobileAdsSettingManager) this).setMuted(muted);
                reply.writeNoException();
                break;
            }
            case 5: {
                // The argument order here is binder then string, the reverse of case 6.
                IObjectWrapper wrapper = IObjectWrapper.Stub.asInterface(parcel.readStrongBinder());
                String appId = parcel.readString();
                MobileAdsSettingManager manager = (MobileAdsSettingManager) this;
                // Both null checks only log, and the reply still reports success with no menu
                // shown.
                if (wrapper == null) {
                    AdsLog.logError("Wrapped context is null. Failed to open debug menu.");
                } else {
                    Context context = ObjectWrapper.unwrap(wrapper);
                    if (context == null) {
                        AdsLog.logError("Context is null. Failed to open debug menu.");
                    } else {
                        DebugMenu debugMenu = new DebugMenu(context);
                        debugMenu.appId = appId;
                        debugMenu.versionString = manager.versionInfo.versionString;
                        debugMenu.show();
                    }
                }
                reply.writeNoException();
                break;
            }
            case 6: {
                String requestedAppId = parcel.readString();
                IObjectWrapper wrapper = IObjectWrapper.Stub.asInterface(parcel.readStrongBinder());
                MobileAdsSettingManager manager = (MobileAdsSettingManager) this;
                Flags.initialize(manager.context);
                String appId;
                // The id returned by AppUtils.readAppId takes priority when this flag is on. For
                // example, with the flag on, a context id "a" and a caller id "b", "a" is used;
                // with the flag off, "b" is used.
                if (ClientRegistry.instance.flagValues.get(Flags.APP_ID_FROM_CONTEXT).booleanValue()) {
                    appId = AppUtils.readAppId(manager.context);
                } else {
                    appId = "";
                }
                // Fall back to the id passed by the caller
                if (TextUtils.isEmpty(appId)) {
                    appId = requestedAppId;
                }
                if (!TextUtils.isEmpty(appId)) {
                    boolean configLoadEnabled = ClientRegistry.instance.flagValues.get(Flags.APP_ID_CONFIG_LOAD).booleanValue();
                    // The load happens if either flag is on. With APP_ID_CONFIG_LOAD false and
                    // INIT_CALLBACK true, it loads with a completion callback; with both false,
                    // nothing loads and the wrapped runnable is never unwrapped.
                    boolean shouldLoad = configLoadEnabled | ClientRegistry.instance.flagValues.get(Flags.INIT_CALLBACK).booleanValue();
                    CompletionCallback completionCallback;
                    if (ClientRegistry.instance.flagValues.get(Flags.INIT_CALLBACK).booleanValue()) {
                        // The caller's runnable is unwrapped and paired with the manager in the
                        // callback handed to the config loader.
                        Runnable runnable = ObjectWrapper.unwrap(wrapper);
                        completionCallback = new CompletionCallback(manager, runnable);
                        shouldLoad = true;
                    } else {
                        completionCallback = null;
                    }
                    if (shouldLoad) {
                        RuntimeServices.instance.configLoader.load(manager.context, manager.versionInfo, true, null, appId, null, completionCallback);
                    }
                }
                reply.writeNoException();
                break;
            }
            case 7: {
                float volume = ((MobileAdsSettingManager) this).getVolume();
                reply.writeNoException();
                // The no-exception marker is written before the value, and the caller must read
                // the reply in that same order.
                reply.writeFloat(volume);
                break;
            }
            case 8: {
                // The boolean is sent as 1 or 0, mirroring how case 4 decodes it.
                int muted = ((MobileAdsSettingManager) this).isMuted() ? 1 : 0;
                reply.writeNoException();
                reply.writeInt(muted);
                break;
            }
            case 9: {
                String versionString = ((MobileAdsSettingManager) this).versionInfo.versionString;
                reply.writeNoException();
                reply.writeString(versionString);
                break;
            }
            case 10: {
                // The string goes straight to appSettingsSync.update without any empty check.
                String readString = parcel.readString();
                ((MobileAdsSettingManager) this).appSettingsSync.update(readString);
                reply.writeNoException();
                break;
            }
            case 11: {
                AdapterCreator adapterCreator = AdapterCreatorStub.asInterface(parcel.readStrongBinder());
                ((MobileAdsSettingManager) this).adapterRegistry.creator.compareAndSet(null, adapterCreator);
                reply.writeNoException();
                break;
            }
            case 12: {
                IBinder readStrongBinder = parcel.readStrongBinder();
                if (readStrongBinder != null) {
                    // A binder from the same process yields its local InitializationCallback
                    // directly; otherwise the binder is wrapped in a proxy that forwards calls
                    // across processes.
                    IInterface queryLocalInterface = readStrongBinder.queryLocalInterface("com.google.android.gms.ads.internal.initialization.IInitializationCallback");
                    callback = queryLocalInterface instanceof InitializationCallback ? (InitializationCallback) queryLocalInterface : new InitializationCallbackProxy(readStrongBinder);
                }
                InitializationManager initializationManager = ((MobileAdsSettingManager) this).initializationManager;
                InitializationTracker tracker = initializationManager.tracker;
                InitializationCallbackTask task = new InitializationCallbackTask(initializationManager, callback);
                Executor executor = initializationManager.executor;
                // The task runs on the initialization manager's executor once the tracker's future
                // completes, and a null callback is still passed to it.
                tracker.future.addListener(task, executor);
                reply.writeNoException();
                break;
            }
            case 13: {
                List statuses = ((MobileAdsSettingManager) this).initializationManager.getStatuses();
                reply.writeNoException();
                // The statuses come from the initialization manager and are written as a typed
                // list after the marker.
                reply.writeTypedList(statuses);
                break;
            }
            case 14: {
                // ParcelHelper reads the configuration using ConfigurationParcel.CREATOR before
                // handing it to setConfiguration.
                ConfigurationParcel configuration = ParcelHelper.readTyped(parcel, ConfigurationParcel.CREATOR);
                ((MobileAdsSettingManager) this).setConfiguration(configuration);
                reply.writeNoException();
                break;
            }
            case 15:
                ((MobileAdsSettingManager) this).initializationManager.adapterInitializationEnabled = false;
                reply.writeNoException();
                break;
            default:
                // Returning false tells the base binder that this code was not handled here.
                return false;
        }
        return true;
    }
}
