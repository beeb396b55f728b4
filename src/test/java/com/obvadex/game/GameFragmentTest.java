package com.obvadex.game;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obvadex.game.databinding.GameFragmentBinding;
import com.obvadex.game.widget.GameLevelView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class GameFragmentTest {
    private GameServer server;

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    @Test
    public void pagesTheLevelsLastFirstAndPlayShowsTheUnityContainer() throws Exception {
        StringBuilder levels = new StringBuilder();
        for (int i = 1; i <= 23; i++) {
            levels.append(i > 1 ? "," : "").append("{\"level\":").append(i).append('}');
        }
        server = new GameServer().answer("/spin/get_stage", "{\"current_level\":5,\"level_data_list\":[" + levels + "]}");
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        GameFragment fragment = new GameFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        GameFragmentBinding binding = androidx.databinding.DataBindingUtil.getBinding(fragment.getView());
        RecyclerView map = binding.recycleView;
        GameServer.waitFor(() -> fragment.levels.size() == 3 && map.getChildCount() > 0);
        assertEquals(21, fragment.levels.get(0).get(0).level);
        assertEquals(3, fragment.levels.get(0).size());
        assertEquals(1, fragment.levels.get(2).get(0).level);
        assertEquals(2, ((LinearLayoutManager) map.getLayoutManager()).findFirstVisibleItemPosition());
        GameLevelView first = map.getChildAt(0).findViewById(R.id.dv_level1);
        assertEquals("1", first.getText().toString());

        binding.stPlay.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        assertEquals(View.GONE, binding.ivCloud1.getVisibility());
        assertEquals(View.VISIBLE, binding.flUnity3d.getVisibility());
    }
}
