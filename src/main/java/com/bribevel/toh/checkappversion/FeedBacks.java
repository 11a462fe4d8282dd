/*
 * Static nested classes mirror the reply's JSON layers: the reply, each feedback entry and each
 * answer to it. With no setters, Gson fills the fields, so fbReply stays null when an entry
 * carries no replies.
 */
package com.bribevel.toh.checkappversion;

import java.util.List;

/**
 * getfeedback's reply, read with Gson: this device's feedback entries, each with its replies.
 */
public class FeedBacks {
	private String status;
	private List<FeedBack> data;

	public String getStatus() {
		return status;
	}

	public List<FeedBack> getData() {
		return data;
	}

	public static class FeedBack {
		private String content;
		private String createtime;
		private List<FbReply> fbReply;

		public String getContent() {
			return content;
		}

		/**
		 * createtime and replyTime are kept as text; nothing here parses them into dates.
		 */
		public String getCreatetime() {
			return createtime;
		}

		public List<FbReply> getFbReply() {
			return fbReply;
		}

		public static class FbReply {
			private String content;
			private String replyTime;

			public String getContent() {
				return content;
			}

			public String getReplyTime() {
				return replyTime;
			}
		}
	}
}
