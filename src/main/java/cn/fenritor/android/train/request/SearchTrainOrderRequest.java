/*
 * Carries the filters of a train order search and knows its default state. clean_screening sets
 * the dates to the last three months with rqlx "1" and clears the other filters, and
 * isNoConditions reports whether the request still matches that state. getFaildInfo builds the
 * empty-result message from the date range.
 */
package cn.fenritor.android.train.request;

import cn.fenritor.android.commonly.request.BaseRequest;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.index.VeApplication;

import org.apache.commons.lang.StringUtils;

public class SearchTrainOrderRequest extends BaseRequest {
	private static final long serialVersionUID = 1L;
	private String rqlx;
	private String ksrq;
	private String jsrq;
	private String ddzt;
	private String cch;
	private String ckmc;
	private String lxsj;
	private String cllx;
	private String sxfw;

	public String getRqlx() {
		return rqlx;
	}
	public void setRqlx(String rqlx) {
		this.rqlx = rqlx;
	}
	public String getKsrq() {
		return ksrq;
	}
	public void setKsrq(String ksrq) {
		this.ksrq = ksrq;
	}
	public String getJsrq() {
		return jsrq;
	}
	public void setJsrq(String jsrq) {
		this.jsrq = jsrq;
	}
	public String getDdzt() {
		return ddzt;
	}
	public void setDdzt(String ddzt) {
		this.ddzt = ddzt;
	}
	public String getCch() {
		return cch;
	}
	public void setCch(String cch) {
		this.cch = cch;
	}
	public String getCkmc() {
		return ckmc;
	}
	public void setCkmc(String ckmc) {
		this.ckmc = ckmc;
	}
	public String getLxsj() {
		return lxsj;
	}
	public void setLxsj(String lxsj) {
		this.lxsj = lxsj;
	}
	
	public String getCllx() {
		return cllx;
	}

	public void setCllx(String cllx) {
		this.cllx = cllx;
	}

	public String getSxfw() {
		return sxfw;
	}
	public void setSxfw(String sxfw) {
		this.sxfw = sxfw;
	}

	/**
	 * 是否为默认查询条件
	 * @return
	 */
	public boolean isNoConditions(){ 
		// StringUtils.isBlank treats null, empty and whitespace-only strings as blank, so the
		// empty strings set by clean_screening pass this check.
		if(StringUtils.isBlank(ddzt)&&
				StringUtils.isBlank(ckmc)&&
				StringUtils.isBlank(cch)){
			// Both bounds are recomputed from today, so a request reset on an earlier day no
			// longer counts as default.
			String end = VeDate.getStringDateShort();
			String start = VeDate.getNextMonthShort(end,-3);
			if(start.equals(ksrq)&&end.equals(jsrq)&&"1".equals(rqlx)){
				// B2C ignores cllx, B2G also needs cllx to be blank, and any other travel type is
				// never default.
				if("B2C".equals(VeApplication.getAppTravelType())){
					return true;
				}else if("B2G".equals(VeApplication.getAppTravelType())&&StringUtils.isBlank(cllx)){
					return true;
				}else{
					return false;
				}
			}
		}
		return false;
	}
	
	/**
	 * 还原默认查询条件
	 */
	public void clean_screening(){ 
		this.setRqlx("1");
		String end = VeDate.getStringDateShort();
		String start = VeDate.getNextMonthShort(end,-3);
		this.setKsrq(start);
		this.setJsrq(end);
		
		this.setDdzt("");
		this.setCch("");
		this.setCkmc("");
		// cllx is cleared only under B2G, which matches the check in isNoConditions.
		if("B2G".equals(VeApplication.getAppTravelType())){
			this.setCllx("");
		}
	}
	
	public String getFaildInfo(){
		return "未查询到"+VeDate.getFormateHotelDate(ksrq, false)+"到"+VeDate.getFormateHotelDate(jsrq, false)+"的相关订单";
	}
	
}
