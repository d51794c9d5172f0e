/*
 * Holds the id, type, head and content of a push notice, each filled through its own setter.
 */
package com.jalneria.data;

/** A push notice: "id|type|head|content". */
public class NoticeInfo {
	private int id;
	private int type;
	private String head;
	private String content;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getHead() {
		return head;
	}

	public void setHead(String head) {
		this.head = head;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
