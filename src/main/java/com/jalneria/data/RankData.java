package com.jalneria.data;

/** One ranking entry, filled by Gson from the rank reply: type 1 or 2 is the board it goes on. */
public class RankData {
	private int type;
	private String nickname;
	private long coin;

	public int getType() {
		return type;
	}

	public String getNickname() {
		return nickname;
	}

	public long getCoin() {
		return coin;
	}
}
