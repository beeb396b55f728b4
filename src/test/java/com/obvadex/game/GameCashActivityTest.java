/*
 * Drives the wallet screen end to end against a GameServer that answers the config, withdraw and
 * logs paths. The activity loads the wallet config and lists two reward options. It refuses a
 * withdrawal while the selected option's condition is unmet, opens the record screen to show the
 * logs, and, after the second option is picked, posts a withdrawal and finishes. setUp creates the
 * server for each test and tearDown stops it, so every test sees only its own requests.
 */
package com.obvadex.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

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

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GameCashActivityTest {
    private GameServer server;

    @Before
    public void setUp() throws Exception {
        // Option 7 has condition 5 and now_look_count 2, so it drives the progress text. Option 8
        // has no count, and the test expects a withdrawal of it to go through.
        server = new GameServer()
                .answer("/app/v1/wallet/config", "{\"user_name\":\"Tom\",\"show_money\":12.5,\"current\":3,\"now_level\":4,"
                        + "\"config_list\":[{\"reward\":0.3,\"reward_id\":7,\"type\":0,\"condition\":5,\"now_look_count\":2},"
                        + "{\"reward\":1,\"reward_id\":8,\"type\":1,\"condition\":3}]}")
                .answer("/app/v1/wallet/withdraw", "{}")
                .answer("/app/v1/wallet/logs", "[{\"money\":1},{\"money\":0.3,\"status_text\":\"wait\"}]");
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    @Test
    public void showsTheWalletListsTheRecordsAndWithdrawsOnlyWhenTheConditionIsMet() {
        GameCashActivity activity = Robolectric.buildActivity(GameCashActivity.class).setup().get();
        GameCashActivityBinding binding = GameServer.binding(activity);
        RecyclerView list = binding.recycleView;
        // Waits for both the bound bean and the two config_list rows, because the answer arrives
        // off the main thread and the list is laid out only when the main looper runs.
        GameServer.waitFor(() -> binding.getGameBean() != null && list.getChildCount() == 2);
        assertTrue(GameServer.texts(binding.getRoot()).containsAll(List.of("Tom", activity.getString(R.string.game_yuan, 12.5), "3")));
        // The first option starts out selected.
        assertTrue(list.getChildAt(0).findViewById(R.id.frame_view).isSelected());
        // The selected option 7 gives now_look_count 2 over condition 5.
        assertEquals("进度 2/5", binding.tvProgress.getText().toString());

        binding.cashSubmitImag.performClick();
        // With 2 of 5 done, the click only shows a toast: the final paths check proves no withdraw
        // request was sent at this point.
        assertEquals("提现条件不满足,请做任务！", ShadowToast.getTextOfLatestToast());

        binding.recordTv.performClick();
        // Robolectric records the started intent but does not launch it, so the record screen is
        // built from that intent by hand.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(GameRecordActivity.class.getName(), started.getComponent().getClassName());
        GameRecordActivity records = Robolectric.buildActivity(GameRecordActivity.class, started).setup().get();
        RecyclerView logs = records.findViewById(R.id.recycle_view);
        GameServer.waitFor(() -> logs.getChildCount() == 2);
        // The first log's money 1 is formatted through game_yuan as 1.0, and the second row shows
        // its status_text.
        assertTrue(GameServer.texts(logs).containsAll(List.of(records.getString(R.string.game_yuan, 1.0), "wait")));

        list.getChildAt(1).findViewById(R.id.frame_view).performClick();
        // Selecting the second row rebinds the bean to reward_id 8.
        GameServer.waitFor(() -> binding.getGameBean().getRewardId() == 8);
        binding.cashSubmitImag.performClick();
        GameServer.waitFor(activity::isFinishing);
        // Exactly one request of each kind was made, in this order: config, then logs from the
        // record screen, then the withdraw.
        assertEquals(List.of("GET /app/v1/wallet/config", "GET /app/v1/wallet/logs", "POST /app/v1/wallet/withdraw"), server.paths());
        assertEquals("{\"reward_id\":8}", server.body("/app/v1/wallet/withdraw"));
        // The result code the activity sets when it finishes after a successful withdrawal.
        assertEquals(102, shadowOf(activity).getResultCode());
    }
}
