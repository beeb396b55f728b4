package com.obvadex.common.contract;

import com.google.gson.annotations.SerializedName;

/**
 * The user as the server describes it.
 */
public class UserInfoBean extends BaseCustomViewModel {

    @SerializedName("is_new")
    private boolean isNew;
    @SerializedName("is_invited")
    private boolean isInvited;
    @SerializedName("head_img")
    private String headImg;

    public boolean isIsNew() {
        return isNew;
    }

    public boolean isInvited() {
        return isInvited;
    }

    public void setInvited(boolean invited) {
        isInvited = invited;
    }

    public String getHeadImg() {
        return headImg;
    }
}
