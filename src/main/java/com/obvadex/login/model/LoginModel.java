package com.obvadex.login.model;

import com.obvadex.base.model.ModelDisposables;

/**
 * 登录页的 Model：登录请求见 {@link LoginRequests}
 */
public class LoginModel extends ModelDisposables {
}
