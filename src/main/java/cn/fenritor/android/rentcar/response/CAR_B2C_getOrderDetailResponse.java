/*
 * Holds a rental car order detail as grouped objects and turns the payment-related parts into
 * display rows. formatPayInfo reads zfxx, ddxx and jgxx on every call, and reads ycxx whenever
 * ddzt is not "106", so these must be non-null before it runs. Each call returns a newly built
 * list and leaves the fields unchanged.
 */
package cn.fenritor.android.rentcar.response;

import cn.fenritor.android.commonly.entity.commonentity.CommonOrderPayInfo;
import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.rentcar.entity.MeetSendCar;
import cn.fenritor.android.rentcar.entity.MeetSendOrderDriv;
import cn.fenritor.android.rentcar.entity.MeetSendOrderInfo;
import cn.fenritor.android.rentcar.entity.MeetSendOrderPay;
import cn.fenritor.android.rentcar.entity.MeetSendOrderPsg;
import cn.fenritor.android.rentcar.entity.MeetSendPrice;
import cn.fenritor.android.rentcar.entity.RentCarOrderDetailInsuaranceInfos;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;

/**
 * 租车订单详情
 */
public class CAR_B2C_getOrderDetailResponse extends BaseResponse {
	/** 乘客信息 */
	private MeetSendOrderPsg ckxx;
	/** 用车信息 */
	private MeetSendCar ycxx;
	/** 支付信息 */
	private MeetSendOrderPay zfxx;
	/** 订单信息 */
	private MeetSendOrderInfo ddxx;
	/** 价格信息 */
	private MeetSendPrice jgxx;
	private MeetSendOrderDriv sjxx;
	private String version;
	private RentCarOrderDetailInsuaranceInfos bxxx;

    public MeetSendOrderInfo getDdxx() {
		return ddxx;
	}
	public void setDdxx(MeetSendOrderInfo ddxx) {
		this.ddxx = ddxx;
	}
	public MeetSendPrice getJgxx() {
		return jgxx;
	}
	public void setJgxx(MeetSendPrice jgxx) {
		this.jgxx = jgxx;
	}

	public RentCarOrderDetailInsuaranceInfos getBxxx() {
		return bxxx;
	}
	public void setBxxx(RentCarOrderDetailInsuaranceInfos bxxx) {
		this.bxxx = bxxx;
	}
	public MeetSendOrderPay getZfxx() {
		return zfxx;
	}
	public void setZfxx(MeetSendOrderPay zfxx) {
		this.zfxx = zfxx;
	}
	public MeetSendOrderPsg getCkxx() {
		return ckxx;
	}
	public void setCkxx(MeetSendOrderPsg ckxx) {
		this.ckxx = ckxx;
	}
	public MeetSendCar getYcxx() {
		return ycxx;
	}
	public void setYcxx(MeetSendCar ycxx) {
		this.ycxx = ycxx;
	}
	public MeetSendOrderDriv getSjxx() {
		return sjxx;
	}
	public void setSjxx(MeetSendOrderDriv sjxx) {
		this.sjxx = sjxx;
	}
	public String getVersion() {
		return version;
	}
	public void setVersion(String version) {
		this.version = version;
	}

	/**
	 * Rows appear in a fixed order: zffs, zfzh, the amount row, the bcje row, then zfsj. A row is
	 * skipped when its source text is blank, except the amount row in the "106" case, which is
	 * always added. The result holds zero to five entries and is never null.
	 */
	public ArrayList<CommonOrderPayInfo> formatPayInfo() {
		ArrayList<CommonOrderPayInfo> payInfos = new ArrayList<>();
		if(StringUtils.isNotBlank(zfxx.getZffs()))
		{
			CommonOrderPayInfo orderPayInfo = new CommonOrderPayInfo();
			orderPayInfo.setName("支付方式");
			orderPayInfo.setContent(zfxx.getZffs());
			payInfos.add(orderPayInfo);
		}
		if(StringUtils.isNotBlank(zfxx.getZfzh())){
			CommonOrderPayInfo orderPayInfo = new CommonOrderPayInfo();
			orderPayInfo.setName("支付账号");
			orderPayInfo.setContent(zfxx.getZfzh());
			payInfos.add(orderPayInfo);
		}
        // This object is created before the branch but only added where a branch calls
        // payInfos.add, so a blank source amount leaves no amount row.
        CommonOrderPayInfo orderPayInfo = new CommonOrderPayInfo();
		orderPayInfo.setName("支付金额");

		// The amount shown depends on the case. ddzt "106" shows jgxx.getSxf(). Otherwise, when
		// sfykj is not "1", it shows dbje and possibly a bcje row, and when sfykj is "1" it shows
		// sfje.
		if ("106".equals(ddxx.getDdzt())) {
			orderPayInfo.setContent("¥"+jgxx.getSxf());
			orderPayInfo.setCorlorid("#FD7E15");
			payInfos.add(orderPayInfo);
		} else if(!("1".equals(ycxx.getSfykj()))) {
			if(StringUtils.isNotBlank(jgxx.getDbje())){
				orderPayInfo.setContent("¥"+jgxx.getDbje());
				orderPayInfo.setCorlorid("#FD7E15");
				payInfos.add(orderPayInfo);
			}
			// Double.parseDouble throws NumberFormatException on non-numeric text. With bcje
			// "-12.5" the absolute value is 12.5, so a row showing "¥-12.5" is added, while "0" or
			// "0.00" adds no row.
			if (StringUtils.isNotBlank(ddxx.getBcje())&&Math.abs(Double.parseDouble(ddxx.getBcje()))>0) {
				CommonOrderPayInfo bcPayInfo = new CommonOrderPayInfo();
				bcPayInfo.setName("补差金额");
				bcPayInfo.setCorlorid("#FD7E15");
				bcPayInfo.setContent("¥"+ddxx.getBcje());
				// bclx "1" and "2" each pick an extra text for the row, and any other value leaves
				// that text unset.
				if("1".equals(ddxx.getBclx())){
					bcPayInfo.setOtherContent("补");
				}else if("2".equals(ddxx.getBclx())){
					bcPayInfo.setOtherContent("退");
				}
				payInfos.add(bcPayInfo);
			}
		}else {
			if(StringUtils.isNotBlank(jgxx.getSfje())){
				orderPayInfo.setContent("¥"+jgxx.getSfje());
				orderPayInfo.setCorlorid("#FD7E15");
				payInfos.add(orderPayInfo);
			}
		}
	if(StringUtils.isNotBlank(zfxx.getZfsj())){
		CommonOrderPayInfo paySjInfo = new CommonOrderPayInfo();
		paySjInfo.setName("支付时间");
		paySjInfo.setContent(zfxx.getZfsj());
		payInfos.add(paySjInfo);
	}
		return payInfos;
	}
}
