/*
 * Holds the fields of a special order detail response as a BaseResponse subclass, with one
 * getter/setter pair per field. No method validates, converts or defaults a value, so each getter
 * returns exactly what was last set, or null for an unset String. Most values are Strings,
 * including the amounts that the field comments document. cfjd and cfwd are the exceptions, being
 * primitive doubles.
 */
package cn.fenritor.android.rentcar.response;

import cn.fenritor.android.commonly.response.BaseResponse;

public class CARB2CgetSpecialOrderDetailResponse extends BaseResponse {

    private String cbzx;
    private String cbzxmc;
    private String cfxxdz;
    private String cllx;
    private String ddxxdz;
    private String scsj;
    private String xcsj;
    private String sfykj;
    private String zffszw;
    private String bxf;
    private String fwf;
    private String tksj;
    private String ddbh;
    private String ddzt;
    private String ddztzw;
    private String yysj;
    private String ycsj;
    /**
     * cfjd and cfwd are primitive doubles, so an unset value reads as 0.0 instead of null. Code
     * cannot tell an unset value from a real 0.0.
     */
    private double cfjd;
    private double cfwd;
    /**
     * mdjd and mdwd are Strings, unlike cfjd and cfwd, so a caller that combines the two pairs has
     * to parse these itself.
     */
    private String mdjd;
    private String mdwd;
    private String xcjl;
    private String xchs;
    private String yclx;
    private String cfdmc;
    private String mddmc;
    private String cxzmc;
    private String gysmc;
    private String qxgz;
    private String ddgz;
    private String fwys;
    private String fwbz;
    private String qxyy;
    private String ddsj;
    private String cksj;
    private String ckxm;
    private String sjxm;
    private String sjsj;

    /** 	车牌号*/
    private String cph;
    /** 	车型描述*/
    private String cxms;
    private String zws;

    private String ygje;
    /** 	实付金额*/
    private String sfje;
    /** 	支付方式*/
    private String zffs;
    /** 	支付账号*/
    private String zfzh;
    /** 	是否可取消*/
    private String sfkqx;
    /** 	扣款金额*/
    private String kkje;
    /** 	预退金额*/
    private String ytje;

    private String xdsj;
    private String tgdh;



    /**
     * The accessors below follow a different order from the field declarations. Each pair reads or
     * writes only its own field.
     */
    public String getDdsj() {
        return ddsj;
    }

    public void setDdsj(String ddsj) {
        this.ddsj = ddsj;
    }

    public String getQxyy() {
        return qxyy;
    }

    public void setQxyy(String qxyy) {
        this.qxyy = qxyy;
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

    public String getSfykj() {
        return sfykj;
    }

    public void setSfykj(String sfykj) {
        this.sfykj = sfykj;
    }

    public String getZffszw() {
        return zffszw;
    }

    public void setZffszw(String zffszw) {
        this.zffszw = zffszw;
    }

    public String getBxf() {
        return bxf;
    }

    public void setBxf(String bxf) {
        this.bxf = bxf;
    }

    public String getFwf() {
        return fwf;
    }

    public void setFwf(String fwf) {
        this.fwf = fwf;
    }

    public String getTksj() {
        return tksj;
    }

    public void setTksj(String tksj) {
        this.tksj = tksj;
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

    public String getYysj() {
        return yysj;
    }

    public void setYysj(String yysj) {
        this.yysj = yysj;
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

    /**
     * Returns a primitive, so callers need no null check, and an unset value comes back as 0.0.
     */
    public double getCfjd() {
        return cfjd;
    }

    /**
     * Takes a double, so a String value from getMdjd cannot be passed here without parsing it
     * first.
     */
    public void setCfjd(double cfjd) {
        this.cfjd = cfjd;
    }

    public double getCfwd() {
        return cfwd;
    }

    public void setCfwd(double cfwd) {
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

    /**
     * Takes a String and stores it as given, with no format check and no conversion to a number.
     */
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

    public String getDdgz() {
        return ddgz;
    }

    public void setDdgz(String ddgz) {
        this.ddgz = ddgz;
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

    /**
     * Amounts such as sfje, kkje and ytje are Strings. Code doing arithmetic on them has to parse
     * them and handle null or non-numeric text.
     */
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

    /**
     * sfkqx is a String, not a boolean, so callers compare it against string values themselves.
     */
    public String getSfkqx() {
        return sfkqx;
    }

    public void setSfkqx(String sfkqx) {
        this.sfkqx = sfkqx;
    }

    public String getKkje() {
        return kkje;
    }

    public void setKkje(String kkje) {
        this.kkje = kkje;
    }

    public String getYtje() {
        return ytje;
    }

    public void setYtje(String ytje) {
        this.ytje = ytje;
    }


    public String getXdsj() {
        return xdsj;
    }

    public void setXdsj(String xdsj) {
        this.xdsj = xdsj;
    }

    public String getTgdh() {
        return tgdh;
    }

    public void setTgdh(String tgdh) {
        this.tgdh = tgdh;
    }





    /**
     * zws is declared among the other fields, but its accessors come last. They still map to that
     * same single field.
     */
    public String getZws() {
        return zws;
    }

    public void setZws(String zws) {
        this.zws = zws;
    }


}
