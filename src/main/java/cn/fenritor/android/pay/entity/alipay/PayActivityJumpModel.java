/*
 * Carries the four values PayActivity reads from its intent, under the same names: SceneType,
 * OrderId, LSH and PAY_RESULT.
 */
package cn.fenritor.android.pay.entity.alipay;

import java.io.Serializable;

/**
 * 网页支付结束后打开支付结果界面（pay.activity.PayActivity）所需的数据
 */
public class PayActivityJumpModel implements Serializable {
	private static final long serialVersionUID = 1L;
	private String SceneType;
	private String OrderId;
	private String LSH;
	/** 0：成功，1：失败 */
	private int PAY_RESULT;

	public String getSceneType() {
		return SceneType;
	}

	public void setSceneType(String sceneType) {
		SceneType = sceneType;
	}

	public String getOrderId() {
		return OrderId;
	}

	public void setOrderId(String orderId) {
		OrderId = orderId;
	}

	public String getLSH() {
		return LSH;
	}

	public void setLSH(String LSH) {
		this.LSH = LSH;
	}

	public int getPAY_RESULT() {
		return PAY_RESULT;
	}

	public void setPAY_RESULT(int PAY_RESULT) {
		this.PAY_RESULT = PAY_RESULT;
	}
}
