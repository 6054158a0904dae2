/*
 * Holds one rental-car order detail response as plain string fields set through setters, plus a
 * nested RentCarOrderInfo, on top of the shared BaseResponse fields. Its one piece of logic,
 * formatPayInfo, reads the payment-related fields through their getters and turns them into an
 * ordered list of CommonOrderPayInfo label/content rows. Those rows are the optional payment
 * method, account and time, then one amount row chosen by ddzt and sfykj, and possibly a
 * difference row. The result depends only on field values at call time, so every setter that feeds
 * it must run before formatPayInfo is called.
 */
package cn.fenritor.android.rentcar.response;

import cn.fenritor.android.commonly.entity.commonentity.CommonOrderPayInfo;
import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.rentcar.entity.RentCarOrderInfo;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;

/**
 * Every value except ddxx is kept as a raw String. The only parsing in the class is of bcje,
 * inside formatPayInfo.
 */
public class RentCarOrderDetailResponse extends BaseResponse {
    private String zws;
    private String xchs;
    private String jxzddbh;
    /**
     * Becomes the third row, under the label 支付时间, when not blank.
     */
    private String zfsj;
    private String cfbl;
    private String ycf;
    private String fwf;
    /**
     * Used as the amount only when ddzt is not "106" and sfykj is not "1". A blank value drops the
     * amount row.
     */
    private String dbje;
    /**
     * Only the exact string "1" counts. Null, blank or any other value takes the dbje and bcje
     * path in formatPayInfo.
     */
    private String sfykj;
    private String ycsj;
    private String cfdmc;
    private String cfjd;
    private String cfwd;
    private String mddmc;
    private String mdjd;
    private String mdwd;
    private String xcjl;
    private String cllx;
    private String fwbz;
    private String jxzddms;
    private String cph;
    private String cxms;
    private String cxzmc;
    private String qxyy;
    private String qxgz;
    private String gysmc;
    private String fwys;

    private String ddbh;
    private String xcsj;
    private String scsj;
    private String mdcsmc;
    private String mdcs;
    private String cfcsmc;
    private String cfcs;
    private String sjxm;
    private String sjsj;
    /**
     * Used as the amount when ddzt is "106". Unlike the other amounts, formatPayInfo checks no
     * blank value here.
     */
    private String sxf;
    private String cksj;
    private String ckxm;
    /**
     * Becomes the second row, under the label 支付账号, when not blank.
     */
    private String zfzh;
    /**
     * When not blank, this must parse with Double.parseDouble. Otherwise formatPayInfo throws
     * NumberFormatException on the dbje path. For example, "12.5" parses but "¥12.5" throws.
     */
    private String bcje;
    /**
     * Only "1" and "2" select the label and note text of the difference row.
     */
    private String bclx;
    /**
     * The value "106" is the one case that switches the amount row to sxf and skips the sfykj
     * checks.
     */
    private String ddzt;
    private String ddztzw;
    private String zfzt;
    private String zfztzw;
    private String xdsj;

    private String sfktd;
    private String sfkzf;

    private String cbzx;
    private String cbzxmc;
    private String cfxxdz;
    private String ddxxdz;
    private String ygje;
    /**
     * Becomes the first row, under the label 支付方式, when not blank.
     */
    private String zffs;
    private String sfje;

    /**
     * The nested order object. formatPayInfo does not use it.
     */
    private RentCarOrderInfo ddxx;

    public String getSxf() {
        return sxf;
    }

    public void setSxf(String sxf) {
        this.sxf = sxf;
    }

    private String tgdh;

    private String sfkqx;
    private String sfqr;
    private String czjxzdd;

    public String getTgdh() {
        return tgdh;
    }

    public void setTgdh(String tgdh) {
        this.tgdh = tgdh;
    }

    public String getQxyy() {
        return qxyy;
    }

    public void setQxyy(String qxyy) {
        this.qxyy = qxyy;
    }

    public String getBclx() {
        return bclx;
    }

    public void setBclx(String bclx) {
        this.bclx = bclx;
    }

    public String getBcje() {
        return bcje;
    }

    public void setBcje(String bcje) {
        this.bcje = bcje;
    }

    public String getCfcs() {
        return cfcs;
    }

    public void setCfcs(String cfcs) {
        this.cfcs = cfcs;
    }

