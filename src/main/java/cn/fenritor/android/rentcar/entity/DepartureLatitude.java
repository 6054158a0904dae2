/*
 * Coordinates of one place, longitude in jd and latitude in wd, both kept as strings with no
 * parsing or range check.
 */
package cn.fenritor.android.rentcar.entity;

import java.io.Serializable;

/**
 * 一个地点的经纬度
 */
public class DepartureLatitude implements Serializable {
	private static final long serialVersionUID = 1L;
	/** 经度 */
	private String jd;
	/** 纬度 */
	private String wd;

	public String getJd() {
		return jd;
	}

	public void setJd(String jd) {
		this.jd = jd;
	}

	public String getWd() {
		return wd;
	}

	public void setWd(String wd) {
		this.wd = wd;
	}
}
