package com.jalneria.data;

/** One product of a shop list, as the server sends it (goldImage is URL-encoded). */
public class ShopIconImageData {
	private String shopId;
	private String money;
	private String goldImage;

	public String getShopId() {
		return shopId;
	}

	public String getMoney() {
		return money;
	}

	public String getGoldImage() {
		return goldImage;
	}
}
