/*
 * One polling step run on the main activity's handler: it reads a message from the socket and, for
 * type 123, shows the notice content in the scrolling announcement view and adds the notice to
 * DataCenter's list unless an entry with the same id is there. It then posts itself again after
 * refreshInterval.
 */
package com.jalneria.activity;

import com.jalneria.data.DataCenter;
import com.jalneria.data.NoticeInfo;

import java.util.Arrays;

/**
 * 轮询服务器，获取最新通知
 */
final class NoticePollingRunnable implements Runnable {
	final MainActivity activity;

	NoticePollingRunnable(MainActivity mainActivity) {
		this.activity = mainActivity;
	}

	@Override
	public final void run() {
		String message = this.activity.socket.receiveMessage();
		// Messages have the form type#body; "123#7|1|Title|Hello" gives type 123 and a body split
		// on | into id 7, type 1, head Title and content Hello.
		String type = message.substring(0, message.indexOf("#"));
		String body = message.substring(message.indexOf("#") + 1);
		char[] padding = new char[130];
		Arrays.fill(padding, ' ');
		if (type.equals("123")) {
			this.activity.prepareNoticeView();
			String[] infos = body.split("\\|");
			NoticeInfo noticeInfo = new NoticeInfo();
			noticeInfo.setId(Integer.valueOf(infos[0]));
			noticeInfo.setType(Integer.valueOf(infos[1]));
			noticeInfo.setHead(infos[2]);
			noticeInfo.setContent(infos[3]);
			this.activity.announcementView.setText(String
					.valueOf(new String(padding)) + noticeInfo.getContent());
			this.activity.announcementView.setHorizontallyScrolling(true);
			int id = Integer.valueOf(infos[0]);
			boolean found = false;
			// Duplicates are matched by id alone, so a re-sent notice is displayed again but
			// stored only once.
			for (NoticeInfo info : DataCenter.getInstance().noticeList) {
				if (id == info.getId()) {
					found = true;
					break;
				}
			}

			if (!found) {
				DataCenter.getInstance().noticeList.add(noticeInfo);
			}
		}
		this.activity.handler.postDelayed(this,
				this.activity.refreshInterval);
	}
}
