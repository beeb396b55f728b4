/*
 * Exercises AdLoadManager end to end under Robolectric against AdTestServer and records listener
 * callbacks as strings in events. The banner test shows a waterfall that moves past a failing id
 * to b2, renders it into the container, forwards clicks, and reports both the failure and the show
 * to the dnbi and server event endpoints. Further tests cover a feed load where every id fails, a
 * reward video served from the cache behind a LoadingDialog, the dialog's own timeout, and the
 * news feed activity's list. The server is started before each test and stopped once after the
 * class.
 */
package com.dn.sdk;

import static com.dn.sdk.AdTestServer.awaitRequest;
import static com.dn.sdk.AdTestServer.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dn.sdk.bean.RequestInfo;
import com.dn.sdk.dialog.LoadingDialog;
import com.dn.sdk.lib.reward.RewardAdapter;
import com.dn.sdk.listener.AdBannerListener;
import com.dn.sdk.listener.AdVideoListener;
import com.dn.sdk.manager.AdManager;
import com.dn.sdk.test.NewsFeedCustomerRenderActivity;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class AdLoadManagerTest {
    private FragmentActivity activity;
    /**
     * Starts empty for each test because JUnit makes a new instance for every test method.
     */
    private final List<String> events = new ArrayList<>();

    private final AdBannerListener bannerListener = new AdBannerListener() {
        @Override public void onError(String msg) { events.add("error " + msg); }
        @Override public void onShow() { events.add("show"); }
        @Override public void onClose() { events.add("close"); }
        @Override public void OnClick() { events.add("click"); }
    };

    /** Activities get display-bound contexts, as on a device (BaseFragmentDialog reads the display). */
    @BeforeClass
    public static void activityContexts() {
        // Set before any activity is built, so every activity in this class gets such a context;
        // it is cleared after the class so other test classes are unaffected.
        System.setProperty("robolectric.createActivityContexts", "true");
    }

    @AfterClass
    public static void plainContexts() {
        System.clearProperty("robolectric.createActivityContexts");
        AdTestServer.stop();
    }

    @Before
    public void setUp() throws Exception {
        AdTestServer.start();
        // setup drives the activity through create, start and resume, so fragments and dialogs can
        // be shown on it.
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    @Test
    public void bannerWaterfallTriesNextIdAndTracksEvents() {
        FrameLayout container = new FrameLayout(activity);
        AdLoadManager.getInstance().loadBanner(activity, new RequestInfo("90607", 360, 0, container), bannerListener);
        // Loading finishes asynchronously, so the test waits for the show callback before
        // inspecting the container.
        waitUntil(() -> events.contains("show"));
        // The rendered text belongs to b2, so the earlier id failed and the waterfall moved on.
        assertEquals("ObvaDex b2", ((TextView) container.getChildAt(0)).getText().toString());
        assertEquals(List.of("show"), events);
        // The click reaches the listener straight away as "click".
        container.getChildAt(0).performClick();
        assertEquals(List.of("show", "click"), events);
        // The earlier failure is reported with an empty position id; the show is reported with b2
        // and sdk type DO_NEWS, and the server endpoint also receives the show.
        awaitRequest("/dnbi/ad/event", "\"event\":\"failure\"", "\"position_id\":\"\"");
        awaitRequest("/dnbi/ad/event", "\"event\":\"show\"", "\"position_id\":\"b2\"", "\"sdk_type\":\"DO_NEWS\"");
        awaitRequest("/server/ad/event", "\"event\":\"show\"", "\"position_id\":\"b2\"");
    }

    @Test
    public void waterfallReportsFailureOnceWhenEveryIdFails() {
        FrameLayout container = new FrameLayout(activity);
        AdLoadManager.getInstance().loadNewsFeedTemplate(activity, new RequestInfo("90604", 360, 0, container), bannerListener);
        waitUntil(() -> !events.isEmpty());
        // Advancing the main looper another second shows that no further callback arrives: the
        // failure is reported only once.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(List.of("error 加载失败"), events);
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void rewardVideoShowsCachedAdBehindLoadingDialog() {
        // Loads a reward video into AdManager's cache without a listener.
        AdLoadManager.getInstance().cacheRewardVideo(activity, new RequestInfo("REWARD_VIDEO_AD_ID"), null);
        waitUntil(() -> AdManager.getInstance().hasVideoNative() && cachedVideoReady());
        AdLoadManager.getInstance().loadRewardVideo(activity, true, true, new RequestInfo("90612"), new AdVideoListener() {
            @Override public void onAdShow() { events.add("show"); }
            @Override public void onAdClose() { events.add("close"); }
            @Override public void onError(int code, String msg) { events.add("error"); }
            @Override public void onRewardVerify(boolean verify) { events.add("verify " + verify); }
        });
        // Commits the pending dialog transaction now so the lookup by tag can find it.
        activity.getSupportFragmentManager().executePendingTransactions();
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("AdLoading") instanceof LoadingDialog);
        // Showing took the cached video, so the cache is now empty.
        assertFalse(AdManager.getInstance().hasVideoNative());
        waitUntil(() -> events.contains("close"));
        assertEquals(List.of("show", "verify true", "close"), events);
        // The loading dialog is removed once the video closes.
        assertEquals(null, activity.getSupportFragmentManager().findFragmentByTag("AdLoading"));
    }

    private boolean cachedVideoReady() {
        // takeVideoNative removes the cached adapter, so it is put straight back; otherwise the
        // polling would empty the cache that the test needs.
        RewardAdapter adapter = AdManager.getInstance().takeVideoNative();
        AdManager.getInstance().setVideoNative(adapter);
        return adapter.isReady();
    }

    @Test
    public void loadingDialogClosesItselfAfterItsDuration() {
        // The dialog is still open after one second of main-looper time and closes after the next
        // second, so setDuration(2) is measured in seconds here.
        LoadingDialog dialog = new LoadingDialog().setDuration(2);
        dialog.withCloseListener(() -> events.add("closed"));
        dialog.show(activity.getSupportFragmentManager(), "loading");
        activity.getSupportFragmentManager().executePendingTransactions();
        assertTrue(dialog.getDialog().isShowing());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(events.isEmpty());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(List.of("closed"), events);
        assertEquals(null, activity.getSupportFragmentManager().findFragmentByTag("loading"));
    }

    @Test
    public void newsFeedActivityListsTheLoadedAds() {
        NewsFeedCustomerRenderActivity feed = Robolectric.buildActivity(NewsFeedCustomerRenderActivity.class).setup().get();
        RecyclerView list = feed.findViewById(R.id.recycle_view);
        // The feed adapter fills asynchronously; the test waits until it holds five items.
        waitUntil(() -> list.getAdapter().getItemCount() == 5);
        // Nothing lays out the list in this test, so it is measured and laid out by hand at 1080
        // by 1920, which creates its first child view.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        TextView title = list.getChildAt(0).findViewById(R.id.tv_title);
        assertEquals("AD f1 #1", title.getText().toString());
        // Binding the first item reports its show for position f1.
        awaitRequest("/dnbi/ad/event", "\"event\":\"show\"", "\"position_id\":\"f1\"");
    }
}
