/*
 * Request for the payment methods available to a set of orders. It is written out like PayRequest,
 * with the orders as ddxx elements under a request root.
 */
package cn.fenritor.android.pay.request;

import cn.fenritor.android.commonly.request.BaseRequest;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.pay.entity.OrderInfo;

import com.thoughtworks.xstream.XStream;

import java.util.ArrayList;

/**
 * 查询可用的支付方式
 */
public class PaySubjectRequest extends BaseRequest {
	private static final long serialVersionUID = 1L;
	/** 充值类型 */
	private String czlx;
	/** 差旅类型（仅B2G）1：因公，2：因私 */
	private String cllx;
	/** 支付的订单 */
	private ArrayList<OrderInfo> ddlist;

	/**
	 * B2G需要区分差旅类型，其它出行类型不传
	 */
	public void formatB2GCLLX(String cllx) {
		// The travel type is read at each call: under "B2G", "1" is kept as 因公, and under any
		// other type null is stored whatever was passed.
		if ("B2G".equals(VeApplication.getAppTravelType())) {
			this.cllx = cllx;
		} else {
			this.cllx = null;
		}
	}

	public void setCzlx(String czlx) {
		this.czlx = czlx;
	}

	public void setDdlist(ArrayList<OrderInfo> ddlist) {
		this.ddlist = ddlist;
	}

	/**
	 * 订单写为ddxx元素
	 */
	@Override
	public String toXML() {
		XStream xStream = new XStream();
		xStream.alias("request", PaySubjectRequest.class);
		xStream.alias("ddxx", OrderInfo.class);
		xStream.aliasSystemAttribute(null, "class");
		return xStream.toXML(this);
	}
}
