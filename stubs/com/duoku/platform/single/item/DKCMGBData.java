// Stand-in for the Baidu DK SDK's China Mobile game base data (empty here).
package com.duoku.platform.single.item;

public class DKCMGBData {
}
