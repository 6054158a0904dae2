/*
 * Base for request objects: subclasses add fields, and toXML serialises the whole object with
 * XStream.
 */
package cn.fenritor.android.commonly.request;

import cn.fenritor.android.cache.commoncache.CacheLoginMemberInfo;

import com.thoughtworks.xstream.XStream;

import java.io.Serializable;

/**
 * 请求基类，toXML()把字段转成以request为根的XML，空字段不输出
 */
public class BaseRequest implements Serializable {
	private static final long serialVersionUID = 1L;
	/** 分页：起始位置和条数 */
	private Integer start;
	/**
	 * Integer rather than int, so unset paging fields stay null and XStream leaves them out of the
	 * XML.
	 */
	private Integer count;

	public int getStart() {
		// An unset value reads as 0.
		return start == null ? 0 : start;
	}

	public void setStart(int start) {
		this.start = start;
	}

	public int getCount() {
		return count == null ? 0 : count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	/**
	 * 当前登录会员的差旅客id
	 */
	protected String getClkid() {
		return CacheLoginMemberInfo.isLogin() ? CacheLoginMemberInfo.getVipMember().getClkid() : null;
	}

	public String toXML() {
		XStream xStream = new XStream();
		xStream.alias("request", getClass());
		// Suppresses the class attribute XStream would otherwise write when a field's runtime type
		// differs from its declared type.
		xStream.aliasSystemAttribute(null, "class");
		return xStream.toXML(this);
	}
}
