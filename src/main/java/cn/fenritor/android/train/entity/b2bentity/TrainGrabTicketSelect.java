/*
 * Immutable grab-speed option. The constructor takes type first, then title and price, which
 * differs from the field order.
 */
package cn.fenritor.android.train.entity.b2bentity;

import java.io.Serializable;

/**
 * 抢票速度选项：名称、每人服务费、类型（提交时的qpfs）
 */
public class TrainGrabTicketSelect implements Serializable {
	private static final long serialVersionUID = 1L;
	private String title;
	private String price;
	private String type;

	public TrainGrabTicketSelect(String type, String title, String price) {
		this.type = type;
		this.title = title;
		this.price = price;
	}
	public String getTitle() {
		return title;
	}
	public String getPrice() {
		return price;
	}
	public String getType() {
		return type;
	}
}
