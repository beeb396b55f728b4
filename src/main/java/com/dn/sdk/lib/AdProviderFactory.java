package com.dn.sdk.lib;

import com.dn.sdk.lib.obvadex.ObvaDexAdAdapter;
import com.dn.sdk.lib.gromore.GroMoreAdapter;

public class AdProviderFactory {
    public static final AdProviderFactory instance = new AdProviderFactory();

    private AdProviderFactory() {
    }

    public static AdProviderFactory getInstance() {
        return instance;
    }

    /**
     * Every type except GRO_MORE, DO_NEWS included, gets a ObvaDex adapter. A new provider is built
     * on each call. A null sdkType throws in the switch.
     */
    public AdProvider createProvider(SDKType sdkType) {
        switch (sdkType) {
            case GRO_MORE:
                return new GroMoreAdapter();
            default:
                return new ObvaDexAdAdapter();
        }
    }
}
