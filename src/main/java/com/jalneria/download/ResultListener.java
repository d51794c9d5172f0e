package com.jalneria.download;

/** Download progress: onStatus with the percent done, onFailed when the download failed. */
public interface ResultListener {
	void onFailed();

	void onStatus(int percent);
}
