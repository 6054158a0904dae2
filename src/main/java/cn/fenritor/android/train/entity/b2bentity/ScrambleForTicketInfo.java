/*
 * Serializable bundle of everything picked for a ticket-grab request, with one getter and setter
 * per field and no logic of its own; every field stays null until set.
 */
package cn.fenritor.android.train.entity.b2bentity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 抢票选择：备选车次、备选座席、备选日期、默认座席、抢票速度和取票方式
 */
public class ScrambleForTicketInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * Alternative seat classes, the same TrainZwdx type as defaultChooseZw.
	 */
	private ArrayList<TrainZwdx> result;
	/**
	 * Alternative trains. TrainCcdx.equals compares train number and both station codes, so
	 * deserialized copies still match cached trains.
	 */
	private ArrayList<TrainCcdx> chooseList;
	/**
	 * Alternative dates kept as plain strings; their format comes from whoever sets them.
	 */
	private ArrayList<String> chooseDate;
	private TrainZwdx defaultChooseZw;
	/**
	 * Chosen speed option; its type is the value submitted as the grab mode.
	 */
	private TrainGrabTicketSelect grabTicketSpeed;
	/**
	 * Ticket pickup method, stored as a raw string.
	 */
	private String grabTicketWay;

	public ArrayList<TrainZwdx> getResult() {
		return result;
	}
	public void setResult(ArrayList<TrainZwdx> result) {
		this.result = result;
	}
	public ArrayList<TrainCcdx> getChooseList() {
		return chooseList;
	}
	public void setChooseList(ArrayList<TrainCcdx> chooseList) {
		this.chooseList = chooseList;
	}
	public ArrayList<String> getChooseDate() {
		return chooseDate;
	}
	public void setChooseDate(ArrayList<String> chooseDate) {
		this.chooseDate = chooseDate;
	}
	public TrainZwdx getDefaultChooseZw() {
		return defaultChooseZw;
	}
	public void setDefaultChooseZw(TrainZwdx defaultChooseZw) {
		this.defaultChooseZw = defaultChooseZw;
	}
	public TrainGrabTicketSelect getGrabTicketSpeed() {
		return grabTicketSpeed;
	}
	public void setGrabTicketSpeed(TrainGrabTicketSelect grabTicketSpeed) {
		this.grabTicketSpeed = grabTicketSpeed;
	}
	public String getGrabTicketWay() {
		return grabTicketWay;
	}
	public void setGrabTicketWay(String grabTicketWay) {
		this.grabTicketWay = grabTicketWay;
	}
}
