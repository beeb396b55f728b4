package com.obvadex.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.dn.sdk.constant.AdType;
import com.google.gson.Gson;
import com.obvadex.common.contract.LoginHelp;
import com.obvadex.common.contract.UserInfoBean;
import com.obvadex.game.databinding.GameActivityBinding;
import com.obvadex.game.ui.GameCashActivity;
import com.obvadex.utilslibrary.utils.AccountUtils;
import com.obvadex.utilslibrary.utils.SPUtils;
import com.unity3d.player.UnityPlayer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {
    private GameServer server;
    private GameActivity activity;
    private GameActivityBinding binding;

    @Before
    public void setUp() throws Exception {
        server = new GameServer().answer("/app/v1/level/lookvideo", "{}");
        activity = Robolectric.buildActivity(GameActivity.class).setup().get();
        binding = GameServer.binding(activity);
        idleFor(5000);
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    private static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static String lastMessage() {
        List<String> sent = UnityPlayer.getSentMessages();
        return sent.isEmpty() ? null : sent.get(sent.size() - 1);
    }

    private boolean back() {
        return activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void loadShowsTheUnityViewPlayGameSendsTheUserAndBackClosesTheGame() throws Exception {
        assertEquals(View.GONE, binding.flUnity3d.getVisibility());
        binding.flPlay.performClick();
        idleFor(1600);
        assertEquals(View.VISIBLE, binding.flUnity3d.getVisibility());
        assertTrue(binding.flUnity3d.getChildAt(0) instanceof UnityPlayer);

        SPUtils.putString(AccountUtils.KEY_TOKEN, "tk");
        SPUtils.putString(AccountUtils.KEY_USER_ID, "42");
        LoginHelp.getInstance().setUserInfoBean(new Gson().fromJson("{\"head_img\":\"h.png\"}", UserInfoBean.class));
        activity.playGame();
        idleFor(1600);
        String message = lastMessage();
        assertTrue(message, message.startsWith("SDKManager.loadGame("));
        JSONObject game = new JSONObject(message.substring("SDKManager.loadGame(".length(), message.length() - 1));
        assertEquals("tk", game.getString("token"));
        assertEquals("h.png", game.getString("headImg"));
        assertEquals("42", game.getString("userId"));
        assertEquals(View.GONE, binding.ivCloud1.getVisibility());

        assertTrue(back());
        assertEquals(View.GONE, binding.flUnity3d.getVisibility());
        assertFalse(activity.isFinishing());
        assertTrue(back());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void watchVideoAnswersOneAfterTheVideoAndZeroOnAnError() {
        activity.watchVideo("prop");
        GameServer.waitFor(() -> "SDKManager.returnWTresults(1)".equals(lastMessage()));
        GameServer.waitFor(() -> server.paths().contains("GET /app/v1/level/lookvideo"));

        GameServer.adIds(AdType.REWARD_VIDEO, "");
        activity.watchVideo("prop");
        GameServer.waitFor(() -> "SDKManager.returnWTresults(0)".equals(lastMessage()));
    }

    @Test
    public void tunedupShowsBannerInterstitialAndFeed() {
        GameServer.adIds(AdType.BANNER, "b1", AdType.INTERSTITIAL, "i1", AdType.NEWS_FEED_TEMPLATE, "f1");
        ViewGroup content = activity.findViewById(android.R.id.content);
        int views = content.getChildCount();
        activity.tunedupPlaqueOrBann("7");
        ViewGroup banner = content.getChildAt(views).findViewById(R.id.ad_view);
        GameServer.waitFor(() -> GameCashActivityTest.texts(banner).contains("ObvaDex b1"));
        content.getChildAt(views).findViewById(R.id.close_ad_image).performClick();
        assertEquals(views, content.getChildCount());

        activity.tunedupPlaqueOrBann("8");
        GameServer.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertTrue(GameCashActivityTest.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("ObvaDex i1"));

        activity.tunedupPlaqueOrBann("9");
        ViewGroup feed = content.getChildAt(views).findViewById(R.id.ad_view);
        GameServer.waitFor(() -> GameCashActivityTest.texts(feed).contains("ObvaDex f1"));
        activity.tunedupPlaqueOrBann("1");
        assertEquals(views + 1, content.getChildCount());
    }

    @Test
    public void withdrawAgreementAndSettingsAnswerTheGame() {
        ShadowActivity shadow = shadowOf(activity);
        activity.withd("1");
        idleFor(0);
        ShadowActivity.IntentForResult withdraw = shadow.getNextStartedActivityForResult();
        assertEquals(101, withdraw.requestCode);
        assertEquals(GameCashActivity.class.getName(), withdraw.intent.getComponent().getClassName());
        shadow.receiveResult(withdraw.intent, 102, new Intent());
        idleFor(0);
        assertEquals("SDKManager.withdComps()", lastMessage());

        shadow.clearNextStartedActivities();
        activity.openUserAgreem();
        idleFor(0);
        assertNull(shadow.getNextStartedActivity());
        activity.onActivityResult(1001, 0, null);
        idleFor(0);
        assertEquals("SDKManager.returnWTresults(2)", lastMessage());

        binding.stSet.performClick();
        assertNull(shadow.getNextStartedActivity());
    }
}
