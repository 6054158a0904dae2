/*
 * Holds one version entry from the version check (bbh, gxsm, sts and xzdz), readable only through
 * getters. It is Serializable, so it can be put in an Intent or Bundle.
 */
package cn.fenritor.android.member.activity;

import java.io.Serializable;

/**
 * 新版本信息
 */
public class UpdateInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	/** 版本号 */
	private String bbh;
	/** 更新说明 */
	private String gxsm;
	/** 状态，1为有可安装的新版本 */
	private String sts;
	/** 下载地址 */
	private String xzdz;

	public String getBbh() {
		return bbh;
	}

	public String getGxsm() {
		return gxsm;
	}

	public String getSts() {
		return sts;
	}

	public String getXzdz() {
		return xzdz;
	}
}
