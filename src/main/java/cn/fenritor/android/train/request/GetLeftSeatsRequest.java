/*
 * Write-only request holding the train number, travel date and the departure and arrival station
 * codes. TrainLogic.stopInfostoprequest fills all four setters and sends request.toXML().
 */
package cn.fenritor.android.train.request;

import cn.fenritor.android.commonly.request.BaseRequest;

/**
 * 按车次、乘车日期和出发/到达站点查询：余票分段（上车补票方案）和经停站都用它
 */
public class GetLeftSeatsRequest extends BaseRequest {
	private static final long serialVersionUID = 1L;
	/** 车次 */
	private String cch;
	/** 乘车日期 */
	private String ccrq;
	/** 出发站点 */
	private String cfzd;
	/** 到达站点 */
	private String ddzd;

	public void setCch(String cch) {
		this.cch = cch;
	}
	public void setCcrq(String ccrq) {
		this.ccrq = ccrq;
	}
	public void setCfzd(String cfzd) {
		this.cfzd = cfzd;
	}
	public void setDdzd(String ddzd) {
		this.ddzd = ddzd;
	}
}
