/*
 * Tests AppConfigLoader's config fetches and login routing against LocalServer. A custom
 * dispatcher answers from answers and records every request body in seen. The popup test runs four
 * rounds: the config alone, the config plus a one-time invite-code post, no second post once the
 * user is invited, and a dataless answer that must neither raise an Rx error nor clear the stored
 * config. The ysdk test follows the server's switch both ways, and the routing test reads the log
 * lines of ARouteHelper.
 */
package com.obvadex.main.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.obvadex.common.contract.LoginHelp;
import com.obvadex.common.contract.PublicHelp;
import com.obvadex.common.contract.UserInfoBean;
import com.obvadex.network.LocalServer;
import com.obvadex.utilslibrary.utils.AccountUtils;
import com.obvadex.utilslibrary.utils.SPUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;

import io.reactivex.plugins.RxJavaPlugins;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class AppConfigLoaderTest {

    private MockWebServer server;
    /** Path (without query) to the answer's data; the requests seen, by path, with their bodies. */
    private final Map<String, String> answers = new ConcurrentHashMap<>();
    /**
     * Keyed by path, so a later request to the same path overwrites the stored body.
     */
    private final Map<String, String> seen = new ConcurrentHashMap<>();

    @Before
    public void setUp() throws Exception {
        server = LocalServer.start();
        // Replaces LocalServer's dispatcher. A path with no answer gets data null.
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getRequestUrl().encodedPath();
                seen.put(path, request.getBody().readUtf8());
                return LocalServer.json("{\"code\":0,\"data\":" + answers.getOrDefault(path, "null") + "}");
            }
        });
        // A fresh, uninvited user and no public config, so every test starts from the same
        // singleton state.
        LoginHelp.getInstance().setUserInfoBean(new UserInfoBean());
        PublicHelp.getInstance().setPublicConfigBean(null);
        PublicHelp.getInstance().setYsdkOpen(false);
    }

    @After
    public void tearDown() throws Exception {
        LocalServer.stop(server);
    }

    @Test
    public void popupConfigLandsInPublicHelpAndInviteCodeIsPostedOnce() throws Exception {
        answers.put("/rule/v1/calculate/mndwy-adPopupConfig-prod", "{}");
        AppConfigLoader.fetchAdPopupConfig();
        LocalServer.await(() -> PublicHelp.getInstance().getPublicConfigBean() != null);
        assertNotNull(PublicHelp.getInstance().getPublicConfigBean());
        // With no invite_code saved, only the popup config is fetched.
        assertEquals(1, server.getRequestCount());

        SPUtils.putString("invite_code", "INV42");
        AppConfigLoader.fetchAdPopupConfig();
        // With invite_code saved, the fetch also posts it to /share/v1/code and marks the user
        // invited. The count becomes 3: the first popup request, then one more popup request plus
        // the share post.
        LocalServer.await(() -> LoginHelp.getInstance().getUserInfoBean().isInvited());
        assertEquals("{\"invite_code\":\"INV42\"}", seen.get("/share/v1/code"));
        assertTrue(LoginHelp.getInstance().getUserInfoBean().isInvited());
        assertEquals(3, server.getRequestCount());

        seen.clear();
        AppConfigLoader.fetchAdPopupConfig();
        LocalServer.await(() -> server.getRequestCount() == 4);
        // After the count reaches 4, the pause shows that no share post follows, because the user
        // is already invited.
        Thread.sleep(200);
        assertEquals(4, server.getRequestCount());
        assertFalse(seen.containsKey("/share/v1/code"));

        List<Throwable> errors = new ArrayList<>();
        // Collects undeliverable Rx errors instead of passing them to the thread's
        // uncaught-exception handler.
        RxJavaPlugins.setErrorHandler(errors::add);
        // With no answers, the popup path is answered with data null.
        answers.clear();
        AppConfigLoader.fetchAdPopupConfig();
        LocalServer.await(() -> server.getRequestCount() == 5);
        Thread.sleep(200);
        LocalServer.await(() -> true);
        // The handler is reset before the asserts, so a failing assert does not leave it installed
        // for other tests.
        RxJavaPlugins.reset();
        assertEquals(List.of(), errors);
        // A null data answer leaves the previously stored config in place.
        assertNotNull(PublicHelp.getInstance().getPublicConfigBean());
    }

    @Test
    public void ysdkSwitchFollowsTheServer() throws Exception {
        String path = "/rule/v1/calculate/mndwy-ysdkConfig-prod";
        answers.put(path, "{\"ysdk_open\":true}");
        AppConfigLoader.fetchYsdkConfig();
        LocalServer.await(() -> PublicHelp.getInstance().isYsdkOpen());
        assertTrue(PublicHelp.getInstance().isYsdkOpen());

        // The same path now answers false, so the switch must be cleared again.
        answers.put(path, "{\"ysdk_open\":false}");
        AppConfigLoader.fetchYsdkConfig();
        LocalServer.await(() -> !PublicHelp.getInstance().isYsdkOpen());
        assertFalse(PublicHelp.getInstance().isYsdkOpen());
    }

    @Test
    public void routeToLoginLogsInWithoutTokenAndRefreshesWithOne() {
        // Without a token, routing asks the login service for getLogin, and with one it asks for
        // getRefreshToken. No service is registered at /service/login here, so each call only logs
        // that it was skipped.
        AppConfigLoader.routeToLogin();
        SPUtils.putString(AccountUtils.KEY_TOKEN, "tk");
        AppConfigLoader.routeToLogin();
        List<String> logs = ShadowLog.getLogsForTag("ARouteHelper").stream()
                .map(item -> item.msg).collect(Collectors.toList());
        assertEquals(List.of("no service at /service/login, getLogin skipped",
                "no service at /service/login, getRefreshToken skipped"), logs);
    }
}
