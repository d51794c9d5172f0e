/* Stand-in for the game hall's push socket (not part of the app). */
package com.jalneria.stub;

public class PushServer {
	final int port;

	PushServer(int port) {
		this.port = port;
	}

	PushServer start() {
		return this;
	}

	void stop() {
	}
}
