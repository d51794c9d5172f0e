package com.jalneria.data;

import java.util.ArrayList;

/** State shared by the screens while the app runs. */
public final class DataCenter {
	private static final DataCenter instance = new DataCenter();

	public boolean isEnter = false;
	public boolean isSocketConnected = false;
	public final ArrayList<NoticeInfo> noticeList = new ArrayList<NoticeInfo>();

	public static DataCenter getInstance() {
		return instance;
	}
}
