package cn.fenritor.android.index.entity;

import org.apache.commons.lang.math.NumberUtils;
import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * 搜索历史记录：查询条件及查询时间（createDate为毫秒数）
 */
@Table(name = "member_search_history")
public class MemberCentSearchHistoryListinfos {
	@Column(name = "id", isId = true, autoGen = true)
	private int id;
	/** 产品类型编号，如0100机票、0700旅游 */
	@Column(name = "cplx")
	private String cplx;
	/** 产品类型名称 */
	@Column(name = "cpmc")
	private String cpmc;
	/** 查询条件（显示用） */
	@Column(name = "cxtj")
	private String cxtj;
	/** 查询时间，毫秒数 */
	@Column(name = "createDate")
	private String createDate;
	/** 查询时间的毫秒数；分组时createDate会被换成日期标签，这里保留原值用于排序 */
	private long time;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getCplx() {
		return cplx;
	}

	public void setCplx(String cplx) {
		this.cplx = cplx;
	}

	public String getCpmc() {
		return cpmc;
	}

	public void setCpmc(String cpmc) {
		this.cpmc = cpmc;
	}

	public String getCxtj() {
		return cxtj;
	}

	public void setCxtj(String cxtj) {
		this.cxtj = cxtj;
	}

	public String getCreateDate() {
		return createDate;
	}

	public void setCreateDate(String createDate) {
		// The old value is parsed first, so when createDate is replaced by a non-numeric label,
		// time keeps the last numeric value; e.g. 1500000000000 followed by 今天 leaves time at
		// 1500000000000.
		if (NumberUtils.isDigits(this.createDate)) {
			time = Long.parseLong(this.createDate);
		}
		// A new numeric value overrides the old one, while a non-digit or null value leaves time
		// unchanged.
		if (NumberUtils.isDigits(createDate)) {
			time = Long.parseLong(createDate);
		}
		this.createDate = createDate;
	}

	/**
	 * 查询时间的毫秒数
	 */
	public long getTime() {
		return time;
	}
}
