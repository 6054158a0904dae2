/*
 * Immutable insurance line for order creation, with all four values passed as strings to the
 * constructor and no getters.
 */
package cn.fenritor.android.train.entity.b2bentity;

import java.io.Serializable;

/**
 * 下单时选择的保险（XML元素名bxdx）
 */
public class TrainCreatOrderInsuranceInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	/** 保险编号、名称、单价、份数 */
	private String bxbh;
	private String bxmc;
	private String bxjg;
	private String bxfs;

	public TrainCreatOrderInsuranceInfo(String bxbh, String bxmc, String bxjg, String bxfs) {
		this.bxbh = bxbh;
		this.bxmc = bxmc;
		this.bxjg = bxjg;
		this.bxfs = bxfs;
	}
}
