/*
 * Holds the data of a train order creation request and renders it as XML through toXML. The data
 * runs from train and station details to contacts, passengers with seats (ckjh) and insurance
 * entries (bxjh). Setters only store values. toXML writes each non-null field as an element named
 * after it, so a field left unset simply does not appear in the output.
 */
package cn.fenritor.android.train.request;

import cn.fenritor.android.commonly.request.BaseRequest;
import cn.fenritor.android.train.entity.b2bentity.TrainCkdx;
import cn.fenritor.android.train.entity.b2bentity.TrainCreatOrderInsuranceInfo;

import com.thoughtworks.xstream.XStream;

import java.util.ArrayList;
import java.util.List;

public class TrainCreateOrderRequest extends BaseRequest{
	/**
	 * Field names are the XML element names, so renaming a field changes the produced XML.
	 */
	private String cllx;
	/**
	 * 车次
	 */
	private String cch;
	/**
	 * 出发日期
	 */
	private String cfrq;
	/**
	 * 出发时间
	 */
	private String cfsj;
	/**
	 * 到达日期
	 */
	private String ddrq;
	/**
	 * 到达时间
	 */
	private String ddsj;
	/**
	 * 乘客及坐席信息集合
	 */
	private List<TrainCkdx> ckjh;
	/**
	 * 出发站点
	 */
	private String cfzd;
	/**
	 * 到达站点
	 */
	private String ddzd;
	/**
	 * 联系人
	 */
	private String lxr;
	/**
	 * 联系手机
	 */
	private String lxsj;
	/**
	 * 邮寄邮箱
	 */
	private String lxyx;
	/**
	 * Like the other strings, zxxz is stored and serialized unchanged; no setter checks its format
	 * or emptiness.
	 */
	private String zxxz;
	private String clsx;
	/**
	 * 出差申请单号
	 */
	private String ccsqdh;
	/**
	 * 保险信息集合
	 */
	private ArrayList<TrainCreatOrderInsuranceInfo> bxjh;
	/**
	 * 违背原因编号
	 */
	private String wbyybh; 
	/**
	 * 项目代码
	 */
	private String xmdh;
	/**
	 * 违背原因说明
	 */
	private String wbyysm;
	
	private String sfwz;
	
	public String getZxxz() {
		return zxxz;
	}
	public void setZxxz(String zxxz) {
		this.zxxz = zxxz;
	}
	/**
	 * The list reference is stored and returned as given, so changes the caller makes to it after
	 * setCkjh show up in the XML.
	 */
	public List<TrainCkdx> getCkjh() {
		return ckjh;
	}
	public void setCkjh(List<TrainCkdx> ckjh) {
		this.ckjh = ckjh;
	}
	public String getCfzd() {
		return cfzd;
	}
	public void setCfzd(String cfzd) {
		this.cfzd = cfzd;
	}
	public String getDdzd() {
		return ddzd;
	}
	public void setDdzd(String ddzd) {
		this.ddzd = ddzd;
	}
	public String getCllx() {
		return cllx;
	}
	public void setCllx(String cllx) {
		this.cllx = cllx;
	}
	public String getCch() {
		return cch;
	}
	public void setCch(String cch) {
		this.cch = cch;
	}
	public String getCfrq() {
		return cfrq;
	}
	public void setCfrq(String cfrq) {
		this.cfrq = cfrq;
	}
	public String getCfsj() {
		return cfsj;
	}
	public void setCfsj(String cfsj) {
		this.cfsj = cfsj;
	}
	public String getDdrq() {
		return ddrq;
	}
	public void setDdrq(String ddrq) {
		this.ddrq = ddrq;
	}
	public String getDdsj() {
		return ddsj;
	}
	public void setDdsj(String ddsj) {
		this.ddsj = ddsj;
	}
	public String getLxr() {
		return lxr;
	}
	public void setLxr(String lxr) {
		this.lxr = lxr;
	}
	public String getLxsj() {
		return lxsj;
	}
	public void setLxsj(String lxsj) {
		this.lxsj = lxsj;
	}
	public String getLxyx() {
		return lxyx;
	}
	public void setLxyx(String lxyx) {
		this.lxyx = lxyx;
	}
	public String getSfwz() {
		return sfwz;
	}
	public void setSfwz(String sfwz) {
		this.sfwz = sfwz;
	}
	public String getClsx() {
		return clsx;
	}
	public void setClsx(String clsx) {
		this.clsx = clsx;
	}
	public String getCcsqdh() {
		return ccsqdh;
	}
	public void setCcsqdh(String ccsqdh) {
		this.ccsqdh = ccsqdh;
	}
	public ArrayList<TrainCreatOrderInsuranceInfo> getBxjh() {
		return bxjh;
	}
	public void setBxjh(ArrayList<TrainCreatOrderInsuranceInfo> bxjh) {
		this.bxjh = bxjh;
	}
	public String getWbyybh() {
		return wbyybh;
	}
	public void setWbyybh(String wbyybh) {
		this.wbyybh = wbyybh;
	}
	public String getXmdh() {
		return xmdh;
	}
	public void setXmdh(String xmdh) {
		this.xmdh = xmdh;
	}
	public String getWbyysm() {
		return wbyysm;
	}
	public void setWbyysm(String wbyysm) {
		this.wbyysm = wbyysm;
	}
	@Override
	public String toXML() {
		// A fresh XStream per call keeps its alias setup local to this request type.
		XStream xStream = new XStream();
		// The aliases map ckjh items to ckdx elements and bxjh items to bxdx elements; without
		// them XStream would use fully qualified class names.
		xStream.alias("ckdx", TrainCkdx.class);
		xStream.alias("bxdx", TrainCreatOrderInsuranceInfo.class);
		// The root element becomes request; toXML must run after all three aliases are registered
		// for them to apply.
		xStream.alias("request", TrainCreateOrderRequest.class);
		return xStream.toXML(this);
	}
}
