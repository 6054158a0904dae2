/*
 * Request shared by payment-order creation and account debit. Callers set the orders and payment
 * fields. getPrice and getOrderNumber derive the total and the joined order numbers from ddlist,
 * and toXML writes the object as a request element for PayLogic's server calls.
 */
package cn.fenritor.android.pay.request;

import cn.fenritor.android.commonly.request.BaseRequest;
import cn.fenritor.android.pay.entity.OrderInfo;

import com.thoughtworks.xstream.XStream;

import java.math.BigDecimal;
import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;

/**
 * 支付请求：创建支付单（第三方支付）和账户支付（预存款、信用额度等）共用
 */
public class PayRequest extends BaseRequest {
	private static final long serialVersionUID = 1L;
	/** 充值类型 */
	private String czlx;
	/** 支付的订单 */
	private ArrayList<OrderInfo> ddlist;
	/** 支付总金额 */
	private String zfzje;
	/** 支付方式id */
	private String zffsid;
	/** 交易流水号 */
	private String jylsh;
	/** 商品名称 */
	private String spmc;
	/** 商品描述 */
	private String spms;
	private String methodName;
	private String viewName;
	private String memberCode;
	private String membershipCode;
	private String channel;

	public void setCzlx(String czlx) {
		this.czlx = czlx;
	}

	public void setDdlist(ArrayList<OrderInfo> ddlist) {
		this.ddlist = ddlist;
	}

	/**
	 * 各订单金额之和
	 */
	public double getPrice() {
		// BigDecimal addition avoids double rounding drift: "100" and " 20.5 " sum exactly to
		// 120.5, and null or blank amounts are skipped. A non-numeric amount throws
		// NumberFormatException.
		BigDecimal sum = BigDecimal.ZERO;
		if (ddlist != null) {
			for (OrderInfo info : ddlist) {
				if (info != null && StringUtils.isNotBlank(info.getDdje())) {
					sum = sum.add(new BigDecimal(info.getDdje().trim()));
				}
			}
		}
		return sum.doubleValue();
	}

	/**
	 * 订单编号，多个订单以逗号分隔
	 */
	public String getOrderNumber() {
		StringBuilder number = new StringBuilder();
		if (ddlist != null) {
			for (OrderInfo info : ddlist) {
				if (info != null && StringUtils.isNotBlank(info.getDdbh())) {
					// The comma goes only between kept numbers: "A1", a null entry, "" and "B2"
					// give "A1,B2", and an empty or null list gives "".
					if (number.length() > 0) {
						number.append(",");
					}
					number.append(info.getDdbh());
				}
			}
		}
		return number.toString();
	}

	public String getZfzje() {
		return zfzje;
	}

	public void setZfzje(String zfzje) {
		this.zfzje = zfzje;
	}

	public String getZffsid() {
		return zffsid;
	}

	public void setZffsid(String zffsid) {
		this.zffsid = zffsid;
	}

	public String getJylsh() {
		return jylsh;
	}

	public void setJylsh(String jylsh) {
		this.jylsh = jylsh;
	}

	public void setSpmc(String spmc) {
		this.spmc = spmc;
	}

	public void setSpms(String spms) {
		this.spms = spms;
	}

	public void setMethodName(String methodName) {
		this.methodName = methodName;
	}

	public void setViewName(String viewName) {
		this.viewName = viewName;
	}

	public void setMemberCode(String memberCode) {
		this.memberCode = memberCode;
	}

	public void setMembershipCode(String membershipCode) {
		this.membershipCode = membershipCode;
	}

	public void setChannel(String channel) {
		this.channel = channel;
	}

	/**
	 * 订单写为ddxx元素
	 */
	@Override
	public String toXML() {
		XStream xStream = new XStream();
		// Without these aliases XStream would name the root and order elements by their fully
		// qualified class names.
		xStream.alias("request", PayRequest.class);
		xStream.alias("ddxx", OrderInfo.class);
		// Turns off the class attribute XStream would otherwise write, so the XML carries element
		// names only.
		xStream.aliasSystemAttribute(null, "class");
		return xStream.toXML(this);
	}
}
