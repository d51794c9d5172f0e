package com.jalneria.data;

/** A progress task, filled by Gson: isget 0 to do ("go"), -1 done, 1 claimed; gtype names it to the server. */
public class ProgressTaskData {
	private String enName;
	private long goldcoin;
	private int isget;
	private int gtype;

	public String getEnName() {
		return enName;
	}

	public long getGoldcoin() {
		return goldcoin;
	}

	public int getIsget() {
		return isget;
	}

	public int getGtype() {
		return gtype;
	}
}
