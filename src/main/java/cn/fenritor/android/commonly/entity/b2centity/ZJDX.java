/*
 * Immutable, serializable identity-document pair of type code and number, both set once in the
 * constructor.
 */
package cn.fenritor.android.commonly.entity.b2centity;

import java.io.Serializable;

/**
 * 证件对象：证件类型（1身份证）、证件号码
 */
public class ZJDX implements Serializable {
	private static final long serialVersionUID = 1L;
	private String zjlx;
	private String zjhm;

	public ZJDX(String zjlx, String zjhm) {
		this.zjlx = zjlx;
		this.zjhm = zjhm;
	}
	public String getZjlx() {
		return zjlx;
	}
	public String getZjhm() {
		return zjhm;
	}
}
