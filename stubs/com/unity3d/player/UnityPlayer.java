// Stand-in for the Unity engine's player view (the engine and its scenes are not part of this
// build): a plain view, a dark panel that says "Unity". Every UnitySendMessage is
// logged and kept, so runs can read what the app sent to the game.
package com.unity3d.player;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.view.InputEvent;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class UnityPlayer extends FrameLayout {
    private static final List<String> sentMessages = Collections.synchronizedList(new ArrayList<>());
    private final IUnityPlayerLifecycleEvents lifecycleEvents;
    private boolean running;

    public UnityPlayer(Context context, IUnityPlayerLifecycleEvents lifecycleEvents) {
        super(context);
        this.lifecycleEvents = lifecycleEvents;
        setBackgroundColor(Color.rgb(38, 50, 56));
        TextView label = new TextView(context);
        label.setText("Unity");
        label.setTextColor(Color.WHITE);
        addView(label, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setFocusable(true);
    }

    /** Sends a message to a method of a game object: kept as "object.method(argument)". */
    public static void UnitySendMessage(String gameObject, String method, String argument) {
        String message = gameObject + "." + method + "(" + argument + ")";
        Log.i("UnityPlayer", message);
        sentMessages.add(message);
    }

    /** The messages sent so far, oldest first. */
    public static List<String> getSentMessages() {
        synchronized (sentMessages) {
            return new ArrayList<>(sentMessages);
        }
    }

    /**
     * This and pause only flip the flag that injectEvent returns, while Unity's player resumes or
     * pauses the engine.
     */
    public void resume() {
        running = true;
    }

    public void pause() {
        running = false;
    }

    public void destroy() {
        running = false;
        if (lifecycleEvents != null) {
            lifecycleEvents.onUnityPlayerQuitted();
        }
    }

    /**
     * This and the other empty hooks below do nothing here, while Unity's player hands them on to
     * the engine.
     */
    public void newIntent(Intent intent) {
    }

    public boolean injectEvent(InputEvent event) {
        return running;
    }

    public void lowMemory() {
    }

    public void configurationChanged(Configuration newConfig) {
    }

    public void windowFocusChanged(boolean hasFocus) {
    }
}
