// Stand-in for an internal type of the Google Mobile Ads SDK that MobileAdsSettingManagerStub names, because the
// SDK keeps it under an obfuscated name and it is not served under this one. Only what that file uses.
package com.google.android.gms.ads.internal.client;

/** The process-wide client state: the flag values. */
public final class ClientRegistry {
    public static final ClientRegistry instance = new ClientRegistry();

    public final FlagValues flagValues = new FlagValues();

    private ClientRegistry() {
    }
}
