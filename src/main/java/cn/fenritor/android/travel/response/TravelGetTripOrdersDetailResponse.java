/*
 * Serializable group-tour order detail parsed from the server, passed whole to the detail
 * fragments through their arguments. Every scalar field is a string, including amounts, counts and
 * flags, where "1" means yes. Several fields have no getter and leave only through the two formate
 * methods: invoice recipient data through formateFpxx and the return date through
 * formateTravelInfo.
 */
package cn.fenritor.android.travel.response;

import cn.fenritor.android.commonly.entity.OrderDetailFpxxInfo;
import cn.fenritor.android.commonly.entity.OrderDetailTravelInfo;
import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.travel.entity.PassengerInfo;
import cn.fenritor.android.travel.entity.TravelOrderInfo;
import cn.fenritor.android.travel.logic.TravelLogic;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;

/**
 * 跟团游订单详情
 */
public class TravelGetTripOrdersDetailResponse extends BaseResponse {
	private static final long serialVersionUID = 1L;
	/** 订单编号 */
	private String ddbh;
	/** 订单状态名称 */
	private String ddztmc;
	/** 下单时间 */
	private String xdsj;
	/** 应收金额（合计） */
	private String ysje;
	/** 成人单价 */
	private String crdj;
	/** 儿童单价 */
	private String etdj;
	/** 成人人数 */
	private String crrs;
	/** 儿童人数 */
	private String etrs;
	/** 总基准保险金额 */
	private String bxf;
	/** 保险份数 */
	private String bxfs;
	/** 配送费 */
	private String psf;
	/** 是否有差旅信息：1 有 */
	private String clxx;
	/** 差旅类型：1 因公，2 因私 */
	private String cllx;
	/** 审批状态：0 未送审，1 审批中，2 审批通过，3 审批不通过，4 无需审批 */
	private String spzt;
	/** 审批状态名称 */
	private String spztmc;
	/** 可取消：1 是 */
	private String kqx;
	/** 可修改：1 是 */
	private String kxg;
	/** 是否需要送审：1 是 */
	private String sfxyss;
	/** 可支付：1 是 */
	private String kzf;
	/** 可退团：1 是 */
	private String ktt;
	/** 联系人 */
	private String lxr;
	/** 联系电话 */
	private String lxdh;
	/** 电子邮箱 */
	private String dzyx;
	/** 支付状态：1 已支付 */
	private String zfzt;
	/** 支付科目（方式） */
	private String zfkm;
	/** 支付金额 */
	private String zfje;
	/** 支付账号 */
	private String zfzh;
	/** 支付时间 */
	private String zfsj;
	/** 线路编号 */
	private String xlbn;
	/** 线路名称 */
	private String xlmc;
	/** 退团规则 */
	private String ttgz;
	/** 出游日期 */
	private String cyrq;
	/** 返回日期 */
	private String htrq;
	/** 出发城市 */
	private String cfmc;
	/** 目的地 */
	private String mdd;
	/** 团队单号（团号） */
	private String tddh;
	/** 发票抬头 */
	private String fptt;
	/** 发票类型 */
	private String fplx;
	/** 发票内容 */
	private String fpnr;
	/** 发票收件人 */
	private String fpsjr;
	/** 收件人电话 */
	private String fpsjdh;
	/** 发票邮寄地址 */
	private String fpsjdz;
	/** 旅客信息集合 */
	private ArrayList<PassengerInfo> lkxxjh;
	/** 组成订单集合（支付时提交） */
	private ArrayList<TravelOrderInfo> jgzcjh;

	public String getDdbh() {
		return ddbh;
	}

	public String getDdztmc() {
		return ddztmc;
	}

	public String getXdsj() {
		return xdsj;
	}

	/**
	 * Shown by the order header after price formatting, with a yuan sign in front.
	 */
	public String getYsje() {
		return ysje;
	}

	public String getCrdj() {
		return crdj;
	}

