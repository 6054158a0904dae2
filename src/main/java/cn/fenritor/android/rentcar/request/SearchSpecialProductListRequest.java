/*
 * Holds the query values for a special product list search as a BaseRequest subclass. Unlike the
 * car search request, its four coordinate fields are doubles, and cfjd and cfwd start from
 * VeApplication.mlontitude and VeApplication.mlatitude. Its setCkid also stores the argument
 * without any fallback. checkTime applies the same future-time rule to ycsj, and cleanData resets
 * a smaller set of fields.
 */
package cn.fenritor.android.rentcar.request;

import cn.fenritor.android.commonly.request.BaseRequest;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.rentcar.entity.DepartureLatitude;

import java.util.Date;

import org.apache.commons.lang.StringUtils;

public class SearchSpecialProductListRequest extends BaseRequest {
    private String cfxxdz;
    private String ddxxdz;
    private String clsx;
    private String cfcs;
    /**
     * Copied from the static VeApplication fields once, when the request object is constructed.
     * Later changes to those statics do not reach an instance that already exists.
     */
    private double cfjd = VeApplication.mlontitude;
    private double cfwd = VeApplication.mlatitude;
    private DepartureLatitude cfjwdBean;
    private String mdcs;
    private double mdjd;
    private double mdwd;
    private String ycsj;
    /**
     * Starts as "301" in every new instance. cleanData does not reset it, so a value set through
     * setJjmslb persists across searches.
     */
    private String jjmslb="301";
    /**
     * cfdmc, mddmc and ycsjzw are public as well as having accessors, so other code can write them
     * directly and bypass the setters.
     */
    public  String cfdmc;
    public  String mddmc;
    public  String ycsjzw;
    private String cllx;

    public String getCfxxdz() {
        return cfxxdz;
    }

    public void setCfxxdz(String cfxxdz) {
        this.cfxxdz = cfxxdz;
    }

    public String getDdxxdz() {
        return ddxxdz;
    }

    public void setDdxxdz(String ddxxdz) {
        this.ddxxdz = ddxxdz;
    }

    public String getClsx() {
        return clsx;
    }

    public void setClsx(String clsx) {
        this.clsx = clsx;
    }


    public String getCfcs() {
        return cfcs;
    }

    public void setCfcs(String cfcs) {
        this.cfcs = cfcs;
    }

    public double getCfjd() {
        return cfjd;
    }

    public void setCfjd(double cfjd) {
        this.cfjd = cfjd;
    }

    public double getCfwd() {
        return cfwd;
    }

    public void setCfwd(double cfwd) {
        this.cfwd = cfwd;
    }

    public String getMdcs() {
        return mdcs;
    }

    public void setMdcs(String mdcs) {
        this.mdcs = mdcs;
    }

    public double getMdjd() {
        return mdjd;
    }

    public void setMdjd(double mdjd) {
        this.mdjd = mdjd;
    }

    public double getMdwd() {
        return mdwd;
    }

    public void setMdwd(double mdwd) {
        this.mdwd = mdwd;
    }


    public String getYcsj() {
        return ycsj;
    }

    public void setYcsj(String ycsj) {
        this.ycsj = ycsj;
    }

    public String getJjmslb() {
        return jjmslb;
    }

    public void setJjmslb(String jjmslb) {
        this.jjmslb = jjmslb;
    }
    public String getCfdmc() {
        return cfdmc;
    }

    public void setCfdmc(String cfdmc) {
        this.cfdmc = cfdmc;
    }
    public DepartureLatitude getCfjwdBean() {
        return cfjwdBean;
    }

    public void setCfjwdBean(DepartureLatitude cfjwdBean) {
        this.cfjwdBean = cfjwdBean;
    }
    public String getCkid() {
        return ckid;
    }

    public void setCkid(String ckid) {
        this.ckid = ckid;
    }
    public String getMddmc() {
        return mddmc;
    }

    public void setMddmc(String mddmc) {
        this.mddmc = mddmc;
    }
    public String getYcsjzw() {
        return ycsjzw;
    }

    public void setYcsjzw(String ycsjzw) {
        this.ycsjzw = ycsjzw;
    }

    public String getCllx() {
        return cllx;
    }

    public void setCllx(String cllx) {
        this.cllx = cllx;
    }

    /**
     * Declared here, after the accessors. setCkid assigns it exactly as given, so a blank value is
     * stored as is.
     */
    private String ckid;
    /**
     * Sets the four doubles to 0.0 rather than back to the VeApplication values they start with,
     * and empties cllx, ycsj and ycsjzw. Every other field, including jjmslb and ckid, keeps its
     * value.
     */
    public void cleanData() {
        cfjd=0.0;
        cfwd=0.0;
        mdjd=0.0;
        mdwd=0.0;
        cllx="";
        ycsj="";
        ycsjzw="";
    }
    public boolean checkTime(){
        boolean valid = true;
        // A blank or unparseable ycsj returns true. A parsed time must be strictly later than now,
        // so a time in the current minute is rejected with a toast.
        if(StringUtils.isNotBlank(ycsj)){
            Date c_date = VeDate.strToDate(ycsj, "yyyy-MM-dd HH:mm");
            if(c_date!=null){
                long c_time = c_date.getTime();
                long current_time = new Date().getTime();
                if(c_time - current_time <= 0){
                    valid = false;
                    ToastUtils.Toast_default("出发时间已失效，请重新选择");
                }
            }
        }
        return valid;


    }
}
