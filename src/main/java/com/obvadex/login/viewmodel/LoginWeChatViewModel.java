/*
 * Holds the agreement toggle for the WeChat login screen and starts WeChat login only while that
 * toggle is on. The owner must set mDataBinding and mContext before any click arrives.
 * onAgreementView flips isOk and mirrors it into the binding. onWeChatView checks the flag, then
 * asks ShareHelper for a WeChat login and sends its result on as a login request.
 */
package com.obvadex.login.viewmodel;

import android.content.Context;
import android.view.View;

import androidx.lifecycle.LifecycleOwner;

import com.obvadex.base.viewmodel.BaseLiveDataViewModel;
import com.obvadex.login.databinding.LoginWeChatActivityBinding;
import com.obvadex.login.model.LoginModel;
import com.obvadex.login.model.LoginRequests;
import com.obvadex.share.ShareCallback;
import com.obvadex.share.ShareHelper;
import com.obvadex.utilslibrary.utils.ToastUtil;

public class LoginWeChatViewModel extends BaseLiveDataViewModel<LoginModel> {

    //用于给dataBinding赋值
    public LoginWeChatActivityBinding mDataBinding;
    public Context mContext;
    public LifecycleOwner lifecycleOwner;
    /**
     * Starts false, so login is blocked until the first tap on the agreement, and a second tap
     * blocks it again.
     */
    private boolean isOk = false;

    //需要初始化
    @Override
    public LoginModel createModel() {
        return new LoginModel();
    }

    // 需先同意协议，再发起微信登录
    public void onWeChatView(View view) {
        if (!isOk) {
            ToastUtil.with(mContext).setMessage("请您先同意协议").show();
            return;
        }
        ShareHelper.weChatLogin(new ShareCallback() {
            @Override
            public void onSuccess(int currentType, String resultMessage) {
                // The result message becomes the login params, and the request gets a null
                // callback, so its outcome is not handled here.
                LoginRequests.requestWeChatLogin(LoginRequests.buildWeChatLoginParams(resultMessage), null);
            }
        });


    }

    public void onAgreementView(View view) {
        isOk = !isOk;
        mDataBinding.setIsOk(isOk);
    }


    @Override
    public void onCleared() {
        super.onCleared();
    }
}
