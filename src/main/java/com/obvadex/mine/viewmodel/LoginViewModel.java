/*
 * Exposes login-related actions to a view. dispatchComplete publishes the cached user info through
 * postLoadFinish, and bindWeChat routes a WeChat bind request to the login service, passing this
 * model to receive the result.
 */
package com.obvadex.mine.viewmodel;

import com.dn.drouter.ARouteHelper;
import com.obvadex.common.contract.LoginHelp;
import com.obvadex.common.contract.UserInfoBean;

import com.obvadex.base.model.AsyncModel;

public class LoginViewModel extends AsyncModel {
    public void dispatchComplete() {
        // Posts only when isLogin() reports false and a user info bean is cached. In every other
        // case nothing is posted, so observers get no load callback.
        if (!LoginHelp.getInstance().isLogin()) {
            UserInfoBean userInfoBean = LoginHelp.getInstance().getUserInfoBean();
            if (userInfoBean != null) {
                postLoadFinish(userInfoBean);
            }
        }
    }

    @Override
    public void cancel() {
        super.cancel();
    }

    public void bindWeChat() {
        ARouteHelper.routeAccessServiceForResult("/service/login", "weChatBind", this);
    }
}
