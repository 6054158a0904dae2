/*
 * Base screen for order details. A subclass supplies the order type and number and calls initView
 * with its content fragment. initView fills the invoice and route sections from the objects given,
 * and on request loads insurance and approval records from the server, each keyed by those two
 * values. Each section is hidden when its data is absent or its load fails. The bottom price
 * fragment is updated through the two refresh methods, and approvers picked in another activity
 * are passed to the interface registered by the current send-for-approval view.
 */
package cn.fenritor.android.commonly.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.entity.BottomPriceInfo;
import cn.fenritor.android.commonly.entity.OrderDetailApproveRecord;
import cn.fenritor.android.commonly.entity.OrderDetailFpxxInfo;
import cn.fenritor.android.commonly.entity.OrderDetailInsurance;
import cn.fenritor.android.commonly.entity.OrderDetailInsuranceBBRinfos;
import cn.fenritor.android.commonly.entity.OrderDetailTravelInfo;
import cn.fenritor.android.commonly.entity.PriceInfo;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.fragment.CommonBottomPriceFragment;
import cn.fenritor.android.commonly.inter.CommonSendApproveInterface;
import cn.fenritor.android.commonly.inter.OrderDetailInsuranceInter;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.request.OrderDetailCommonRequest;
import cn.fenritor.android.commonly.response.OrderDetailApproveRecordResponse;
import cn.fenritor.android.commonly.response.OrderDetailInsuranceResponse;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.vip.ui.wlmqrh.R;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 订单详情公共界面：标题栏、内容（子类给的Fragment）、保险、发票、线路、审批各部分及底部价格栏
 */
@ContentView(R.layout.order_detail_layout)
public abstract class OrderDetailActivity extends BaseActivity {
	@ViewInject(R.id.order_detail_topview)
	TopView topView;
	@ViewInject(R.id.order_detail_insurance_layout)
	LinearLayout insurance_layout;
	@ViewInject(R.id.order_detail_insurance_list)
	LinearLayout insurance_list;
	@ViewInject(R.id.order_detail_invoice_layout)
	LinearLayout invoice_layout;
	@ViewInject(R.id.order_detail_invoice_tt_tv)
	TextView invoice_tt_tv;
	@ViewInject(R.id.order_detail_invoice_lx_tv)
	TextView invoice_lx_tv;
	@ViewInject(R.id.order_detail_invoice_nr_tv)
	TextView invoice_nr_tv;
	@ViewInject(R.id.order_detail_invoice_address_tv)
	TextView invoice_address_tv;
	@ViewInject(R.id.order_detail_route_layout)
	LinearLayout route_layout;
	@ViewInject(R.id.order_detail_route_name_tv)
	TextView route_name_tv;
	@ViewInject(R.id.order_detail_route_place_tv)
	TextView route_place_tv;
	@ViewInject(R.id.order_detail_route_date_tv)
	TextView route_date_tv;
	@ViewInject(R.id.order_detail_approve_layout)
	LinearLayout approve_layout;
	@ViewInject(R.id.order_detail_approve_state_tv)
	TextView approve_state_tv;
	@ViewInject(R.id.order_detail_approve_list)
	LinearLayout approve_list;

	/**
	 * Added to the bottom container in onCreate and reached only through the two
	 * refreshBootomPriceViewShow methods.
	 */
	CommonBottomPriceFragment bottomPriceFragment = new CommonBottomPriceFragment();
	/**
	 * Optional; when null, loaded insurance is only shown, not passed on.
	 */
	private OrderDetailInsuranceInter orderDetailInsuranceInter;
	private CommonSendApproveInterface commonSendApproveInterface;

	/** 订单类型 */
	public abstract String getDDLX();

