/*
 * Tests AdStartActivity and DoubleDialog against AdTestServer. One Receiver is bound through
 * ARouteHelper under three view-model class names, so calls routed to those names land in its
 * calls list. Each test triggers a video, an interstitial or a double dialog, then waits through
 * waitUntil and awaitRequest for receiver calls and server requests. Bindings are removed after
 * each test, and api.host is cleared once after the class.
 */
package com.obvadex.dialog;

import static com.dn.sdk.AdTestServer.awaitRequest;
import static com.dn.sdk.AdTestServer.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.dn.drouter.ARouteHelper;
import com.dn.sdk.AdTestServer;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
public class AdStartActivityTest {
    /**
     * Keys under which the receiver is bound in setUp and unbound in tearDown.
     */
    private static final String WALK = "com.walk.module.viewModel.WalkViewModel";
    private static final String LOTTERY = "com.obvadex.lottery.viewModel.LotteryViewModel";
    private static final String WIFI = "com.red.packet.com.obvadex.gamehome.viewmodel.WifiRedPacketViewModel";

    /** Bound under the receivers' class names; records each call. */
    public static class Receiver {
        /**
         * Written by routed calls and read by polling lambdas, possibly from different threads.
         */
        final List<String> calls = new CopyOnWriteArrayList<>();

        public void getDrawStepGold() { calls.add("getDrawStepGold"); }
        public void getStepExchangeAward(int type) { calls.add("getStepExchangeAward " + type); }
        /**
         * videoFinished and videoFuFinished take their ints in opposite orders, so the logged
         * order shows which argument reached which parameter.
         */
        public void videoFinished(int styleId, int typeId) { calls.add("videoFinished " + styleId + " " + typeId); }
        public void videoFuFinished(int typeId, int styleId) { calls.add("videoFuFinished " + typeId + " " + styleId); }
        public void getReceiveRedPacket(int id) { calls.add("getReceiveRedPacket " + id); }
        public void goldDouble(int id) { calls.add("goldDouble " + id); }
        public void giveUpRefresh() { calls.add("giveUpRefresh"); }
    }

    private final Receiver receiver = new Receiver();
    private FragmentActivity activity;

    @Before
    public void setUp() throws Exception {
        AdTestServer.start();
        ARouteHelper.bind(WALK, receiver);
        ARouteHelper.bind(LOTTERY, receiver);
        ARouteHelper.bind(WIFI, receiver);
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        ARouteHelper.unBind(WALK);
        ARouteHelper.unBind(LOTTERY);
        ARouteHelper.unBind(WIFI);
    }

    @AfterClass
    public static void stopServer() {
        AdTestServer.stop();
    }

    /**
     * Counts over the server's log for the whole run, so tests compare against a count taken
     * beforehand.
     */
    private long reports() {
        return AdTestServer.requests.stream().filter(r -> r.startsWith("/xtasks/report/add_ad")).count();
    }

    @Test
    public void videoFinishReachesTheReceiverOfItsShowType() {
        // Paired by index with expected. For example, type 13 with 7 and 9 must log "videoFinished
        // 7 9", and type 16 must log "getStepExchangeAward 16". The null paired with 15 means no
        // receiver call.
        int[] types = {14, 16, 17, 13, 18, 19, 15};
        String[] expected = {"getDrawStepGold", "getStepExchangeAward 16", "getStepExchangeAward 17",
                "videoFinished 7 9", "videoFuFinished 9 7", "getReceiveRedPacket 9", null};
        long before = reports();
        for (int i = 0; i < types.length; i++) {
            // A fresh activity per type, so each isFinishing result belongs to one call alone.
            FragmentActivity page = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            AdStartActivity.onRequestVideo(page, types[i], 7, 9, "sign");
            int done = i;
            if (expected[i] != null) {
                waitUntil(() -> receiver.calls.size() > done);
                assertEquals(expected[i], receiver.calls.get(i));
            }
            // Each video adds exactly one report, so after round i the count is before plus i plus
            // 1.
            long count = before + i + 1;
            waitUntil(() -> reports() == count);
            // Only type 14 finishes the page it was started from.
            assertEquals(types[i] == 14, page.isFinishing());
        }
        // Six of the seven types reach the receiver. A heart-draw request must also have been sent
        // during the loop.
        awaitRequest("/xtasks/redpacket/heart/draw");
        assertEquals(6, receiver.calls.size());
    }

    @Test
    public void titleFormGrantsDoubleOnlyForAVerifiedRewardOfType11() {
        AdStartActivity.onRequestVideo(activity, "title", 1, 5, 11, null);
        // Runs single tasks, at most ten, until the video's dialog appears, without letting the
        // video finish on its own.
        for (int i = 0; i < 10 && ShadowDialog.getLatestDialog() == null; i++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        long before = reports();
        // Closing the dialog early yields a report but no verified reward, so the receiver must
        // get nothing.
        ShadowDialog.getLatestDialog().dismiss();
        waitUntil(() -> reports() > before);
        assertTrue(receiver.calls.isEmpty());

        AdStartActivity.onRequestVideo(activity, "title", 1, 5, 11, null);
        // This time waitUntil runs the looper freely, the reward completes, and goldDouble gets 5,
        // the second int argument.
        waitUntil(() -> receiver.calls.contains("goldDouble 5"));
        // Type 12 must route nothing; type 11 routes giveUpRefresh, which leaves exactly two
        // calls.
        AdStartActivity.giveUpDouble(activity, "title", 1, 5, 12, null);
        AdStartActivity.giveUpDouble(activity, "title", 1, 5, 11, null);
        assertEquals(List.of("goldDouble 5", "giveUpRefresh"), receiver.calls);
    }

    @Test
    public void doubleDialogButtonsLeadToDoubleAndGiveUp() {
        DoubleDialog.showDialog(activity, "title", 1, 5, 11, null, "0.30");
        // The dialog is shown through a fragment transaction, so it must be executed before the
        // dialog can be found.
        activity.getSupportFragmentManager().executePendingTransactions();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("0.30", ((TextView) dialog.findViewById(R.id.tv_money)).getText().toString());
        dialog.findViewById(R.id.tv_give_up).performClick();
        activity.getSupportFragmentManager().executePendingTransactions();
        // Give up must both dismiss the dialog and route giveUpRefresh.
        assertFalse(dialog.isShowing());
        assertEquals(List.of("giveUpRefresh"), receiver.calls);

        DoubleDialog.showDialog(activity, "title", 1, 5, 11, null, "0.30");
        activity.getSupportFragmentManager().executePendingTransactions();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_double).performClick();
        waitUntil(() -> receiver.calls.contains("goldDouble 5"));
    }

    @Test
    public void groMoreInterstitialCloseUpdatesTheRedPacket() {
        AdStartActivity.onRequestInterstitial(activity);
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The fake ad is the first child of the dialog's content view. The "3" list in CONFIG
        // holds an empty id before g1, and the test expects g1 shown plus a failure event with
        // ad_type 3.
        TextView ad = (TextView) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("GroMore g1", ad.getText().toString());
        // No red-packet update may go out while the ad is still open; it is expected only after
        // dismissal.
        assertFalse(AdTestServer.requests.stream().anyMatch(r -> r.startsWith("/xtasks/redpacket/update")));
        dialog.dismiss();
        awaitRequest("/xtasks/redpacket/update");
        awaitRequest("/dnbi/ad/event", "\"event\":\"failure\"", "\"ad_type\":3");
    }
}
