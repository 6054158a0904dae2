/*
 * Reply listing the payment methods in three PayTypeBean groups (bank cards, server-held accounts
 * and third-party channels), plus the transaction serial number the payment will use. PayLogic
 * clears CacheData.jylshIsCanUse once that serial number has been used up.
 */
package cn.fenritor.android.pay.response;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.pay.entity.PayTypeBean;

import java.util.ArrayList;

/**
 * 可用的支付方式，分三组，以及本次支付的交易流水号
 */
public class PaySubjectResponse extends BaseResponse {
	private static final long serialVersionUID = 1L;
	/** 交易流水号 */
	private String jylsh;
	/** 银行卡 */
	private ArrayList<PayTypeBean> yhkjh;
	/** 预存款、信用额度等账户 */
	private ArrayList<PayTypeBean> yckjh;
	/** 第三方支付 */
	private ArrayList<PayTypeBean> dsfjh;

	public String getJylsh() {
		return jylsh;
	}

	public ArrayList<PayTypeBean> getYhkjh() {
		return yhkjh;
	}

	public ArrayList<PayTypeBean> getYckjh() {
		return yckjh;
	}

	public ArrayList<PayTypeBean> getDsfjh() {
		return dsfjh;
	}
}
