/*
 * Serializable row of order payment details: a name, its content, a color string for the content
 * and an extra note. All four are plain strings with no checks.
 */
package cn.fenritor.android.commonly.entity.commonentity;

import java.io.Serializable;

/**
 * 订单支付信息的一行：名称、内容、内容颜色（如#FD7E15）和附加说明（如补/退）
 */
public class CommonOrderPayInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	private String name;
	private String content;
	private String corlorid;
	private String otherContent;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setCorlorid(String corlorid) {
		this.corlorid = corlorid;
	}

	public String getOtherContent() {
		return otherContent;
	}

	public void setOtherContent(String otherContent) {
		this.otherContent = otherContent;
	}
}
