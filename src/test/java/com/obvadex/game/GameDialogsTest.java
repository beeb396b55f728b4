package com.obvadex.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.dn.sdk.constant.AdType;
import com.obvadex.base.fragmentdialog.AbstractFragmentDialog;
import com.obvadex.game.bean.ActionBean;
import com.obvadex.game.ui.GameCashActivity;
import com.obvadex.game.widget.ActionView;
import com.obvadex.game.widget.DouWithdrawNotifyDialog;
import com.obvadex.game.widget.LuckTreasureDialog;
import com.obvadex.game.widget.OpenTreasureObtainDialog;
import com.obvadex.game.widget.PassSuccessDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GameDialogsTest {
    private final AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    private GameServer server;

    @Before
    public void setUp() throws Exception {
        server = new GameServer();
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    private <T extends AbstractFragmentDialog<?>> T show(T dialog) {
        dialog.show(activity.getSupportFragmentManager(), "dialog");
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    private static <V extends View> V view(AbstractFragmentDialog<?> dialog, int id) {
        return dialog.requireView().findViewById(id);
    }

    private static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void passSuccessHighlightsTheRateAndShowsNextAfterThreeSeconds() {
        PassSuccessDialog dialog = show(new PassSuccessDialog());
        Spanned hint = (Spanned) ((TextView) view(dialog, R.id.tv_blind_hint)).getText();
        int rate = Integer.parseInt(hint.toString().replaceAll("\\D", ""));
        assertTrue(rate >= 75 && rate <= 96);
        ForegroundColorSpan span = hint.getSpans(0, hint.length(), ForegroundColorSpan.class)[0];
        assertEquals(rate + "%", hint.subSequence(hint.getSpanStart(span), hint.getSpanEnd(span)).toString());
        View next = view(dialog, R.id.tv_next);
        assertEquals(View.INVISIBLE, next.getVisibility());
        idleFor(3000);
        assertEquals(View.VISIBLE, next.getVisibility());
        next.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isAdded());
    }

    @Test
    public void passSuccessDoubleButtonPlaysARewardVideo() {
        PassSuccessDialog dialog = show(new PassSuccessDialog());
        view(dialog, R.id.fl_double_get).performClick();
        GameServer.waitFor(() -> GameCashActivityTest.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .contains("ObvaDex 90612"));
    }

    @Test
    public void openTreasureShowsTheRewardAndLoadsAFeedAd() {
        GameServer.adIds(AdType.NEWS_FEED_TEMPLATE, "f1");
        OpenTreasureObtainDialog dialog = show(new OpenTreasureObtainDialog());
        TextView reward = view(dialog, R.id.tv_reward);
        assertEquals("0", reward.getText().toString());
        assertNotNull(reward.getCompoundDrawables()[0]);
        ViewGroup container = view(dialog, R.id.fl_container);
        GameServer.waitFor(() -> GameCashActivityTest.texts(container).contains("ObvaDex f1"));
        view(dialog, R.id.fl_double_get).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isAdded());
    }

    @Test
    public void luckTreasureFillsTwelveATapAndDecays() {
        LuckTreasureDialog dialog = show(new LuckTreasureDialog());
        ProgressBar bar = view(dialog, R.id.progress_bar);
        View tap = view(dialog, R.id.fl_double_get);
        for (int i = 0; i < 3; i++) {
            tap.performClick();
        }
        assertEquals(36, bar.getProgress());
        idleFor(200);
        assertEquals(33, bar.getProgress());
        for (int i = 0; i < 9; i++) {
            tap.performClick();
        }
        assertEquals(100, bar.getProgress());
        assertTrue(dialog.isAdded());
    }

    @Test
    public void withdrawNotifyConfirmOpensTheWithdrawPage() {
        DouWithdrawNotifyDialog dialog = show(new DouWithdrawNotifyDialog());
        view(dialog, R.id.tv_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(GameCashActivity.class.getName(), started.getComponent().getClassName());
        assertFalse(dialog.isAdded());
    }

    @Test
    public void actionViewShowsTheRankBadgeAndRoutesByActType() {
        ActionView actions = new ActionView(activity, null);
        ActionBean.ActionData forResult = data(1, 1, "/cash/gradeWithdrawActivity");
        ActionBean.ActionData direct = data(2, 3, "/cash/gradeWithdrawActivity");
        ActionBean.ActionData none = data(3, 1, "");
        actions.setRankVal(999);
        actions.setDataList(List.of(forResult, direct, none));
        TextView badge = actions.getChildAt(0).findViewById(R.id.tv_badge);
        assertEquals("999+", badge.getText().toString());
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals(View.INVISIBLE, actions.getChildAt(1).findViewById(R.id.tv_badge).getVisibility());
        ShadowActivity shadow = shadowOf(activity);
        actions.getChildAt(0).performClick();
        assertEquals(101, shadow.getNextStartedActivityForResult().requestCode);
        actions.getChildAt(1).performClick();
        assertEquals(GameCashActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        assertFalse(actions.getChildAt(2).hasOnClickListeners());
    }

    private static ActionBean.ActionData data(int id, int actType, String redirect) {
        ActionBean.ActionData data = new ActionBean.ActionData();
        data.id = id;
        data.actType = actType;
        data.redirect = redirect;
        return data;
    }
}
