/*
 * Builds xUtils RequestParams for the server's interfaces without sending them. Each public method
 * names one interface and passes the XML body to post. The caller then executes the params, for
 * example through ProgressDialog.startNetWork. The URL is the "server" property followed by the
 * interface name. Every request carries lx from the constructor, hyid when a member is logged in,
 * and any extra name/value pairs.
 */
package cn.fenritor.android.libary.httputils;

import cn.fenritor.android.cache.commoncache.CacheLoginMemberInfo;
import cn.fenritor.android.commonly.utils.PropertiesUtil;

import org.xutils.http.RequestParams;

/**
 * 网络请求：把请求的XML以POST发到 服务器地址/接口名
 */
public class RequestForJson {
	/**
	 * Sent as the lx query parameter on every request this instance builds.
	 */
	private final String appTravelType;

	public RequestForJson(String appTravelType) {
		this.appTravelType = appTravelType;
	}

	/**
	 * 接口名call，请求体xml，其它参数按名称附加
	 */
	private RequestParams post(String call, String xml, String... namesAndValues) {
		// No separator is inserted, so the server property must already end where the interface
		// name begins.
		RequestParams params = new RequestParams(PropertiesUtil.getProperty("server") + call);
		params.addQueryStringParameter("lx", appTravelType);
		// Login state is read when the params are built, not when they are sent; params built
		// before login carry no hyid.
		if (CacheLoginMemberInfo.isLogin()) {
			params.addQueryStringParameter("hyid", CacheLoginMemberInfo.getVipMember().getHyid());
		}
		// Pairs are read two at a time; a trailing name without a value is ignored, so three
		// varargs add only the first pair.
		for (int i = 0; i + 1 < namesAndValues.length; i += 2) {
			params.addQueryStringParameter(namesAndValues[i], namesAndValues[i + 1]);
		}
		params.setBodyContent(xml);
		// Only the connect timeout is set here, at 15,000 ms.
		params.setConnectTimeout(15 * 1000);
		return params;
	}

	/**
	 * Most interface methods differ only in the name and pass no extra parameters.
	 */
	public RequestParams getTravelChangeListService(String xml) {
		return post("getTravelChangeListService", xml);
	}

	public RequestParams CancelApplyOrderChangeService(String xml) {
		return post("CancelApplyOrderChangeService", xml);
	}

	public RequestParams getAvailableProducts(String xml) {
		return post("getAvailableProducts", xml);
	}

	public RequestParams equipmentRegistration(String xml) {
		return post("equipmentRegistration", xml);
	}

	public RequestParams registration(String xml) {
		return post("registration", xml);
	}

	public RequestParams modifyPassword(String xml) {
		return post("modifyPassword", xml);
	}

	public RequestParams frequentPassengerSearch(String xml) {
		return post("frequentPassengerSearch", xml);
	}

	public RequestParams frequentPassengerAddOrModify(String xml) {
		return post("frequentPassengerAddOrModify", xml);
	}

	public RequestParams deleteFrequentPassenger(String xml) {
		return post("deleteFrequentPassenger", xml);
	}

	/**
	 * Adds mkbh then gnbh as query parameters after lx and the optional hyid.
	 */
	public RequestParams queryPaySubject(String xml, String mkbh, String gnbh) {
		return post("queryPaySubject", xml, "mkbh", mkbh, "gnbh", gnbh);
	}

	public RequestParams searchTrainReturnTicketDetail(String xml) {
		return post("searchTrainReturnTicketDetail", xml);
	}

	public RequestParams getLeftSeats(String xml) {
		return post("getLeftSeats", xml);
	}

	public RequestParams messageSearch(String xml) {
		return post("messageSearch", xml);
	}

	public RequestParams subscribeSearch(String xml) {
		return post("subscribeSearch", xml);
	}

	public RequestParams getAdviseList(String xml) {
		return post("getAdviseList", xml);
	}

	public RequestParams rewardList(String xml) {
		return post("rewardList", xml);
	}

	public RequestParams getTripOrdersDetail(String xml) {
		return post("getTripOrdersDetail", xml);
	}

	public RequestParams cancelTripOrder(String xml) {
		return post("cancelTripOrder", xml);
	}

	public RequestParams updateTripOrder(String xml) {
		return post("updateTripOrder", xml);
	}

	public RequestParams sendVerificationCode(String xml) {
		return post("sendVerificationCode", xml);
	}

	/**
	 * Same mkbh/gnbh pairing as queryPaySubject.
	 */
	public RequestParams createPayment(String xml, String mkbh, String gnbh) {
		return post("createPayment", xml, "mkbh", mkbh, "gnbh", gnbh);
	}

	/**
	 * Also carries mkbh and gnbh alongside the XML body.
	 */
	public RequestParams accountPayment(String xml, String mkbh, String gnbh) {
		return post("accountPayment", xml, "mkbh", mkbh, "gnbh", gnbh);
	}

	public RequestParams carAutoPay(String xml) {
		return post("carAutoPay", xml);
	}

	public RequestParams queryPayResult(String xml) {
		return post("queryPayResult", xml);
	}

	/**
	 * hyid is added here only if a member is already cached as logged in.
	 */
	public RequestParams login(String xml) {
		return post("login", xml);
	}

	public RequestParams checkAppVersion(String xml) {
		return post("checkAppVersion", xml);
	}

	public RequestParams bindPhone(String xml) {
		return post("bindPhone", xml);
	}

	public RequestParams getApplyBillList(String xml) {
		return post("getApplyBillList", xml);
	}

	public RequestParams searchTrainStopInfo(String xml) {
		return post("searchTrainStopInfo", xml);
	}

	public RequestParams autoOrderService(String xml) {
		return post("autoOrderService", xml);
	}

	public RequestParams matchTrainTravelStandard(String xml) {
		return post("matchTrainTravelStandard", xml);
	}

	public RequestParams searchInsuranceProduct(String xml) {
		return post("searchInsuranceProduct", xml);
	}

	public RequestParams getAllTheme(String xml) {
		return post("getAllTheme", xml);
	}

	public RequestParams proDepositBillSearch(String xml) {
		return post("proDepositBillSearch", xml);
	}

	public RequestParams rechargeRecordSearch(String xml) {
		return post("rechargeRecordSearch", xml);
	}

	public RequestParams myTravelSearch(String xml) {
		return post("myTravelSearch", xml);
	}

	public RequestParams getOrderInsurance(String xml) {
		return post("getOrderInsurance", xml);
	}

	public RequestParams getOrderApproveRecords(String xml) {
		return post("getOrderApproveRecords", xml);
	}

	public RequestParams approveOrder(String xml) {
		return post("approveOrder", xml);
	}

	public RequestParams sendApprove(String xml) {
		return post("sendApprove", xml);
	}

	public RequestParams getApproverList(String xml) {
		return post("getApproverList", xml);
	}

	public RequestParams getTravelChangeDetailService(String xml) {
		return post("getTravelChangeDetailService", xml);
	}

	public RequestParams withdrawalApply(String xml) {
		return post("withdrawalApply", xml);
	}

	public RequestParams searchTrain(String xml) {
		return post("searchTrain", xml);
	}

	public RequestParams createTrainOrder(String xml) {
		return post("createTrainOrder", xml);
	}

	/**
	 * Like the other single-argument methods, sends only lx, the optional hyid and the XML body.
	 */
	public RequestParams getTrainOrder(String xml) {
		return post("getTrainOrder", xml);
	}
}
