/*
 * Read-only refund price breakdown with every amount kept as a string; tphj is the price the
 * details fragment sends with an approval request.
 */
package cn.fenritor.android.train.entity.b2bentity;

import java.io.Serializable;

/**
 * 退票价格信息：退票合计、应退票价、12306手续费、服务费、其他费用
 */
public class TrainReturnJgxx implements Serializable {
	private static final long serialVersionUID = 1L;
	private String tphj;
	private String ytpj;
	private String sxf;
	private String fwf;
	private String qtf;

	public String getTphj() {
		return tphj;
	}
	public String getYtpj() {
		return ytpj;
	}
	public String getSxf() {
		return sxf;
	}
	public String getFwf() {
		return fwf;
	}
	public String getQtf() {
		return qtf;
	}
}
