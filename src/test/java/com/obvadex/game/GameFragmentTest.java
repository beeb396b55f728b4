/*
 * Exercises GameViewModel's network calls and GameFragment's level map against GameServer. The
 * tests check request paths, bodies, headers and query parameters, and the RedPacketManager flags
 * that the answers set. RedPacketManager is a shared singleton, so setUp resets adReady and
 * rewardPending before every test, and flag reads those fields by reflection. The map test answers
 * get_stage with 23 levels and checks how they are paged, which page is scrolled to and which cell
 * is coloured as the current level.
 */
package com.obvadex.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obvadex.game.bean.CouponEnum;
import com.obvadex.game.databinding.GameFragmentBinding;
import com.obvadex.game.manager.RedPacketManager;
import com.obvadex.game.viewmodel.GameViewModel;
import com.obvadex.utilslibrary.utils.AccountUtils;
import com.obvadex.utilslibrary.utils.SPUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.List;
import java.util.TreeSet;

@RunWith(RobolectricTestRunner.class)
public class GameFragmentTest {
    private GameServer server;
    private final GameViewModel viewModel = new GameViewModel();

    @Before
    public void setUp() throws Exception {
        // Only hasTicket and getGold get data. Any other path gets GameServer's failure envelope,
        // which is enough for tests that only check that a request arrived.
        server = new GameServer().answer("/wall/v2/hasTicket", "{\"has_ticket\":true}").answer("/wall/v1/getGold", "{}");
        // Without this reset, flags left over from an earlier test would let the waitFor calls
        // below pass at once.
        RedPacketManager.getInstance().setAdReady(false);
        RedPacketManager.getInstance().setRewardPending(false);
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    /**
     * Wraps the checked ReflectiveOperationException in an AssertionError, because flag is called
     * inside BooleanSupplier lambdas, which cannot throw checked exceptions.
     */
    private static boolean flag(String name) {
        try {
            Field field = RedPacketManager.class.getDeclaredField(name);
            field.setAccessible(true);
            return field.getBoolean(RedPacketManager.getInstance());
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void couponAndActionCallsNeedATokenAndSetTheManagerFlags() {
        // These calls are made without a token and must not reach the server: the paths check
        // below expects only the two hasTicket requests made after the token is stored.
        viewModel.hasTicket(CouponEnum.PASS_LEVEL.VALUE);
        viewModel.getActionList();
        SPUtils.putString(AccountUtils.KEY_TOKEN, "tk");
        viewModel.hasTicket(CouponEnum.PASS_LEVEL.VALUE);
        // A PASS_LEVEL answer with has_ticket true sets adReady and leaves rewardPending false.
        GameServer.waitFor(() -> flag("adReady"));
        assertFalse(flag("rewardPending"));
        viewModel.hasTicket(CouponEnum.TREASURE.VALUE);
        // A TREASURE answer sets rewardPending instead.
        GameServer.waitFor(() -> flag("rewardPending"));
        assertEquals(List.of("GET /wall/v2/hasTicket", "GET /wall/v2/hasTicket"), server.paths());
        // The first request is the PASS_LEVEL one: it carries the stored token as a header and
        // type 1 in the query.
        assertEquals("tk", server.requests.get(0).getHeader("token"));
        assertEquals("1", server.requests.get(0).getRequestUrl().queryParameter("type"));
    }

    @Test
    public void eachCallReachesItsEndpoint() {
        // The token is stored first so that every call below is sent.
        SPUtils.putString(AccountUtils.KEY_TOKEN, "tk");
        viewModel.getUserAccount();
        viewModel.getLevelData();
        viewModel.getPassReward(3);
        viewModel.openTreasure(3);
        viewModel.updateLevel(3);
        viewModel.getRewardCoupon(2);
        viewModel.getActionList();
        viewModel.videoUpload();
        viewModel.getUnityRedPacketValue();
        // Also waits for getUnityRedPacketValue's answer to set the red packet. The paths are
        // compared as sets, so the order in which the nine requests arrive does not matter.
        GameServer.waitFor(() -> server.requests.size() == 9 && RedPacketManager.getInstance().getRedPacket() != null);
        assertEquals(new TreeSet<>(List.of("GET /wall/v2/getUserAttach", "GET /spin/get_stage",
                "POST /spin/double_gold_coins", "POST /spin/open_box", "POST /spin/update_user_stage",
                "POST /wall/v2/drawTicket", "GET /rule/v1/calculate/mndwy-actListConfig-prod",
                "GET /app/v1/level/lookvideo", "GET /wall/v1/getGold")), new TreeSet<>(server.paths()));
        // getPassReward(3) posts its argument as gold_cron_id, and getRewardCoupon(2) posts its
        // argument as type.
        assertEquals("{\"gold_cron_id\":3}", server.body("/spin/double_gold_coins"));
        assertEquals("{\"type\":2}", server.body("/wall/v2/drawTicket"));
    }

    @Test
    public void mapPagesTheLevelsLastFirstAndPlayShowsTheUnityContainer() {
        // Builds the objects for levels 1 to 23, joined by commas.
        StringBuilder levels = new StringBuilder("{\"level\":1}");
        for (int i = 2; i <= 23; i++) {
            levels.append(",{\"level\":").append(i).append('}');
        }
        // Current level 5 out of 23: the fragment is expected to page these last first, so page 0
        // holds 21 to 23 (three levels), and levels 1 to 20 fill pages 1 and 2, with page 2
        // starting at 1.
        server.answer("/spin/get_stage", "{\"current_level\":5,\"level_data_list\":[" + levels + "]}");
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        GameFragment fragment = new GameFragment();
        // commitNow creates the fragment's view at once, so getBinding can read it on the next
        // line.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        GameFragmentBinding binding = DataBindingUtil.getBinding(fragment.getView());
        RecyclerView map = binding.recycleView;
        // Waits for the three pages and for position 2, the page with level 5, to be laid out.
        GameServer.waitFor(() -> fragment.levels.size() == 3 && map.getLayoutManager().findViewByPosition(2) != null);
        assertEquals(21, fragment.levels.get(0).get(0).level);
        assertEquals(3, fragment.levels.get(0).size());
        assertEquals(1, fragment.levels.get(2).get(0).level);
        // The map scrolls to page 2 because it holds current_level 5.
        assertEquals(2, ((LinearLayoutManager) map.getLayoutManager()).findFirstVisibleItemPosition());
        assertEquals("1", ((TextView) map.getLayoutManager().findViewByPosition(2).findViewById(R.id.dv_level1)).getText().toString());
        // dv_level5 on that page gets the current-level colour because current_level is 5.
        assertEquals(activity.getColor(R.color.game_level_current),
                ((ColorDrawable) map.getLayoutManager().findViewByPosition(2).findViewById(R.id.dv_level5).getBackground()).getColor());

        binding.stPlay.performClick();
        // Play switches from the clouds to the Unity container after a delay. The test advances
        // 1600 ms of main-looper time before checking.
        GameServer.idleFor(1600);
        assertEquals(View.GONE, binding.ivCloud1.getVisibility());
        assertEquals(View.VISIBLE, binding.flUnity3d.getVisibility());
    }
}
