/*
 * Holds the fields of an automatic train order request and turns them into XML through toXML.
 * These include the passenger-and-seat list ckjh and the insurance list bxjh. Callers fill the
 * object through its setters and then call toXML. Each field is written as a child element named
 * after the field, and XStream leaves null fields out. Unlike TrainCreateOrderRequest, it has no
 * train number, dates or times of its own, only the qp-prefixed values, and it adds xmmc.
 */
package cn.fenritor.android.train.request;

import cn.fenritor.android.commonly.request.BaseRequest;
import cn.fenritor.android.train.entity.b2bentity.TrainCkdx;
import cn.fenritor.android.train.entity.b2bentity.TrainCreatOrderInsuranceInfo;

import com.thoughtworks.xstream.XStream;

import java.util.ArrayList;
import java.util.List;

public class AutoOrderServiceRequest extends BaseRequest {
	
	/**
	 * No setter validates input; any string, including an empty one or null, is stored and
	 * serialized as it is.
	 */
	private String clsx;
	
	private String cllx;
	/**
	 * 出差申请单号
	 */
	private String ccsqdh;
	/**
	 * 违背原因编号
	 */
	private String wbyybh; 
	/**
	 * 违背原因说明
	 */
	private String wbyysm;
	/**
	 * 项目代码
	 */
	private String xmdh;
	/**
	 * 项目名称
	 */
	private String xmmc;
	private String sfwz;
	/**
	 * 取票出发日期
	 */
	private String qpcfrq;
	/**
	 * 取票车次
	 */
	private String qpcch;
	/**
	 * 取票座位类型
	 */
	private String qpzwlx;
	/**
	 * 取票方式
	 */
	private String qpfs;
	/**
	 * 邮寄方式
	 */
	private String yxfs;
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
	 * 乘客及坐席信息集合
	 */
	private List<TrainCkdx> ckjh;
	/**
	 * 保险信息集合
	 */
	private ArrayList<TrainCreatOrderInsuranceInfo> bxjh;
	
	public String getClsx() {
		return clsx;
	}
	public void setClsx(String clsx) {
		this.clsx = clsx;
	}
	public String getCllx() {
		return cllx;
	}
	public void setCllx(String cllx) {
		this.cllx = cllx;
	}
	public String getCcsqdh() {
		return ccsqdh;
	}
	public void setCcsqdh(String ccsqdh) {
		this.ccsqdh = ccsqdh;
	}
	public String getWbyybh() {
		return wbyybh;
	}
	public void setWbyybh(String wbyybh) {
		this.wbyybh = wbyybh;
	}
	public String getWbyysm() {
		return wbyysm;
	}
	public void setWbyysm(String wbyysm) {
		this.wbyysm = wbyysm;
	}
	public String getXmdh() {
		return xmdh;
	}
	public void setXmdh(String xmdh) {
		this.xmdh = xmdh;
	}
	public String getXmmc() {
		return xmmc;
	}
	public void setXmmc(String xmmc) {
		this.xmmc = xmmc;
	}
	public String getSfwz() {
		return sfwz;
	}
	public void setSfwz(String sfwz) {
		this.sfwz = sfwz;
	}
	public String getQpcfrq() {
		return qpcfrq;
	}
	public void setQpcfrq(String qpcfrq) {
		this.qpcfrq = qpcfrq;
	}
	public String getQpcch() {
		return qpcch;
	}
	public void setQpcch(String qpcch) {
		this.qpcch = qpcch;
	}
	public String getQpzwlx() {
		return qpzwlx;
	}
	public void setQpzwlx(String qpzwlx) {
		this.qpzwlx = qpzwlx;
	}
	public String getQpfs() {
		return qpfs;
	}
	public void setQpfs(String qpfs) {
		this.qpfs = qpfs;
	}
	public String getYxfs() {
		return yxfs;
	}
	public void setYxfs(String yxfs) {
		this.yxfs = yxfs;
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
	public List<TrainCkdx> getCkjh() {
		return ckjh;
	}
	public void setCkjh(List<TrainCkdx> ckjh) {
		this.ckjh = ckjh;
	}
	
	public ArrayList<TrainCreatOrderInsuranceInfo> getBxjh() {
		return bxjh;
	}
	public void setBxjh(ArrayList<TrainCreatOrderInsuranceInfo> bxjh) {
		this.bxjh = bxjh;
	}
	
	/**
	 * Builds a new XStream on each call, so aliases registered here do not carry over to other
	 * request types.
	 */
	@Override
	public String toXML() {
		XStream xStream = new XStream();
		// Without these aliases, the items of ckjh and bxjh would be written under their fully
		// qualified class names. With them, each passenger becomes a ckdx element and each
		// insurance entry a bxdx element.
		xStream.alias("ckdx", TrainCkdx.class);
		xStream.alias("bxdx", TrainCreatOrderInsuranceInfo.class);
		// Aliasing the class itself makes the root element request instead of the class name;
		// aliases must be registered before toXML runs to take effect.
		xStream.alias("request", AutoOrderServiceRequest.class);
		return xStream.toXML(this);
	}
}
