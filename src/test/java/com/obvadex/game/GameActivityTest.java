/*
 * Tests GameActivity, its game dialogs and ActionView against GameServer, which answers stubbed
 * paths and provides helpers to idle the looper, wait on conditions, read the text in a view tree
 * and set ad ids per AdType. UnityPlayer.getSentMessages lists what the activity sent to the game,
 * and lastMessage reads the newest, so tests check the game's answer after each action. setUp
 * stubs the look-video path and idles 5000 so delayed start-up work has finished before any test
 * uses the binding.
 */
package com.obvadex.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dn.sdk.constant.AdType;
import com.google.gson.Gson;
import com.obvadex.base.fragmentdialog.AbstractFragmentDialog;
import com.obvadex.common.contract.LoginHelp;
import com.obvadex.common.contract.UserInfoBean;
import com.obvadex.game.bean.ActionBean;
import com.obvadex.game.databinding.GameActivityBinding;
import com.obvadex.game.ui.GameCashActivity;
import com.obvadex.game.widget.ActionView;
import com.obvadex.game.widget.DouWithdrawNotifyDialog;
import com.obvadex.game.widget.LuckTreasureDialog;
import com.obvadex.game.widget.OpenTreasureObtainDialog;
import com.obvadex.game.widget.PassFailDialog;
import com.obvadex.game.widget.PassSuccessDialog;
import com.obvadex.game.widget.SweetHintDialog;
import com.obvadex.utilslibrary.utils.AccountUtils;
import com.obvadex.utilslibrary.utils.SPUtils;
import com.unity3d.player.UnityPlayer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {
    private GameServer server;
    private GameActivity activity;
    private GameActivityBinding binding;

    @Before
    public void setUp() throws Exception {
        // An empty JSON body on the look-video path lets watchVideo's request succeed.
        server = new GameServer().answer("/app/v1/level/lookvideo", "{}");
        activity = Robolectric.buildActivity(GameActivity.class).setup().get();
        binding = GameServer.binding(activity);
        GameServer.idleFor(5000);
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    private static String lastMessage() {
        List<String> sent = UnityPlayer.getSentMessages();
        // Returns null when nothing was sent, so comparisons fail cleanly instead of throwing.
        return sent.isEmpty() ? null : sent.get(sent.size() - 1);
    }

    private boolean back() {
        // Returns onKeyDown's result; both presses must report that the key was handled.
        return activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void loadShowsTheUnityViewPlayGameSendsTheUserAndBackClosesTheGame() {
        assertEquals(View.GONE, binding.flUnity3d.getVisibility());
        binding.flPlay.performClick();
        // Play shows the Unity view only after a delay, covered here by 1600.
        GameServer.idleFor(1600);
        assertEquals(View.VISIBLE, binding.flUnity3d.getVisibility());
        assertTrue(binding.flUnity3d.getChildAt(0) instanceof UnityPlayer);

        // Token, user id and head image are stored first so playGame can put them into the
        // loadGame JSON. token and headImg must lead in that order; userId may appear anywhere.
        SPUtils.putString(AccountUtils.KEY_TOKEN, "tk");
        SPUtils.putString(AccountUtils.KEY_USER_ID, "42");
        LoginHelp.getInstance().setUserInfoBean(new Gson().fromJson("{\"head_img\":\"h.png\"}", UserInfoBean.class));
        activity.playGame();
        GameServer.idleFor(1600);
        String message = lastMessage();
        assertTrue(message, message.startsWith("SDKManager.loadGame({\"token\":\"tk\",\"headImg\":\"h.png\",")
                && message.contains("\"userId\":\"42\""));
        assertEquals(View.GONE, binding.ivCloud1.getVisibility());

        // The first back only hides the Unity view; the second finishes the activity.
        assertTrue(back());
        assertEquals(View.GONE, binding.flUnity3d.getVisibility());
        assertFalse(activity.isFinishing());
        assertTrue(back());
        assertTrue(activity.isFinishing());

        // This activity is clicked at once, without setUp's idle, so it needs the full 5000 before
        // the Unity view shows.
        GameActivityBinding early = GameServer.binding(Robolectric.buildActivity(GameActivity.class).setup().get());
        early.flPlay.performClick();
        GameServer.idleFor(5000);
        assertEquals(View.VISIBLE, early.flUnity3d.getVisibility());
    }

    @Test
    public void watchVideoAnswersOneAfterTheVideoAndZeroOnAnError() {
        activity.watchVideo("prop");
        // Both the returned message and the recorded "GET path" request must appear before the
        // wait ends.
        GameServer.waitFor(() -> "SDKManager.returnWTresults(1)".equals(lastMessage())
                && server.paths().contains("GET /app/v1/level/lookvideo"));

        // An empty reward-video id makes the video fail, and the game is told 0.
        GameServer.adIds(AdType.REWARD_VIDEO, "");
        activity.watchVideo("prop");
        GameServer.waitFor(() -> "SDKManager.returnWTresults(0)".equals(lastMessage()));
    }

    @Test
    public void tunedupShowsBannerInterstitialAndFeed() {
        GameServer.adIds(AdType.BANNER, "b1", AdType.INTERSTITIAL, "i1", AdType.NEWS_FEED_TEMPLATE, "f1");
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The starting child count; each overlay is expected at index views.
        int views = content.getChildCount();
        // "7" must add a banner overlay, "8" show an interstitial dialog and "9" add a feed
        // overlay. Each is identified by the fake ad text of its id.
        activity.tunedupPlaqueOrBann("7");
        ViewGroup banner = content.getChildAt(views).findViewById(R.id.ad_view);
        GameServer.waitFor(() -> GameServer.texts(banner).contains("ObvaDex b1"));
        activity.closeTempView();
        // Removal is posted, so the looper runs before the count is checked.
        GameServer.idleFor(0);
        assertEquals(views, content.getChildCount());

        activity.tunedupPlaqueOrBann("8");
        GameServer.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertTrue(GameServer.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("ObvaDex i1"));

        activity.tunedupPlaqueOrBann("9");
        ViewGroup feed = content.getChildAt(views).findViewById(R.id.ad_view);
        GameServer.waitFor(() -> GameServer.texts(feed).contains("ObvaDex f1"));
        // "1" must add no further overlay, leaving exactly one extra child until its close image
        // is tapped.
        activity.tunedupPlaqueOrBann("1");
        assertEquals(views + 1, content.getChildCount());
        content.getChildAt(views).findViewById(R.id.close_ad_image).performClick();
        assertEquals(views, content.getChildCount());
    }

    @Test
    public void withdrawAgreementAndSettingsAnswerTheGame() {
        ShadowActivity shadow = shadowOf(activity);
        activity.withd("1");
        GameServer.idleFor(0);
        ShadowActivity.IntentForResult withdraw = shadow.getNextStartedActivityForResult();
        // Joins class name and request code so one assertion checks both, expecting
        // GameCashActivity with 101.
        assertEquals(GameCashActivity.class.getName() + 101, withdraw.intent.getComponent().getClassName() + withdraw.requestCode);
        // Answering the withdraw request with result code 102 must make the activity send
        // withdComps.
        shadow.receiveResult(withdraw.intent, 102, new Intent());
        GameServer.idleFor(0);
        assertEquals("SDKManager.withdComps()", lastMessage());

        shadow.clearNextStartedActivities();
        activity.openUserAgreem();
        GameServer.idleFor(0);
        // openUserAgreem starts nothing here. A result for request 1001 must answer the game with
        // 2.
        assertNull(shadow.getNextStartedActivity());
        activity.onActivityResult(1001, 0, null);
        GameServer.idleFor(0);
        assertEquals("SDKManager.returnWTresults(2)", lastMessage());

        binding.stSet.performClick();
        assertNull(shadow.getNextStartedActivity());
    }

    /**
     * Shows the dialog, then idles so its transaction commits and requireView works.
     */
    private <T extends AbstractFragmentDialog<?>> T show(T dialog) {
        dialog.show(activity.getSupportFragmentManager(), "dialog");
        GameServer.idleFor(0);
        return dialog;
    }

    private static <V extends View> V view(AbstractFragmentDialog<?> dialog, int id) {
        return dialog.requireView().findViewById(id);
    }

    @Test
    public void passSuccessHighlightsTheRatePlaysTheDoubleVideoAndShowsNextAfterThreeSeconds() {
        PassSuccessDialog dialog = show(new PassSuccessDialog());
        Spanned hint = (Spanned) ((TextView) view(dialog, R.id.tv_blind_hint)).getText();
        // Strips every non-digit from the hint to get the rate; a hint showing 88% yields 88. The
        // rate must fall between 75 and 96, and the first colour span must cover exactly "88%".
        int rate = Integer.parseInt(hint.toString().replaceAll("\\D", ""));
        assertTrue(rate >= 75 && rate <= 96);
        ForegroundColorSpan span = hint.getSpans(0, hint.length(), ForegroundColorSpan.class)[0];
        assertEquals(rate + "%", hint.subSequence(hint.getSpanStart(span), hint.getSpanEnd(span)).toString());
        View next = view(dialog, R.id.tv_next);
        assertEquals(View.INVISIBLE, next.getVisibility());
        view(dialog, R.id.fl_double_get).performClick();
        // The double button must open a dialog whose view tree contains the fake ad text "ObvaDex
        // 90612".
        GameServer.waitFor(() -> GameServer.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .contains("ObvaDex 90612"));
        // The next button becomes visible once 3000 has been idled, the three seconds in the test
        // name.
        GameServer.idleFor(3000);
        assertEquals(View.VISIBLE, next.getVisibility());
        next.performClick();
        GameServer.idleFor(0);
        assertFalse(dialog.isAdded());
    }

    @Test
    public void treasureDialogsFillTwelveATapAndShowTheRewardWithAFeedAd() {
        LuckTreasureDialog luck = show(new LuckTreasureDialog());
        ProgressBar bar = view(luck, R.id.progress_bar);
        // Each tap adds 12, so three taps give 36. Idling 200 then drops the bar by 3, to 33.
        for (int i = 0; i < 3; i++) {
            view(luck, R.id.fl_double_get).performClick();
        }
        assertEquals(36, bar.getProgress());
        GameServer.idleFor(200);
        assertEquals(33, bar.getProgress());
        // Nine more taps would add 108 to 33, but progress stops at 100, and the dialog must stay
        // open.
        for (int i = 0; i < 9; i++) {
            view(luck, R.id.fl_double_get).performClick();
        }
        assertEquals(100, bar.getProgress());
        assertTrue(luck.isAdded());

        GameServer.adIds(AdType.NEWS_FEED_TEMPLATE, "f1");
        OpenTreasureObtainDialog obtain = show(new OpenTreasureObtainDialog());
        TextView reward = view(obtain, R.id.tv_reward);
        // The reward shows "0" together with a left compound drawable, while the feed ad f1 loads
        // into fl_container.
        assertEquals("0", reward.getText().toString());
        assertNotNull(reward.getCompoundDrawables()[0]);
        GameServer.waitFor(() -> GameServer.texts(view(obtain, R.id.fl_container)).contains("ObvaDex f1"));
        view(obtain, R.id.fl_double_get).performClick();
        GameServer.idleFor(0);
        assertFalse(obtain.isAdded());
    }

    @Test
    public void failAndHintDialogsClose() {
        PassFailDialog fail = show(new PassFailDialog());
        view(fail, R.id.tv_next).performClick();
        SweetHintDialog hint = show(new SweetHintDialog());
        view(hint, R.id.iv_close).performClick();
        GameServer.idleFor(0);
        // Each dialog must close from its own button.
        assertFalse(fail.isAdded() || hint.isAdded());
    }

    @Test
    public void withdrawNotifyAndActionViewRouteToTheWithdrawPage() {
        DouWithdrawNotifyDialog dialog = show(new DouWithdrawNotifyDialog());
        view(dialog, R.id.tv_btn).performClick();
        GameServer.idleFor(0);
        assertEquals(GameCashActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        assertFalse(dialog.isAdded());

        ActionView actions = new ActionView(activity, null);
        // 999 must show as "999+" on the first item's badge. The second item's badge stays
        // invisible.
        actions.setRankVal(999);
        // actType 1 with a redirect must start a result request 101. actType 3 must start
        // GameCashActivity directly. An empty redirect must leave the item without a click
        // listener.
        actions.setDataList(List.of(data(1, 1, "/cash/gradeWithdrawActivity"), data(2, 3, "/cash/gradeWithdrawActivity"),
                data(3, 1, "")));
        TextView badge = actions.getChildAt(0).findViewById(R.id.tv_badge);
        assertTrue("999+".equals(badge.getText().toString()) && badge.getVisibility() == View.VISIBLE);
        assertEquals(View.INVISIBLE, actions.getChildAt(1).findViewById(R.id.tv_badge).getVisibility());
        ShadowActivity shadow = shadowOf(activity);
        actions.getChildAt(0).performClick();
        assertEquals(101, shadow.getNextStartedActivityForResult().requestCode);
        actions.getChildAt(1).performClick();
        assertEquals(GameCashActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        assertFalse(actions.getChildAt(2).hasOnClickListeners());
    }

    /**
     * Sets only id, actType and redirect, the fields these items depend on.
     */
    private static ActionBean.ActionData data(int id, int actType, String redirect) {
        ActionBean.ActionData data = new ActionBean.ActionData();
        data.id = id;
        data.actType = actType;
        data.redirect = redirect;
        return data;
    }
}
