/*
 * Serializable insurance product loaded by CommonOrderEditInsuranceFragment. Only
 * insurancechooseCount can change, and that fragment toggles it between 0 and 1 to mark the
 * product as chosen.
 */
package cn.fenritor.android.commonly.entity.commonentity;

import java.io.Serializable;

/**
 * 下单可选的保险产品：编号、名称、单价，以及用户选择的份数
 */
public class CommonInsuranceTypeInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	private String bxbh;
	private String bxmc;
	/**
	 * Price kept as text and shown exactly as received next to the product name.
	 */
	private String bxjg;
	private int insurancechooseCount;

	public String getBxbh() {
		return bxbh;
	}
	public String getBxmc() {
		return bxmc;
	}
	public String getBxjg() {
		return bxjg;
	}
	public int getInsurancechooseCount() {
		return insurancechooseCount;
	}
	public void setInsurancechooseCount(int insurancechooseCount) {
		this.insurancechooseCount = insurancechooseCount;
	}
}