    public String getCfcsmc() {
        return cfcsmc;
    }

    public void setCfcsmc(String cfcsmc) {
        this.cfcsmc = cfcsmc;
    }

    public String getMdcs() {
        return mdcs;
    }

    public void setMdcs(String mdcs) {
        this.mdcs = mdcs;
    }

    public String getMdcsmc() {
        return mdcsmc;
    }

    public void setMdcsmc(String mdcsmc) {
        this.mdcsmc = mdcsmc;
    }

    public String getCbzx() {
        return cbzx;
    }

    public void setCbzx(String cbzx) {
        this.cbzx = cbzx;
    }

    public String getCbzxmc() {
        return cbzxmc;
    }

    public void setCbzxmc(String cbzxmc) {
        this.cbzxmc = cbzxmc;
    }

    public String getCfxxdz() {
        return cfxxdz;
    }

    public void setCfxxdz(String cfxxdz) {
        this.cfxxdz = cfxxdz;
    }

    public String getCllx() {
        return cllx;
    }

    public void setCllx(String cllx) {
        this.cllx = cllx;
    }

    public String getDdxxdz() {
        return ddxxdz;
    }

    public void setDdxxdz(String ddxxdz) {
        this.ddxxdz = ddxxdz;
    }

    public String getScsj() {
        return scsj;
    }

    public void setScsj(String scsj) {
        this.scsj = scsj;
    }

    public String getXcsj() {
        return xcsj;
    }

    public void setXcsj(String xcsj) {
        this.xcsj = xcsj;
    }

    public String getCfbl() {
        return cfbl;
    }

    public void setCfbl(String cfbl) {
        this.cfbl = cfbl;
    }

    public String getYcf() {
        return ycf;
    }

    public void setYcf(String ycf) {
        this.ycf = ycf;
    }

    public String getFwf() {
        return fwf;
    }

    public void setFwf(String fwf) {
        this.fwf = fwf;
    }

    public String getDbje() {
        return dbje;
    }

    public void setDbje(String dbje) {
        this.dbje = dbje;
    }

    public String getSfykj() {
        return sfykj;
    }

    public void setSfykj(String sfykj) {
        this.sfykj = sfykj;
    }

    public String getZfsj() {
        return zfsj;
    }

    public void setZfsj(String zfsj) {
        this.zfsj = zfsj;
    }

    public String getZfzt() {
        return zfzt;
    }

    public void setZfzt(String zfzt) {
        this.zfzt = zfzt;
    }

    public String getZfztzw() {
        return zfztzw;
    }

    public void setZfztzw(String zfztzw) {
        this.zfztzw = zfztzw;
    }

    public String getSfktd() {
        return sfktd;
    }

    public void setSfktd(String sfktd) {
        this.sfktd = sfktd;
    }

    public String getSfkzf() {
        return sfkzf;
    }

    public void setSfkzf(String sfkzf) {
        this.sfkzf = sfkzf;
    }

    public String getDdbh() {
        return ddbh;
    }

    public void setDdbh(String ddbh) {
        this.ddbh = ddbh;
    }

    public String getDdzt() {
        return ddzt;
    }

    public void setDdzt(String ddzt) {
        this.ddzt = ddzt;
    }

    public String getDdztzw() {
        return ddztzw;
    }

    public void setDdztzw(String ddztzw) {
        this.ddztzw = ddztzw;
    }

    public String getXdsj() {
        return xdsj;
    }

    public void setXdsj(String xdsj) {
        this.xdsj = xdsj;
    }

    public String getYcsj() {
        return ycsj;
    }

    public void setYcsj(String ycsj) {
        this.ycsj = ycsj;
    }

    public String getCfdmc() {
        return cfdmc;
    }

    public void setCfdmc(String cfdmc) {
        this.cfdmc = cfdmc;
    }

    public String getCfjd() {
        return cfjd;
    }

    public void setCfjd(String cfjd) {
        this.cfjd = cfjd;
    }

    public String getCfwd() {
        return cfwd;
    }

    public void setCfwd(String cfwd) {
        this.cfwd = cfwd;
    }

    public String getMddmc() {
        return mddmc;
    }

    public void setMddmc(String mddmc) {
        this.mddmc = mddmc;
    }

