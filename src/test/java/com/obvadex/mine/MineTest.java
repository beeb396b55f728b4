/*
 * Covers BackDoorActivity's info rows and clipboard copy, LoginViewModel's login-dependent post
 * and its WeChat routing, and ScoreViewModel's query and cancel, all under Robolectric. Models
 * report to Recorder, which MineSettingTest also uses. Network calls go to a MockWebServer started
 * per test, with responses queued in request order.
 */
package com.obvadex.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.widget.TextView;

import com.obvadex.base.model.IModelListener;
import com.obvadex.base.model.ListenableModel;
import com.obvadex.common.contract.LoginHelp;
import com.obvadex.mine.backdoor.BackDoorActivity;
import com.obvadex.mine.bean.QueryBean;
import com.obvadex.mine.viewmodel.LoginViewModel;
import com.obvadex.mine.viewmodel.ScoreViewModel;
import com.obvadex.network.LocalServer;
import com.obvadex.utilslibrary.utils.AccountUtils;
import com.obvadex.utilslibrary.utils.SPUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

@RunWith(RobolectricTestRunner.class)
public class MineTest {
    private MockWebServer server;
    private final Application app = RuntimeEnvironment.getApplication();
    private final Recorder listener = new Recorder();

    /** What a model hands its listener. */
    static class Recorder implements IModelListener<Object> {
        /**
         * The last value delivered; it stays null until the first onLoadFinish, and tests reset it
         * to null to detect that nothing arrived.
         */
        Object data;
        /**
         * The last failure prompt; null means no failure has been reported.
         */
        String fail;
        /**
         * Counts onComplete calls, so waits can target an exact count such as 1 or 2.
         */
        int completed;

        @Override
        public void onLoadFinish(ListenableModel model, Object data) {
            this.data = data;
        }

        @Override
        public void onLoadFail(ListenableModel model, String prompt) {
            fail = prompt;
        }

        @Override
        public void onComplete() {
            completed++;
        }
    }

    @Before
    public void setUp() throws Exception {
        server = LocalServer.start();
    }

    @After
    public void tearDown() throws Exception {
        LocalServer.stop(server);
    }


    /**
     * Runs the callbacks the models have posted to the main looper.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void backDoorShowsItsRowsAndALongPressCopiesAValue() {
        BackDoorActivity activity = Robolectric.setupActivity(BackDoorActivity.class);
        // All seven info rows must be visible.
        for (int id : new int[]{R.id.rl_suuid, R.id.rl_user_id, R.id.rl_pack, R.id.rl_channel_code,
                R.id.rl_surroundings, R.id.rl_version, R.id.rl_version_code}) {
            assertTrue(activity.findViewById(id).isShown());
        }
        ((TextView) activity.findViewById(R.id.tv_user_id_value)).setText("42");
        activity.findViewById(R.id.rl_user_id).performLongClick();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("42", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // The copy also shows exactly one toast.
        assertEquals(1, ShadowToast.shownToastCount());
    }

    @Test
    public void loginViewModelPostsTheUserOnlyWhenNotLoggedInAndRoutesTheWeChatBinding() {
        LoginViewModel model = new LoginViewModel();
        model.addListener(listener);
        model.dispatchComplete();
        idle();
        // Without a token, the exact user bean held by LoginHelp is posted, not a copy.
        assertSame(LoginHelp.getInstance().getUserInfoBean(), listener.data);

        // Cleared so the next check can tell that nothing was posted.
        listener.data = null;
        // With a stored token the user counts as logged in, and dispatchComplete posts nothing.
        SPUtils.putString(AccountUtils.KEY_TOKEN, "tk-1");
        model.dispatchComplete();
        idle();
        assertNull(listener.data);

        model.bindWeChat(); // the login module that serves it is not in this program
        // The routing outcome is read from the first log entry under the ARouteHelper tag.
        assertEquals("no service at /service/login, weChatBind skipped",
                ShadowLog.getLogsForTag("ARouteHelper").get(0).msg);
    }

    @Test
    public void scoreViewModelPostsTheQueriedScoreAndNothingOnceCancelled() throws Exception {
        ScoreViewModel model = new ScoreViewModel();
        model.addListener(listener);
        // The 300 ms body delay leaves time to cancel after the request has reached the server but
        // before the response arrives.
        server.enqueue(new MockResponse().setBody("{\"code\":0,\"data\":{\"score\":7}}")
                .setBodyDelay(300, TimeUnit.MILLISECONDS));
        model.dispatchComplete();
        assertEquals("/xtasks/score/query", server.takeRequest(2, TimeUnit.SECONDS).getPath());
        model.cancel();
        // 600 ms exceeds the 300 ms delay, so the response would have arrived by now; the idle
        // then flushes anything posted.
        Thread.sleep(600);
        idle();
        assertNull(listener.data);

        server.enqueue(new MockResponse().setBody("{\"code\":0,\"data\":{\"score\":120}}"));
        // A dispatch after cancel still loads, so cancel stops only the call already in flight.
        model.dispatchComplete();
        LocalServer.await(() -> listener.data != null);
        assertEquals(120, ((QueryBean) listener.data).getScore());
    }
}