	/** 订单编号 */
	public abstract String getDDBH();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This runs after super.onCreate, which has already called the subclass's initWidget, so
		// the bottom fragment is committed only after initWidget returns.
		getSupportFragmentManager().beginTransaction().replace(R.id.order_detail_bottom_layout, bottomPriceFragment).commit();
	}

	public void setTitleValue(String title) {
		topView.setTitle(title);
	}

	/**
	 * 替换标题栏返回的动作
	 */
	public void setDoBack(TopView.Dobutton dobutton) {
		topView.setGoBackbutton(dobutton);
	}

	/**
	 * 加载到订单的保险后交给inter
	 */
	public void setOrderDetailInsuranceInter(OrderDetailInsuranceInter inter) {
		this.orderDetailInsuranceInter = inter;
	}

	/**
	 * 当前送审界面，选择的审批人返回后交给它
	 */
	public void setCommonSendApproveInterface(CommonSendApproveInterface commonSendApproveInterface) {
		this.commonSendApproveInterface = commonSendApproveInterface;
	}

	/**
	 * 显示详情：fragment放入内容区（只放一次），isInsurance时加载并显示保险，
	 * fpxx、travelInfo不为null时显示发票、线路，isApprove时加载并显示审批信息
	 */
	public void initView(Fragment fragment, boolean isInsurance, OrderDetailFpxxInfo fpxx, OrderDetailTravelInfo travelInfo, boolean isApprove) {
		// The isAdded check means that calling initView again with the same fragment refreshes
		// only the sections and does not add the content a second time.
		if (!fragment.isAdded()) {
			getSupportFragmentManager().beginTransaction().replace(R.id.order_detail_content_layout, fragment).commit();
			// Runs the commit at once, so isAdded() is already true when this method returns.
			getSupportFragmentManager().executePendingTransactions();
		}
		if (isInsurance) {
			loadInsurance();
		} else {
			SetViewUtils.setVisible(insurance_layout, false);
		}
		// Invoice and route are filled at once from the arguments; a null argument hides its
		// section.
		refreshInvoiceView(fpxx);
		refreshRouteView(travelInfo);
		if (isApprove) {
			loadApproveRecord();
		} else {
			SetViewUtils.setVisible(approve_layout, false);
		}
	}

	/** 价格明细 */
	public void refreshBootomPriceViewShow(ArrayList<PriceInfo> priceInfos) {
		bottomPriceFragment.refreshPriceData(priceInfos);
	}

	/** 合计金额和按钮 */
	public void refreshBootomPriceViewShow(BottomPriceInfo bottomPriceInfo) {
		bottomPriceFragment.refreshBootomPriceViewShow(bottomPriceInfo);
	}

	private OrderDetailCommonRequest commonRequest() {
		// Built fresh on every call from the subclass getters, so both loads use the current order
		// number and type.
		OrderDetailCommonRequest request = new OrderDetailCommonRequest();
		request.setDdbh(getDDBH());
		request.setDdlx(getDDLX());
		return request;
	}

	private void loadInsurance() {
		new ProgressDialog(this, false).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).getOrderInsurance(commonRequest().toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
			@Override
			public String onSuccess(String json) {
				// A response that arrives while the screen is finishing is ignored.
				if (isFinishing()) {
					return null;
				}
				OrderDetailInsuranceResponse response = PraseUtils.parseJson(json, OrderDetailInsuranceResponse.class);
				// A failed response passes null, which hides the section in refreshInsuranceView.
				ArrayList<OrderDetailInsurance> bxjh = response.isSuccess() ? response.getBxjh() : null;
				refreshInsuranceView(bxjh);
				// The interface hears only about successful responses, and it can receive a null
				// or empty list.
				if (response.isSuccess() && orderDetailInsuranceInter != null) {
					orderDetailInsuranceInter.refreshInsuranceData(bxjh);
				}
				return null;
			}

			@Override
			public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
				// A network failure hides the section, and the interface is not told.
				SetViewUtils.setVisible(insurance_layout, false);
			}
		});
	}

	/**
	 * 每个被保人一行：保险名称 姓名 单价 x 份数
	 */
	private void refreshInsuranceView(ArrayList<OrderDetailInsurance> bxjh) {
		// Clearing first keeps rows from piling up when the insurance is loaded again.
		insurance_list.removeAllViews();
		if (bxjh == null || bxjh.isEmpty()) {
			SetViewUtils.setVisible(insurance_layout, false);
			return;
		}
		SetViewUtils.setVisible(insurance_layout, true);
		for (OrderDetailInsurance insurance : bxjh) {
			// An insurance with no insured persons adds no row; if every insurance lacks them, the
			// section stays visible but empty.
			if (insurance.getBbrjh() == null) {
				continue;
			}
			for (OrderDetailInsuranceBBRinfos bbr : insurance.getBbrjh()) {
				// Example: an insurance with two insured persons yields two rows, each showing the
				// insurance name, the person's name, and price times count.
				addRow(insurance_list, insurance.getBxmc() + "  " + bbr.getXm(), "¥" + FormatUtils.formatPrice(bbr.getBxjg()) + " x " + FormatUtils.formatPrice(bbr.getBxfs()) + "份");
			}
		}
	}

	private void refreshInvoiceView(OrderDetailFpxxInfo fpxx) {
		if (fpxx == null) {
			SetViewUtils.setVisible(invoice_layout, false);
			return;
		}
		SetViewUtils.setVisible(invoice_layout, true);
		SetViewUtils.setView(invoice_tt_tv, fpxx.getFptt());
		SetViewUtils.setView(invoice_lx_tv, fpxx.getFplx());
		SetViewUtils.setView(invoice_nr_tv, fpxx.getFpnr());
		// Blank parts are left out: with only a recipient and an address, the line is those two
		// joined by one space.
		SetViewUtils.setView(invoice_address_tv, joinNotBlank(" ", fpxx.getSjr(), fpxx.getSjdh(), fpxx.getSjdz()));
	}

	private void refreshRouteView(OrderDetailTravelInfo travelInfo) {
		if (travelInfo == null) {
			SetViewUtils.setVisible(route_layout, false);
			return;
		}
		SetViewUtils.setVisible(route_layout, true);
		SetViewUtils.setView(route_name_tv, travelInfo.getXlmc());
		SetViewUtils.setView(route_place_tv, joinNotBlank(" - ", travelInfo.getCfd(), travelInfo.getMdd()));
		// Example: a departure time alone shows just that time, with no dangling separator.
		SetViewUtils.setView(route_date_tv, joinNotBlank(" 至 ", travelInfo.getCfsj(), travelInfo.getDdsj()));
	}

	private void loadApproveRecord() {
		new ProgressDialog(this, false).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).getOrderApproveRecords(commonRequest().toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
			@Override
			public String onSuccess(String json) {
				if (isFinishing()) {
					return null;
				}
				OrderDetailApproveRecordResponse response = PraseUtils.parseJson(json, OrderDetailApproveRecordResponse.class);
				// An unsuccessful response hides the whole approval section rather than showing an
				// empty state.
				if (!response.isSuccess()) {
					SetViewUtils.setVisible(approve_layout, false);
					return null;
				}
				SetViewUtils.setVisible(approve_layout, true);
				SetViewUtils.setView(approve_state_tv, response.getSpztmc());
				// Cleared on each successful load so repeated loads do not duplicate the records.
				approve_list.removeAllViews();
				if (response.getSpjl() == null || response.getSpjl().isEmpty()) {
					// A placeholder row keeps the section visible when the order has no records
					// yet.
					addRow(approve_list, "暂无审批记录", "");
				} else {
					for (OrderDetailApproveRecord record : response.getSpjl()) {
						// The left side joins approver, state name and opinion, skipping blanks;
						// defaultString turns a null time into an empty string.
						addRow(approve_list, joinNotBlank(" ", record.getSprxm(), record.getSpztmc(), record.getSpyj()), StringUtils.defaultString(record.getSpsj()));
					}
				}
				return null;
			}

			@Override
			public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
				SetViewUtils.setVisible(approve_layout, false);
			}
		});
	}

	private void addRow(LinearLayout list, String left, String right) {
		// Inflated with attachToRoot false so the row gets layout params from the list, then added
		// explicitly.
		View row = LayoutInflater.from(this).inflate(R.layout.order_detail_section_item, list, false);
		SetViewUtils.setView((TextView) row.findViewById(R.id.order_detail_section_item_left_tv), left);
		SetViewUtils.setView((TextView) row.findViewById(R.id.order_detail_section_item_right_tv), right);
		list.addView(row);
	}

	/**
	 * Skips null, empty and whitespace-only values; for example, separator " - " over "A", null, "
	 * ", "B" gives "A - B", and all-blank input gives an empty string.
	 */
	private static String joinNotBlank(String separator, String... values) {
		StringBuilder sb = new StringBuilder();
		for (String value : values) {
			if (StringUtils.isNotBlank(value)) {
				if (sb.length() > 0) {
					sb.append(separator);
				}
				sb.append(value);
			}
		}
		return sb.toString();
	}

	/**
	 * 选择的审批人交给当前送审界面
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// All three checks must pass, meaning the picker's request code, a returned intent and a
		// registered interface; otherwise the result is ignored.
		if (requestCode == CommonlyLogic.SENDAPPROVECHOOSEPEOPLEREQUESTCODE && data != null && commonSendApproveInterface != null) {
			@SuppressWarnings("unchecked")
			ArrayList<Contact> contacts = (ArrayList<Contact>) data.getSerializableExtra("contacts");
			// The picked contacts are converted by CommonlyLogic into approver entries before
			// being handed over.
			commonSendApproveInterface.refreshsendApproveChoosePeople(CommonlyLogic.changeClkMXToApproverPeople(contacts));
		}
	}
}
