package com.jalneria.download;

/** Download progress: onStatus with the percent done, onDone when the download failed. */
public interface ResultListener {
	void onDone();

	void onStatus(int percent);
}
