/*
 * Serializable data holder for a complaint, its number and date, and the reply text, with all four
 * fields private.
 */
package cn.fenritor.android.index.entity;

import java.io.Serializable;

/**
 * 一条投诉建议及其回复
 */
public class MemberCentSuggestListInfos implements Serializable {
	private static final long serialVersionUID = 1L;
	/** 投诉编号 */
	private String tsbh;
	/** 投诉内容 */
	private String tsnr;
	/** 投诉日期 */
	private String tssj;
	/** 回复内容，未回复时为空 */
	private String hfnr;

}
