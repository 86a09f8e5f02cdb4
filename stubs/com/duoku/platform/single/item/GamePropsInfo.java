// Stand-in for the Baidu DK SDK's item to pay for.
package com.duoku.platform.single.item;

public class GamePropsInfo {
	private String propsId;

	public GamePropsInfo(String propsId, String price, String title, String userData) {
		this.propsId = propsId;
	}

	public String getPropsId() {
		return propsId;
	}
}
