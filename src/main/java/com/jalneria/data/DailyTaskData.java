package com.jalneria.data;

/** A daily task, filled by Gson from the day list reply: isget 0 while it is not claimed yet. */
public class DailyTaskData {
	private int id;
	private int isget;
	private String imageurl;

	public int getId() {
		return id;
	}

	public int getIsget() {
		return isget;
	}

	public String getImageurl() {
		return imageurl;
	}
}
