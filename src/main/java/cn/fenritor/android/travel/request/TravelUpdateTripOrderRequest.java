/*
 * Request body for changing a group-tour order: the order number plus the full traveler list,
 * serialized to XML by its own toXML.
 */
package cn.fenritor.android.travel.request;

import cn.fenritor.android.commonly.request.BaseRequest;
import cn.fenritor.android.travel.entity.PassengerInfo;

import com.thoughtworks.xstream.XStream;

import java.util.ArrayList;

/**
 * 跟团游修改订单：订单编号及修改后的游客
 */
public class TravelUpdateTripOrderRequest extends BaseRequest {
	private static final long serialVersionUID = 1L;
	/** 订单编号 */
	private String ddbh;
	/** 旅客信息集合 */
	private ArrayList<PassengerInfo> lkxxjh;

	public String getDdbh() {
		return ddbh;
	}

	public void setDdbh(String ddbh) {
		this.ddbh = ddbh;
	}

	public ArrayList<PassengerInfo> getLkxxjh() {
		return lkxxjh;
	}

	public void setLkxxjh(ArrayList<PassengerInfo> lkxxjh) {
		this.lkxxjh = lkxxjh;
	}

	@Override
	public String toXML() {
		XStream xStream = new XStream();
		// The root element is named request, each traveler lkxx, and XStream's class attribute is
		// dropped from the output.
		xStream.alias("request", getClass());
		xStream.alias("lkxx", PassengerInfo.class);
		xStream.aliasSystemAttribute(null, "class");
		return xStream.toXML(this);
	}
}