    public String getMdjd() {
        return mdjd;
    }

    public void setMdjd(String mdjd) {
        this.mdjd = mdjd;
    }

    public String getMdwd() {
        return mdwd;
    }

    public void setMdwd(String mdwd) {
        this.mdwd = mdwd;
    }

    public String getXcjl() {
        return xcjl;
    }

    public void setXcjl(String xcjl) {
        this.xcjl = xcjl;
    }

    public String getXchs() {
        return xchs;
    }

    public void setXchs(String xchs) {
        this.xchs = xchs;
    }

    public String getYclx() {
        return yclx;
    }

    public void setYclx(String yclx) {
        this.yclx = yclx;
    }

    public String getCxzmc() {
        return cxzmc;
    }

    public void setCxzmc(String cxzmc) {
        this.cxzmc = cxzmc;
    }

    public String getGysmc() {
        return gysmc;
    }

    public void setGysmc(String gysmc) {
        this.gysmc = gysmc;
    }

    public String getQxgz() {
        return qxgz;
    }

    public void setQxgz(String qxgz) {
        this.qxgz = qxgz;
    }

    public String getFwys() {
        return fwys;
    }

    public void setFwys(String fwys) {
        this.fwys = fwys;
    }

    public String getFwbz() {
        return fwbz;
    }

    public void setFwbz(String fwbz) {
        this.fwbz = fwbz;
    }

    public String getCkxm() {
        return ckxm;
    }

    public void setCkxm(String ckxm) {
        this.ckxm = ckxm;
    }

    public String getCksj() {
        return cksj;
    }

    public void setCksj(String cksj) {
        this.cksj = cksj;
    }

    public String getSjxm() {
        return sjxm;
    }

    public void setSjxm(String sjxm) {
        this.sjxm = sjxm;
    }

    public String getSjsj() {
        return sjsj;
    }

    public void setSjsj(String sjsj) {
        this.sjsj = sjsj;
    }


    /**
     * Declared below its getter and setter, which Java allows for fields. Field order has no
     * effect on behavior.
     */
    private String yclx;

    public String getCph() {
        return cph;
    }

    public void setCph(String cph) {
        this.cph = cph;
    }

    public String getCxms() {
        return cxms;
    }

    public void setCxms(String cxms) {
        this.cxms = cxms;
    }

    public String getYgje() {
        return ygje;
    }

    public void setYgje(String ygje) {
        this.ygje = ygje;
    }

    public String getSfje() {
        return sfje;
    }

    public void setSfje(String sfje) {
        this.sfje = sfje;
    }

    public String getZffs() {
        return zffs;
    }

    public void setZffs(String zffs) {
        this.zffs = zffs;
    }

    public String getZfzh() {
        return zfzh;
    }

    public void setZfzh(String zfzh) {
        this.zfzh = zfzh;
    }

    public String getSfkqx() {
        return sfkqx;
    }

    public void setSfkqx(String sfkqx) {
        this.sfkqx = sfkqx;
    }

    public String getSfqr() {
        return sfqr;
    }

    public void setSfqr(String sfqr) {
        this.sfqr = sfqr;
    }

    public String getCzjxzdd() {
        return czjxzdd;
    }

    public void setCzjxzdd(String czjxzdd) {
        this.czjxzdd = czjxzdd;
    }

    public String getJxzddbh() {
        return jxzddbh;
    }

    public void setJxzddbh(String jxzddbh) {
        this.jxzddbh = jxzddbh;
    }

    public String getJxzddms() {
        return jxzddms;
    }

    public void setJxzddms(String jxzddms) {
        this.jxzddms = jxzddms;
    }

    /**
     * Reads the version field declared further down in this class.
     */
    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getZws() {
        return zws;
    }

    public void setZws(String zws) {
        this.zws = zws;
    }
    /**
     * Returns whatever object was last set. Nothing here creates a default, so this is null until
     * setDdxx is called.
     */
    public RentCarOrderInfo getDdxx() {
        return ddxx;
    }

    public void setDdxx(RentCarOrderInfo ddxx) {
        this.ddxx = ddxx;
    }

    /**
     * Backing field for getVersion and setVersion, declared after them.
     */
    private String version;

