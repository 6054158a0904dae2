/*
 * Immutable result of a booking completeness check: its three values are set once in the
 * constructor and read back only through getters.
 */
package cn.fenritor.android.commonly.entity;

import cn.fenritor.android.commonly.entity.commonentity.Contact;

/**
 * 预订信息检查结果：type 0差旅信息不完整；否则为第index位乘客contact的信息不完整
 */
public class BookOrderTravelInfoIsCompleteResault {
	private int type;
	private Contact contact;
	private int index;

	public BookOrderTravelInfoIsCompleteResault(int type, Contact contact, int index) {
		this.type = type;
		this.contact = contact;
		this.index = index;
	}
	public int getType() {
		return type;
	}
	public Contact getContact() {
		return contact;
	}
	public int getIndex() {
		return index;
	}
}
