package com.obvadex.common.contract;

/**
 * The app's public config and YSDK switch, as last fetched.
 */
public final class PublicHelp {

    private static final PublicHelp INSTANCE = new PublicHelp();

    private volatile PublicConfigBean publicConfigBean;
    private volatile boolean ysdkOpen;

    private PublicHelp() {
    }

    public static PublicHelp getInstance() {
        return INSTANCE;
    }

    public PublicConfigBean getPublicConfigBean() {
        return publicConfigBean;
    }

    public void setPublicConfigBean(PublicConfigBean publicConfigBean) {
        this.publicConfigBean = publicConfigBean;
    }

    public boolean isYsdkOpen() {
        return ysdkOpen;
    }

    public void setYsdkOpen(boolean ysdkOpen) {
        this.ysdkOpen = ysdkOpen;
    }
}
