/*
 * Gives UnityPlayerActivity a name in this package, adding no behaviour.
 */
package com.jalvazo.UnLuckBear.bd;

public class UnityPlayerNativeActivity extends com.unity3d.player.UnityPlayerActivity {
}
