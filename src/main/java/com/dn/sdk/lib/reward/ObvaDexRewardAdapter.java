/*
 * Reward adapter whose bind only delegates to RewardAdapter, storing the ad and SDK type.
 */
package com.dn.sdk.lib.reward;

import com.dn.sdk.lib.SDKType;
import com.obvadex.b.main.ObvaDexAdNative;

public class ObvaDexRewardAdapter extends RewardAdapter {

    @Override
    public void bind(ObvaDexAdNative ad, SDKType sdkType) {
        super.bind(ad, sdkType);
    }
}
