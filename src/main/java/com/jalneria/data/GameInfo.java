/*
 * Holds one game's settings: id, load path, land flag, version, resource URL and socket string. It
 * is built with setters and read with getters. Serializable lets it be put whole into an Intent or
 * Bundle.
 */
package com.jalneria.data;

import java.io.Serializable;

/** A game of the hall list, as handed to the game screen. */
public class GameInfo implements Serializable {
	/**
	 * Fixing the UID stops Java from computing one from the class's shape. Without it, editing the
	 * class could make instances written earlier unreadable.
	 */
	private static final long serialVersionUID = 1L;
	private int gameId;
	private String loadPath;
	private boolean land;
	private int version;
	private String resUrl;
	private String socket;

	public int getGameId() {
		return gameId;
	}

	public void setGameId(int gameId) {
		this.gameId = gameId;
	}

	public String getLoadPath() {
		return loadPath;
	}

	public void setLoadPath(String loadPath) {
		this.loadPath = loadPath;
	}

	public boolean isLand() {
		return land;
	}

	public void setLand(boolean land) {
		this.land = land;
	}

	public int getVersion() {
		return version;
	}

	public void setVersion(int version) {
		this.version = version;
	}

	public String getResUrl() {
		return resUrl;
	}

	public void setResUrl(String resUrl) {
		this.resUrl = resUrl;
	}

	public String getSocket() {
		return socket;
	}

	public void setSocket(String socket) {
		this.socket = socket;
	}
}
