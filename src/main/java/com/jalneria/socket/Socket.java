/*
 * Wraps one TCP connection with a reader thread and a thread per sent message. connect opens the
 * socket, publishes writer, releases the latch, then queues each received line until the stream
 * ends or fails. send waits on that latch, so it may be called before connecting finishes.
 * receiveMessage drains the queue from any thread.
 */
package com.jalneria.socket;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.InetSocketAddress;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * 推送服务器的长连接，一行一条消息 (UTF-8)。连接、收、发都在自己的线程里；
 * receiveMessage 不阻塞，没有新消息时返回 "0#"。
 */
public class Socket {
	private final String host;
	private final int port;
	private final int timeoutMs;
	private final String userId;
	private final ConcurrentLinkedQueue<String> messages = new ConcurrentLinkedQueue<String>();
	private final CountDownLatch connected = new CountDownLatch(1);
	private volatile PrintWriter writer;

	// serverHost 形如 "host:port"
	public Socket(String serverHost, int timeoutMs, String userId) {
		// Splits at the last colon, so "a:9000" gives host "a" and port 9000. A string without a
		// colon throws here.
		this.host = serverHost.substring(0, serverHost.lastIndexOf(':'));
		this.port = Integer.parseInt(serverHost.substring(serverHost.lastIndexOf(':') + 1));
		this.timeoutMs = timeoutMs;
		this.userId = userId;
	}

	public void connect() {
		new Thread(new Runnable() {
			public void run() {
				try {
					java.net.Socket socket = new java.net.Socket();
					socket.connect(new InetSocketAddress(host, port), timeoutMs);
					writer = new PrintWriter(new OutputStreamWriter(socket.getOutputStream(), "UTF-8"), true);
					// Released only after writer is set, so a woken sender sees it.
					connected.countDown();
					BufferedReader reader = new BufferedReader(new InputStreamReader(socket.getInputStream(), "UTF-8"));
					for (String line = reader.readLine(); line != null; line = reader.readLine()) {
						messages.add(line);
					}
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					// Also released on failure, so waiting senders stop at once; a second
					// countDown does nothing.
					connected.countDown();
				}
			}
		}, "push-socket-" + userId).start();
	}

	public void send(final String message) {
		new Thread(new Runnable() {
			public void run() {
				try {
					// Waits at most timeoutMs; if still unconnected or failed, writer is null and
					// the message is dropped.
					connected.await(timeoutMs, TimeUnit.MILLISECONDS);
				} catch (InterruptedException e) {
					return;
				}
				if (writer != null) {
					writer.println(message);
				}
			}
		}, "push-send-" + userId).start();
	}

	public String receiveMessage() {
		String message = messages.poll();
		return message == null ? "0#" : message;
	}
}