	public String getEtdj() {
		return etdj;
	}

	public String getCrrs() {
		return crrs;
	}

	public String getEtrs() {
		return etrs;
	}

	public String getBxf() {
		return bxf;
	}

	public String getBxfs() {
		return bxfs;
	}

	public String getPsf() {
		return psf;
	}

	public String getClxx() {
		return clxx;
	}

	/**
	 * Blank hides the travel block in the header; otherwise "1" reads as business travel.
	 */
	public String getCllx() {
		return cllx;
	}

	/**
	 * Numeric approval code, 0 to 4 as listed on the field, with spztmc as its display name.
	 */
	public String getSpzt() {
		return spzt;
	}

	public String getSpztmc() {
		return spztmc;
	}

	public String getKqx() {
		return kqx;
	}

	/**
	 * Only "1" lets the visitor list edit names and phones.
	 */
	public String getKxg() {
		return kxg;
	}

	public String getSfxyss() {
		return sfxyss;
	}

	public String getKzf() {
		return kzf;
	}

	public String getKtt() {
		return ktt;
	}

	public String getLxr() {
		return lxr;
	}

	public String getLxdh() {
		return lxdh;
	}

	public String getDzyx() {
		return dzyx;
	}

	public String getZfzt() {
		return zfzt;
	}

	public String getZfkm() {
		return zfkm;
	}

	public String getZfje() {
		return zfje;
	}

	public String getZfzh() {
		return zfzh;
	}

	public String getZfsj() {
		return zfsj;
	}

	public String getXlbn() {
		return xlbn;
	}

	public String getXlmc() {
		return xlmc;
	}

	public String getTtgz() {
		return ttgz;
	}

	public String getCyrq() {
		return cyrq;
	}

	public String getCfmc() {
		return cfmc;
	}

	public String getMdd() {
		return mdd;
	}

	public String getTddh() {
		return tddh;
	}

	public String getFptt() {
		return fptt;
	}

	public String getFplx() {
		return fplx;
	}

	public String getFpnr() {
		return fpnr;
	}

	/**
	 * May be null; the conversion in TravelLogic turns that into an empty list.
	 */
	public ArrayList<PassengerInfo> getLkxxjh() {
		return lkxxjh;
	}

	/**
	 * Each entry converts to a payment order through changeToOrderInfo.
	 */
	public ArrayList<TravelOrderInfo> getJgzcjh() {
		return jgzcjh;
	}

	/**
	 * 发票信息；没有发票抬头（不开发票）时为null
	 */
	public OrderDetailFpxxInfo formateFpxx() {
		// A blank title, including null or spaces, means no invoice, so callers must handle a null
		// result.
		if (StringUtils.isBlank(fptt)) {
			return null;
		}
		OrderDetailFpxxInfo fpxx = new OrderDetailFpxxInfo();
		fpxx.setFptt(fptt);
		fpxx.setFplx(fplx);
		fpxx.setFpnr(fpnr);
		// Recipient name, phone and address are renamed here to the shared invoice type's sjr,
		// sjdh and sjdz.
		fpxx.setSjr(fpsjr);
		fpxx.setSjdh(fpsjdh);
		fpxx.setSjdz(fpsjdz);
		return fpxx;
	}

	/**
	 * 线路信息：线路名称、出发城市到目的地、出游到返回日期
	 */
	public OrderDetailTravelInfo formateTravelInfo() {
		// Always returns an object, even when every route field is null.
		OrderDetailTravelInfo travelInfo = new OrderDetailTravelInfo();
		// Only the route name is cleaned of markup and padding; the other fields copy as they are.
		travelInfo.setXlmc(TravelLogic.formatRouteName(xlmc));
		travelInfo.setCfd(cfmc);
		travelInfo.setMdd(mdd);
		// The outbound date fills cfsj and the return date fills ddsj.
		travelInfo.setCfsj(cyrq);
		travelInfo.setDdsj(htrq);
		return travelInfo;
	}
}
