package com.obvadex.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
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

import java.util.ArrayList;
import java.util.List;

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

    /** The texts that the screen shows. */
    static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    @Test
    public void showsTheWalletAndWithdrawsOnlyWhenTheConditionIsMet() {
        GameCashActivity activity = Robolectric.buildActivity(GameCashActivity.class).setup().get();
        GameCashActivityBinding binding = GameServer.binding(activity);
        RecyclerView list = binding.recycleView;
        GameServer.waitFor(() -> binding.getGameBean() != null && list.getChildCount() == 2);
        assertTrue(texts(binding.getRoot()).containsAll(List.of("Tom", activity.getString(R.string.game_yuan, 12.5), "3")));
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
