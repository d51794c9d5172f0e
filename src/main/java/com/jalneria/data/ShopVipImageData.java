package com.jalneria.data;

/** One VIP picture of the shop's VIP tab, as the server sends it (vipImage is URL-encoded). */
public class ShopVipImageData {
	private String vipImage;

	public String getVipImage() {
		return vipImage;
	}
}
