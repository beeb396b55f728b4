/*
 * Tests the login module against LocalServer's MockWebServer. The first test covers the
 * bind-failure dialog's copy and close buttons. The second covers the WeChat login, which sends a
 * request only after the agreement is accepted and then stores the token, user id and head image.
 * The third checks that a refused login keeps the user signed out and reports the server's code.
 * Responses are queued per test with enqueue, so each request takes the next queued answer.
 */
package com.obvadex.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.view.LayoutInflater;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.obvadex.common.contract.LoginHelp;
import com.obvadex.common.contract.UserInfoBean;
import com.obvadex.login.databinding.LoginWeChatActivityBinding;
import com.obvadex.login.model.LoginRequests;
import com.obvadex.login.view.BindWXFailDialog;
import com.obvadex.login.viewmodel.LoginWeChatViewModel;
import com.obvadex.network.LocalServer;
import com.obvadex.network.callback.RequestCallback;
import com.obvadex.network.exception.ApiException;
import com.obvadex.utilslibrary.utils.AccountUtils;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    private MockWebServer server;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        server = LocalServer.start();
    }

    @After
    public void tearDown() throws Exception {
        LocalServer.stop(server);
        LoginHelp.getInstance().setUserInfoBean(null); // the next test starts signed out
    }


    @Test
    public void bindWxFailDialogCopiesTheWeChatIdAndItsButtonClosesIt() {
        AppCompatActivity activity = Robolectric.setupActivity(AppCompatActivity.class);
        BindWXFailDialog.showDialog(activity);
        // The dialog is looked up only after the main looper has run its posted work, when its
        // fragment is attached under the tag.
        shadowOf(Looper.getMainLooper()).idle();
        Fragment dialog = activity.getSupportFragmentManager().findFragmentByTag("wxFailDialog");

        dialog.requireView().findViewById(R.id.tv_copy_wx).performClick();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copy button puts this exact text on the primary clip and shows a toast.
        assertEquals("1234567890", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());

        dialog.requireView().findViewById(R.id.tv_btn).performClick();
        // The dismissal is also run by the looper, so the looper is idled before the tag is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("wxFailDialog"));
    }

    @Test
    public void weChatLoginWaitsForTheAgreementThenKeepsUserAndToken() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"code\":0,\"msg\":\"ok\",\"data\":{\"token\":\"tk-1\","
                + "\"user_id\":\"42\",\"head_img\":\"http://img.example/42.png\",\"is_new\":true}}"));
        LoginWeChatActivityBinding binding = DataBindingUtil.inflate(LayoutInflater.from(app),
                R.layout.login_we_chat_activity, null, false);
        LoginWeChatViewModel viewModel = new LoginWeChatViewModel();
        // The view model is wired through its fields instead of an activity, using the application
        // context and a binding inflated with no parent.
        viewModel.mContext = app;
        viewModel.mDataBinding = binding;

        // The agreement is not accepted yet, so the expected result is only a toast, and the
        // request count stays 0.
        viewModel.onWeChatView(null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请您先同意协议", ShadowToast.getTextOfLatestToast());
        assertEquals(0, server.getRequestCount());

        // onAgreementView toggles: the first call sets isOk and selects the icon, the second
        // clears both, and the third sets them again for the login below.
        viewModel.onAgreementView(null);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(binding.getIsOk());
        assertTrue(binding.ivAgreement.isSelected());
        viewModel.onAgreementView(null);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(binding.getIsOk());
        assertFalse(binding.ivAgreement.isSelected());
        viewModel.onAgreementView(null);

        viewModel.onWeChatView(null);
        // Waits for both the request and the login state, because the user is stored only when the
        // response is handled, after the server has already counted the request.
        LocalServer.await(() -> server.getRequestCount() == 1 && LoginHelp.getInstance().isLogin());
        RecordedRequest request = server.takeRequest(1, TimeUnit.SECONDS);
        assertEquals("/app/v1/login/wechat", request.getPath());
        // The request body must carry a non-empty code field. Its value is not checked.
        assertFalse(new JSONObject(request.getBody().readUtf8()).getString("code").isEmpty());
        assertEquals("tk-1", AccountUtils.getUserToken());
        assertEquals("42", AccountUtils.getUserId());
        assertEquals("http://img.example/42.png", LoginHelp.getInstance().getUserInfoBean().getHeadImg());
    }

    @Test
    public void aRefusedLoginKeepsNoTokenAndReportsTheError() throws Exception {
        // A non-zero code with null data is the refused answer.
        server.enqueue(new MockResponse().setBody("{\"code\":4001,\"msg\":\"code expired\",\"data\":null}"));
        // A one-element array, so the anonymous callback can store the error in a variable that
        // stays effectively final.
        ApiException[] error = new ApiException[1];
        // Calls LoginRequests directly, without the view model, with parameters built from "c1".
        LoginRequests.requestWeChatLogin(LoginRequests.buildWeChatLoginParams("c1"), new RequestCallback<UserInfoBean>() {
            @Override
            public void onSuccess(UserInfoBean data) {
            }

            @Override
            public void onError(ApiException e) {
                error[0] = e;
            }
        });
        LocalServer.await(() -> error[0] != null);
        assertEquals(4001, error[0].getCode());
        // buildWeChatLoginParams("c1") is sent as {"code":"c1"}.
        assertEquals("{\"code\":\"c1\"}", server.takeRequest().getBody().readUtf8());
        // After onError, no user is stored.
        assertFalse(LoginHelp.getInstance().isLogin());
    }
}
