// Stand-in for the Unity engine's player lifecycle callbacks (the engine is not part of this
// build): the host hears when the player is unloaded or has quit.
package com.unity3d.player;

public interface IUnityPlayerLifecycleEvents {
    void onUnityPlayerUnloaded();

    void onUnityPlayerQuitted();
}
