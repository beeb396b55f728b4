/*
 * Drives MainActivity and ReceiveAwardsActivity under Robolectric against a local MockWebServer
 * whose dispatcher answers every request by its path. Each test fills the answers map with the
 * data part for the paths it cares about and then builds the activity. It then uses
 * LocalServer.await to run the main looper until the asynchronous loads have landed before
 * asserting. The login, public-config and ad singletons outlive a single test, so setUp resets
 * them first.
 */
package com.obvadex.main.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.dn.sdk.manager.AdManager;
import com.obvadex.base.gson.GsonHolder;
import com.obvadex.common.contract.LoginHelp;
import com.obvadex.common.contract.PublicHelp;
import com.obvadex.common.contract.UserInfoBean;
import com.obvadex.game.GameActivity;
import com.obvadex.game.GameFragment;
import com.obvadex.game.databinding.GameFragmentBinding;
import com.obvadex.main.R;
import com.obvadex.main.adapter.MainPageAdapter;
import com.obvadex.network.LocalServer;
import com.obvadex.utilslibrary.utils.AccountUtils;
import com.obvadex.utilslibrary.utils.SPUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private MockWebServer server;
    /** Path (without query) to the answer's data. */
    private final Map<String, String> answers = new ConcurrentHashMap<>();
    /**
     * Every encoded path the dispatcher has seen, so a test can prove a request was made even when
     * its answer is the null default; both collections are concurrent because the dispatcher runs
     * on server threads while the test thread reads them.
     */
    private final Set<String> asked = ConcurrentHashMap.newKeySet();

    @Before
    public void setUp() throws Exception {
        server = LocalServer.start();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Recorded before answering, so a wait on asked never passes before the request
                // has reached the server.
                asked.add(request.getRequestUrl().encodedPath());
                // A path with no entry gets data null inside an otherwise successful envelope with
                // code 0, so unlisted requests never fail at the envelope level.
                String data = answers.getOrDefault(request.getRequestUrl().encodedPath(), "null");
                return LocalServer.json("{\"code\":0,\"msg\":\"ok\",\"data\":" + data + "}");
            }
        });
        // The ad-popup rule gets an empty object rather than the null default before any activity
        // starts.
        answers.put("/rule/v1/calculate/mndwy-adPopupConfig-prod", "{}");
        // Each test starts with a fresh user, no public config, ysdk off and no preloaded video,
        // whatever an earlier test left behind.
        LoginHelp.getInstance().setUserInfoBean(new UserInfoBean());
        PublicHelp.getInstance().setPublicConfigBean(null);
        PublicHelp.getInstance().setYsdkOpen(false);
        AdManager.getInstance().clearVideoNative();
    }

    @After
    public void tearDown() throws Exception {
        LocalServer.stop(server);
    }

    @Test
    public void startHostsTheGameFetchesConfigPreloadsVideoAndOffersUpdate() throws Exception {
        answers.put("/rule/v1/calculate/mndwy-ysdkConfig-prod", "{\"ysdk_open\":true}");
        answers.put("/spin/get_stage", "{\"current_level\":1,\"level_data_list\":[{\"level\":1}]}");
        // version_code 99999 is above the app's own 11020, so startup offers an update; apk_url
        // points back at the local server.
        answers.put("/xtasks/apk/info", "{\"apk_url\":\"" + server.url("/a.apk") + "\",\"version_code\":99999}");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // All four results arrive asynchronously and in no fixed order, so the wait covers every
        // one of them before anything is checked.
        LocalServer.await(() -> PublicHelp.getInstance().getPublicConfigBean() != null
                && ShadowDialog.getLatestDialog() != null && PublicHelp.getInstance().isYsdkOpen()
                && asked.contains("/rule/v1/calculate/appGlobalCrashConfig-prod"));

        ViewPager pager = activity.findViewById(R.id.cv_content_view);
        // Item 0 of the pager adapter is the game page, and it must already be attached to the
        // activity.
        Fragment game = ((MainPageAdapter) pager.getAdapter()).getItem(0);
        assertTrue(game instanceof GameFragment && game.isAdded());
        assertNotNull(PublicHelp.getInstance().getPublicConfigBean());
        assertTrue(PublicHelp.getInstance().isYsdkOpen());
        assertTrue(asked.contains("/rule/v1/calculate/appGlobalCrashConfig-prod"));
        // setUp cleared the preloaded video, so this proves that MainActivity's startup loaded it.
        assertTrue(AdManager.getInstance().hasVideoNative());
        Dialog update = ShadowDialog.getLatestDialog();
        assertTrue(update instanceof AlertDialog && update.isShowing());

        // Clicks play through the fragment's data binding rather than by view id.
        DataBindingUtil.<GameFragmentBinding>getBinding(game.getView()).stPlay.performClick();
        // Nothing starts at once; only after 1.6 s of main-looper time does the GameActivity start
        // show up, so the launch is delayed by no more than that.
        assertNull(shadowOf(activity).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        assertEquals(GameActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void secondBackWithinTwoSecondsFinishesEveryActivity() throws Exception {
        // A second live activity, so the exit can be shown to finish activities other than
        // MainActivity.
        Activity other = Robolectric.buildActivity(Activity.class).setup().get();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        activity.onBackPressed();
        assertEquals("再按一次退出！", ShadowToast.getTextOfLatestToast());
        // Waiting 2.1 s puts the next press outside the two-second window, so it counts as a first
        // press again and shows a second toast instead of exiting.
        Thread.sleep(2100);
        activity.onBackPressed();
        assertEquals(2, ShadowToast.shownToastCount());
        assertFalse(activity.isFinishing());
        // This press is within two seconds of the previous one, so every activity finishes,
        // including the unrelated one built above.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        assertTrue(other.isFinishing());
    }

    @Test
    public void onlyALoggedOutNewUserIsSentToTheAwardScreenOnResume() {
        // A new user with no stored token is sent to ReceiveAwardsActivity as soon as MainActivity
        // resumes.
        LoginHelp.getInstance().setUserInfoBean(GsonHolder.getGson().fromJson("{\"is_new\":true}", UserInfoBean.class));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(ReceiveAwardsActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // Once a token is stored, newcomerWelfare starts nothing, even though the user is still
        // marked new.
        SPUtils.putString(AccountUtils.KEY_TOKEN, "token");
        activity.newcomerWelfare();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void awardScreenShowsTheBonusAndClosesOnItsButton() throws Exception {
        // The bonus 0.3 is shown with two decimals, as 0.30 followed by the currency suffix.
        answers.put("/newcomer", "{\"money\":0.3}");
        ReceiveAwardsActivity activity = Robolectric.buildActivity(ReceiveAwardsActivity.class).setup().get();
        TextView bonus = activity.findViewById(R.id.tv_bonus);
        // The bonus text is filled only after the request returns, so the test waits until it is
        // non-empty.
        LocalServer.await(() -> bonus.getText().length() > 0);

        assertEquals("0.30元", bonus.getText().toString());
        TextView open = activity.findViewById(R.id.open_finish_view);
        assertEquals("开启mndwy之旅", open.getText().toString());
        open.performClick();
        assertTrue(activity.isFinishing());
    }
}
