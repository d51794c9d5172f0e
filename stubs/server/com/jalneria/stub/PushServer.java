/*
 * Stand-in for the game hall's push socket (not part of the app). One line is one message (UTF-8).
 * Each client's lines are kept (its first is "md5|id|nickname|totalamount|1.0"); broadcast sends a
 * line to every client, e.g. the notices posted through HallRoutes' admin path.
 */
package com.jalneria.stub;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class PushServer {
	final int port;
	/** Every line the clients sent, in order. */
	public final List<String> received = new CopyOnWriteArrayList<String>();
	private final List<Socket> clients = new CopyOnWriteArrayList<Socket>();
	private ServerSocket serverSocket;

	PushServer(int port) {
		this.port = port;
	}

	PushServer start() {
		try {
			serverSocket = new ServerSocket();
			serverSocket.setReuseAddress(true);
			serverSocket.bind(new InetSocketAddress("127.0.0.1", port));
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		daemon(() -> {
			try {
				while (true) {
					serve(serverSocket.accept());
				}
			} catch (IOException closed) {
			}
		});
		return this;
	}

	private void serve(Socket client) {
		clients.add(client);
		daemon(() -> {
			try {
				BufferedReader in = new BufferedReader(new InputStreamReader(client.getInputStream(), StandardCharsets.UTF_8));
				for (String line = in.readLine(); line != null; line = in.readLine()) {
					received.add(line);
				}
			} catch (IOException closed) {
			} finally {
				clients.remove(client);
			}
		});
	}

	public void broadcast(String line) {
		for (Socket client : clients) {
			try {
				PrintWriter out = new PrintWriter(new OutputStreamWriter(client.getOutputStream(), StandardCharsets.UTF_8), true);
				out.println(line);
			} catch (IOException e) {
				clients.remove(client);
			}
		}
	}

	void stop() {
		try {
			serverSocket.close();
			for (Socket client : clients) {
				client.close();
			}
		} catch (IOException e) {
		}
	}

	private static void daemon(Runnable body) {
		Thread thread = new Thread(body, "push-server");
		thread.setDaemon(true);
		thread.start();
	}
}
