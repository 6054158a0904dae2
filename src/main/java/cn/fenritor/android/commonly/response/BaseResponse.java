/*
 * Both fields have only getters, so they are filled by the JSON parser; success stays false until
 * set.
 */
package cn.fenritor.android.commonly.response;

import java.io.Serializable;

/**
 * 响应基类：success为是否成功，rtp为失败时的提示
 */
public class BaseResponse implements Serializable {
	private static final long serialVersionUID = 1L;
	private boolean success;
	private String rtp;

	public boolean isSuccess() {
		return success;
	}

	public String getRtp() {
		return rtp;
	}
}
