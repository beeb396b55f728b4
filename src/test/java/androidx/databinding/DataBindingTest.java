/*
 * Checks under Robolectric that inflating game_cash_activity through DataBindingUtil yields the
 * generated GameCashActivityBindingImpl, that its view fields point at the views in the tree, and
 * that binding the root again returns the same binding. It then follows how updates travel.
 * setVariable schedules a rebind that runs only when the main looper is idled. A change on the
 * observable bean shows only after notifyChange. After the variable is cleared, the text empties
 * and notifications from the old bean no longer schedule work.
 */
package androidx.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.LayoutInflater;

import com.obvadex.game.BR;
import com.obvadex.game.R;
import com.obvadex.game.bean.GameCashInfo;
import com.obvadex.game.databinding.GameCashActivityBinding;
import com.obvadex.game.databinding.GameCashActivityBindingImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DataBindingTest {

    @Test
    public void inflatedLayoutGivesItsBindingWhoseVariablesAndObservablesReachTheViews() {
        GameCashActivityBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(RuntimeEnvironment.getApplication()), R.layout.game_cash_activity, null, false);
        assertTrue(binding instanceof GameCashActivityBindingImpl);
        assertSame(binding.idTv, binding.getRoot().findViewById(R.id.id_tv));
        assertSame(binding.recycleView, binding.getRoot().findViewById(R.id.recycle_view));
        assertSame(binding, DataBindingUtil.bind(binding.getRoot()));

        GameCashInfo info = new GameCashInfo();
        info.setUserName("Ann");
        info.setCurrent(7);
        assertTrue(binding.setVariable(BR.gameCash, info));
        // Still empty: the rebind has been scheduled but not run.
        assertEquals("", binding.idTv.getText().toString());
        // Idling the paused main looper runs the pending rebind.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Ann", binding.idTv.getText().toString());

        info.setUserName("Bo");
        shadowOf(Looper.getMainLooper()).idle();
        // Changing the field alone does not rebind; the view keeps "Ann" until the bean notifies.
        assertEquals("Ann", binding.idTv.getText().toString());
        info.notifyChange();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Bo", binding.idTv.getText().toString());

        binding.setVariable(BR.gameCash, null);
        // Runs the pending rebind at once, without idling the looper.
        binding.executePendingBindings();
        assertEquals("", binding.idTv.getText().toString());
        info.notifyChange();
        // Replacing the variable removed the binding's listener from the old bean, so its
        // notifyChange leaves nothing pending.
        assertFalse(binding.hasPendingBindings());
    }
}
