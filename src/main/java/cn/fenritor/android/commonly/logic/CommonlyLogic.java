/*
 * Static helpers shared across products. They cover two configuration flags read from properties,
 * a pre-booking completeness check, the entry point that opens the send-for-approval dialog, and a
 * converter from picked contacts to approver records. showApprovalViewShow hands the new
 * CommonSendApproveView to the activity and to orderDetailInterface before showing it. That way
 * the result for SENDAPPROVECHOOSEPEOPLEREQUESTCODE has a receiver to reach.
 */
package cn.fenritor.android.commonly.logic;

import android.app.Activity;
import android.widget.Toast;

import cn.fenritor.android.commonly.activity.OrderDetailActivity;
import cn.fenritor.android.commonly.entity.BookOrderTravelInfoIsCompleteResault;
import cn.fenritor.android.commonly.entity.b2gentity.ApproverPeopleInfo;
import cn.fenritor.android.commonly.entity.b2gentity.RelatedOrderInfo;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.inter.OrderDetailInterface;
import cn.fenritor.android.commonly.utils.PropertiesUtil;
import cn.fenritor.android.flight.fragment.b2gfragment.CurrentTravelInfo;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * 各产品公用的处理：版本（只有B2G/B2C）、预订信息完整性检查、送审
 */
public class CommonlyLogic {
	/** 送审时选择审批人的请求码，结果中"contacts"为选中的ArrayList<Contact> */
	public static final int SENDAPPROVECHOOSEPEOPLEREQUESTCODE = 160;

	/**
	 * 只有B2G的版本（配置justB2G为true）
	 */
	public static boolean isJustB2G() {
		// Compares with the literal "true", so a missing property or any other value, including
		// "TRUE", gives false.
		return "true".equals(PropertiesUtil.getProperty("justB2G"));
	}

	/**
	 * 只有B2C的版本（配置justB2C为true）
	 */
	public static boolean isJustB2C() {
		// Same rule as isJustB2G; the two flags are read independently, so both can be true at
		// once.
		return "true".equals(PropertiesUtil.getProperty("justB2C"));
	}

	/**
	 * 下单前检查出差信息和乘客信息是否完整，完整时返回null。
	 * 因公（searchType 1）时须有出差信息（出差申请单号或出差事项），违背差旅标准时还须选违背原因，否则返回type 0；
	 * 乘客须有姓名和证件号码，儿童票还须有随行成人，否则返回type 1及该乘客和位置。
	 *
	 * @param cpbh 产品：3 火车票
	 */
	public static BookOrderTravelInfoIsCompleteResault booleanBookOrderIsComplete(int cpbh, List<Contact> contacts, int searchType,
			CurrentTravelInfo travelInfo, Activity activity, boolean isViolate) {
		// Travel info is checked only for searchType 1; other values go straight to the passenger
		// check.
		if (1 == searchType) {
			// Either the application number or the travel items is enough. A null travelInfo fails
			// here, so the reason check below never sees null.
			if (travelInfo == null || (StringUtils.isBlank(travelInfo.getApn()) && StringUtils.isBlank(travelInfo.getTravelitems()))) {
				Toast.makeText(activity, "请完善出差信息", Toast.LENGTH_SHORT).show();
				// Type 0 results carry no contact and index -1, which points the caller at the
				// travel section rather than a passenger.
				return new BookOrderTravelInfoIsCompleteResault(0, null, -1);
			}
			// Only a null reason is treated as missing here.
			if (isViolate && travelInfo.getReason() == null) {
				Toast.makeText(activity, "请选择违背差旅标准的原因", Toast.LENGTH_SHORT).show();
				return new BookOrderTravelInfoIsCompleteResault(0, null, -1);
			}
		}
		if (contacts != null) {
			// The loop stops at the first incomplete passenger, so later passengers are not
			// checked. For example, if the second of three lacks an id number, the result is type
			// 1 with that contact and index 1.
			for (int i = 0; i < contacts.size(); i++) {
				Contact contact = contacts.get(i);
				if (StringUtils.isBlank(contact.getName()) || StringUtils.isBlank(contact.getZjhm())
						|| ("2".equals(contact.getTicketType()) && StringUtils.isBlank(contact.getAdultName()))) {
					// defaultString turns a null name into an empty string in the toast text.
					Toast.makeText(activity, "请完善" + StringUtils.defaultString(contact.getName()) + "的乘客信息", Toast.LENGTH_SHORT).show();
					return new BookOrderTravelInfoIsCompleteResault(1, contact, i);
				}
			}
		}
		// null means every check passed; a null contacts list counts as having no passengers to
		// check.
		return null;
	}

	/**
	 * 打开送审界面：显示送审的单据和审批人，审批人可通过SENDAPPROVECHOOSEPEOPLEREQUESTCODE选择（不选时按公司审批流程），
	 * 确定后提交送审，成功时回调orderDetailInterface.refreshViewRequest()
	 *
	 * @param ywlx 业务类型（9 跟团游，41 差旅变更）
	 * @param cllx 差旅类型
	 * @param isMustChoose 是否必须选择审批人
	 * @param orders 送审的单据
	 * @param approvers 预先选定的审批人，可为null
	 * @param ssbz 送审说明，可为null
	 */
	public static void showApprovalViewShow(Activity activity, String ywlx, String cllx, boolean isMustChoose, List<RelatedOrderInfo> orders,
			List<ApproverPeopleInfo> approvers, String ssbz, OrderDetailInterface orderDetailInterface) {
		CommonSendApproveView view = new CommonSendApproveView(activity, ywlx, cllx, isMustChoose, orders, approvers, ssbz, orderDetailInterface);
		// Both registrations hand over the view as the receiver of chosen approvers. They happen
		// before show(), so a receiver exists before the user can open the picker.
		if (activity instanceof OrderDetailActivity) {
			((OrderDetailActivity) activity).setCommonSendApproveInterface(view);
		}
		if (orderDetailInterface != null) {
			orderDetailInterface.refreshCommonSendApproveInterface(view);
		}
		view.show();
	}

	/**
	 * 选择审批人返回的差旅客转为审批人
	 */
	public static List<ApproverPeopleInfo> changeClkMXToApproverPeople(ArrayList<Contact> contacts) {
		// Always returns a list, empty when contacts is null or empty. Each contact's employee id,
		// name and phone map to the approver id, name and phone.
		List<ApproverPeopleInfo> people = new ArrayList<ApproverPeopleInfo>();
		if (contacts != null) {
			for (Contact contact : contacts) {
				ApproverPeopleInfo info = new ApproverPeopleInfo();
				info.setSprid(contact.getEmpId());
				info.setSprxm(contact.getName());
				info.setSprsj(contact.getPhone());
				people.add(info);
			}
		}
		return people;
	}
}
