/*
 * Withdrawal request whose four fields are fixed by the constructor; it has no getters or setters.
 */
package cn.fenritor.android.index.request;

import cn.fenritor.android.commonly.request.BaseRequest;

/**
 * 提现申请
 */
public class WithdrawalsRequest extends BaseRequest {
	private static final long serialVersionUID = 1L;
	private int zffs;
	private String zh;
	private String rzxm;
	private String bz;

	public WithdrawalsRequest(int zffs, String zh, String rzxm, String bz) {
		this.zffs = zffs;
		this.zh = zh;
		this.rzxm = rzxm;
		this.bz = bz;
	}
}