    /**
     * Builds the payment rows in a fixed order: method, account, time, amount, then difference.
     * Each of the first three appears only when its field is not blank. For example, with ddzt
     * "105", sfykj "0", dbje "120", bcje "-15.5" and bclx "2", the result ends with 支付金额 "¥120"
     * and then 退回金额 "¥-15.5".
     */
    public ArrayList<CommonOrderPayInfo> formatPayInfo() {
        // A new list is made on each call, so callers own it. It is never null but may be empty.
        ArrayList<CommonOrderPayInfo> commonOrderPayInfos = new ArrayList<>();
        // isNotBlank rejects null, the empty string and whitespace-only values alike.
        if (StringUtils.isNotBlank(getZffs())) {
            CommonOrderPayInfo payInfo = new CommonOrderPayInfo();
            payInfo.setName("支付方式");
            payInfo.setContent(getZffs());
            commonOrderPayInfos.add(payInfo);
        }
        if (StringUtils.isNotBlank(getZfzh())) {
            CommonOrderPayInfo payInfo = new CommonOrderPayInfo();
            payInfo.setName("支付账号");
            payInfo.setContent(getZfzh());
            commonOrderPayInfos.add(payInfo);
        }

        if (StringUtils.isNotBlank(getZfsj())) {
            CommonOrderPayInfo payInfo = new CommonOrderPayInfo();
            payInfo.setName("支付时间");
            payInfo.setContent(getZfsj());
            commonOrderPayInfos.add(payInfo);
        }
        // A single amount row named 支付金额 is built before branching. It is added only in branches
        // that give it content, so a blank sfje or dbje leaves no amount row at all.
        CommonOrderPayInfo payInfo = new CommonOrderPayInfo();
        payInfo.setName("支付金额");
        // Calling equals on the constant means a null ddzt simply fails the test instead of
        // throwing.
        if ("106".equals(getDdzt())) {
            // The amount text is the raw field with a yuan sign prefixed. Formatting and rounding
            // are left to whoever set the field.
            payInfo.setContent("¥" + getSxf());
            // The same color string is applied to every amount and difference row.
            payInfo.setCorlorid("#FD7E15");
            commonOrderPayInfos.add(payInfo);
        } else {
            // When sfykj is "1", only sfje is shown. bcje and bclx are ignored on this path.
            if ("1".equals(getSfykj())) {
                if(StringUtils.isNotBlank(getSfje())){
                    payInfo.setContent("¥" + getSfje());
                    payInfo.setCorlorid("#FD7E15");
                    commonOrderPayInfos.add(payInfo);
                }
            } else {
                // Fallback amount when sfykj is not "1".
                if(StringUtils.isNotBlank(getDbje())){
                    payInfo.setContent("¥" + getDbje());
                    payInfo.setCorlorid("#FD7E15");
                    commonOrderPayInfos.add(payInfo);
                }
                // The blank check runs first, so parseDouble never sees null or empty input.
                // Math.abs keeps negative differences and skips zero. For example, "0" and "-0.00"
                // add no row, while "-3" does.
                if (StringUtils.isNotBlank(getBcje()) && Math.abs(Double.parseDouble(getBcje())) > 0) {
                    // A separate object is needed because payInfo may already be in the list.
                    CommonOrderPayInfo bcPayInfo = new CommonOrderPayInfo();
                    bcPayInfo.setCorlorid("#FD7E15");
                    bcPayInfo.setContent("¥" + getBcje());
                    // "1" labels the row 补差金额, with a note that actual cost exceeded the payment.
                    // "2" labels it 退回金额, with a note that cost was below it.
                    if ("1".equals(getBclx())) {
                        bcPayInfo.setName("补差金额");
                        bcPayInfo.setOtherContent("(实际费用大于支付金额需补差额)");
                    } else if ("2".equals(getBclx())) {
                        bcPayInfo.setName("退回金额");
                        bcPayInfo.setOtherContent("(实际费用小于支付金额退回差额)");
                    }
                    // This row is always added after the amount row, once the nonzero check
                    // passes, whatever the value of bclx.
                    commonOrderPayInfos.add(bcPayInfo);
                }
            }

        }
        // The list may hold from zero to six rows. The most come from the dbje path, when all
        // fields are filled and bcje is nonzero.
        return commonOrderPayInfos;
    }
}
