package com.jalvazo.UnLuckBear.bd;

/**
 *
 * Deprecated !
 *
 */
@Deprecated
public class UnityPlayerActivity extends UnityPlayerNativeActivity {
}
