/*
 * Tests ARouteHelper's reflective dispatch under Robolectric. Objects are bound under their class
 * name or under a chosen path, and invoke calls a named method on the bound object with the given
 * arguments and returns its result; after unbinding, calls reach nothing. Unknown paths, classes,
 * methods and routes are logged under the ARouteHelper and ARouter:: tags instead of throwing.
 */
package com.dn.drouter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ARouteHelperTest {

    /**
     * Public, with public methods, so reflection can find and call them; calls records each
     * invocation in order.
     */
    public static class Target {
        final List<String> calls = new ArrayList<>();

        public void videoFinished(int style, int type) {
            calls.add("videoFinished " + style + " " + type);
        }

        public String getDrawStepGold() {
            calls.add("getDrawStepGold");
            return "gold";
        }
    }

    @Test
    public void invokeCallsTheBoundObjectUntilUnbound() {
        Target target = new Target();
        ARouteHelper.bind(target);
        ARouteHelper.bind("walk", target);
        // Bound through bind(target) alone, so the path is the class's fully qualified name.
        ARouteHelper.invoke(Target.class.getName(), "videoFinished", 13, 2);
        assertEquals("gold", ARouteHelper.invoke("walk", "getDrawStepGold"));

        ARouteHelper.unBind(target);
        ARouteHelper.unBind("walk");
        // After unbinding, these calls reach no object, so calls keeps only the first two entries.
        ARouteHelper.invoke(Target.class.getName(), "videoFinished", 1, 1);
        ARouteHelper.invoke("walk", "getDrawStepGold");
        assertEquals(List.of("videoFinished 13 2", "getDrawStepGold"), target.calls);
    }

    @Test
    public void unknownPathClassOrMethodIsLoggedNotThrown() {
        ARouteHelper.bind("known", new Target());
        ARouteHelper.invoke("com.walk.module.viewModel.WalkViewModel", "giveUpRefresh");
        ARouteHelper.invoke("known", "noSuchMethod");
        // An unknown route gives null rather than an exception.
        assertNull(ARouteHelper.routeAccessServiceForResult("/dialog/dialogPage", "redPacket", new Object()));
        ARouteHelper.routeSkip("/set/Set");
        assertEquals(3, ShadowLog.getLogsForTag("ARouteHelper").size());
        assertEquals(2, ShadowLog.getLogsForTag("ARouter::").size());
    }
}
