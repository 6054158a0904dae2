/*
 * Plain mutable bean for one cell of the online seat picker. It does not implement Serializable,
 * so unlike the other entities it cannot be put into an Intent as a Serializable extra.
 */
package cn.fenritor.android.train.entity.b2bentity;

/**
 * 在线选座的一格：名称（窗、A-F、过道）、编码（排号+名称，如1A）、类型（0标签 1座位）、排（1前排 2后排）
 */
public class OnLinesChooseSeat {
	private String name;
	private String code;
	private String type;
	private int direction;

	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getCode() {
		return code;
	}
	public void setCode(String code) {
		this.code = code;
	}
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	public int getDirection() {
		return direction;
	}
	public void setDirection(int direction) {
		this.direction = direction;
	}
}
