package com.obvadex.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obvadex.game.databinding.GameCashActivityBinding;
import com.obvadex.game.ui.GameCashActivity;
import com.obvadex.game.ui.GameRecordActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GameCashActivityTest {
    private GameServer server;

    @Before
    public void setUp() throws Exception {
        server = new GameServer()
                .answer("/app/v1/wallet/config", "{\"user_name\":\"Tom\",\"show_money\":12.5,\"current\":3,"
                        + "\"now_level\":4,\"config_list\":["
                        + "{\"reward\":0.3,\"reward_id\":7,\"type\":0,\"condition\":5,\"now_look_count\":2,\"attributes\":\"a\"},"
                        + "{\"reward\":1,\"reward_id\":8,\"type\":1,\"condition\":3,\"attributes\":\"b\"}]}")
                .answer("/app/v1/wallet/withdraw", "{}")
                .answer("/app/v1/wallet/logs", "[{\"money\":1,\"status_text\":\"done\",\"created_at\":\"2026-12-01\"},"
                        + "{\"money\":0.3,\"status_text\":\"wait\",\"created_at\":\"2026-12-02\"}]");
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    private static String text(android.view.View root, String tag) {
        return ((TextView) root.findViewWithTag(tag)).getText().toString();
    }

    @Test
    public void showsTheWalletAndWithdrawsOnlyWhenTheConditionIsMet() {
        GameCashActivity activity = Robolectric.buildActivity(GameCashActivity.class).setup().get();
        GameCashActivityBinding binding = GameServer.binding(activity);
        RecyclerView list = binding.recycleView;
        GameServer.waitFor(() -> binding.getGameBean() != null && list.getChildCount() == 2);
        assertEquals("Tom", binding.idTv.getText().toString());
        assertEquals(activity.getString(R.string.game_yuan, 12.5), text(binding.getRoot(), "binding_1"));
        assertEquals("3", text(binding.getRoot(), "binding_2"));
        assertTrue(list.getChildAt(0).findViewById(R.id.frame_view).isSelected());
        assertEquals("进度 2/5", binding.tvProgress.getText().toString());

        binding.cashSubmitImag.performClick();
        assertEquals("提现条件不满足,请做任务！", ShadowToast.getTextOfLatestToast());

        list.getChildAt(1).findViewById(R.id.frame_view).performClick();
        GameServer.waitFor(() -> binding.getGameBean().getRewardId() == 8);
        binding.cashSubmitImag.performClick();
        GameServer.waitFor(activity::isFinishing);
        assertEquals(1, server.paths().stream().filter(p -> p.equals("POST /app/v1/wallet/withdraw")).count());
        assertEquals("{\"reward_id\":8}", server.last("/app/v1/wallet/withdraw").getBody().readUtf8());
        assertEquals(102, shadowOf(activity).getResultCode());
    }

    @Test
    public void recordButtonOpensTheRecordPageWithTheLogs() {
        GameCashActivity activity = Robolectric.buildActivity(GameCashActivity.class).setup().get();
        activity.findViewById(R.id.record_tv).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(GameRecordActivity.class.getName(), started.getComponent().getClassName());
        GameRecordActivity records = Robolectric.buildActivity(GameRecordActivity.class, started).setup().get();
        RecyclerView list = records.findViewById(R.id.recycle_view);
        GameServer.waitFor(() -> list.getChildCount() == 2);
        assertEquals(records.getString(R.string.game_yuan, 1.0),
                ((TextView) list.getChildAt(0).findViewById(R.id.tv_money)).getText().toString());
        assertEquals("wait", ((TextView) list.getChildAt(1).findViewById(R.id.tv_status)).getText().toString());
    }
}
