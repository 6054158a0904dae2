/*
 * Static helpers for group tours: clean route names for display, and map travelers between the
 * order's PassengerInfo form and the Contact form used by the visitor list.
 */
package cn.fenritor.android.travel.logic;

import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.travel.entity.PassengerInfo;

import java.util.ArrayList;

/**
 * 跟团游的公共处理
 */
public class TravelLogic {

	/**
	 * 线路名称的显示形式：去掉其中的html标记和首尾空白，null显示为空
	 */
	public static String formatRouteName(String xlmc) {
		if (xlmc == null) {
			return "";
		}
		// Each tag is removed, then the outer spaces: " <b>Tour</b> " becomes "Tour".
		return xlmc.replaceAll("<[^>]*>", "").trim();
	}

	/**
	 * 游客（联系人）转成提交的旅客信息
	 *
	 * @param czlx 操作类型：2 修改
	 */
	public static ArrayList<PassengerInfo> changeToPassengerInfos(ArrayList<Contact> contacts, int czlx) {
		ArrayList<PassengerInfo> passengerInfos = new ArrayList<PassengerInfo>();
		// Null input yields an empty list, never null.
		if (contacts != null) {
			for (Contact contact : contacts) {
				PassengerInfo passengerInfo = new PassengerInfo();
				passengerInfo.setLkid(contact.getEmpId());
				passengerInfo.setXm(contact.getName());
				// Traveler type passes through unchanged as the contact's ticket type, which the
				// visitor list reads as "2" for a child.
				passengerInfo.setLklx(contact.getTicketType());
				passengerInfo.setSjh(contact.getPhone());
				passengerInfo.setZjhm(contact.getZjhm());
				passengerInfo.setCsrq(contact.getBirthday());
				// Every traveler gets the same operation type, e.g. 2 becomes "2".
				passengerInfo.setCzlx(String.valueOf(czlx));
				passengerInfos.add(passengerInfo);
			}
		}
		return passengerInfos;
	}

	/**
	 * 旅客信息转成联系人，供游客列表显示和编辑
	 */
	public static ArrayList<Contact> changeToContacts(ArrayList<PassengerInfo> passengerInfos) {
		ArrayList<Contact> contacts = new ArrayList<Contact>();
		// Same null rule as above; the operation type is not carried over.
		if (passengerInfos != null) {
			for (PassengerInfo passengerInfo : passengerInfos) {
				Contact contact = new Contact();
				contact.setEmpId(passengerInfo.getLkid());
				contact.setName(passengerInfo.getXm());
				contact.setTicketType(passengerInfo.getLklx());
				contact.setPhone(passengerInfo.getSjh());
				contact.setZjhm(passengerInfo.getZjhm());
				contact.setBirthday(passengerInfo.getCsrq());
				contacts.add(contact);
			}
		}
		return contacts;
	}
}
