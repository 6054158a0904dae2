/*
 * Holds the query values for a car product list search as a BaseRequest subclass, with one
 * getter/setter pair per field. Two members carry logic: setCkid falls back to the inherited
 * getClkid() when given a blank value, and checkTime parses ycsj and rejects a time that is not in
 * the future, showing a toast. cleanData blanks most of the string fields so one instance can be
 * refilled for another search, and it should run before the fresh values are set.
 */
package cn.fenritor.android.rentcar.request;

import cn.fenritor.android.commonly.request.BaseRequest;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.rentcar.entity.DepartureLatitude;

import java.util.Date;

import org.apache.commons.lang.StringUtils;

public class SearchCarProductListRequest extends BaseRequest {
	 private String qyid;
	 private String cfxxdz;
	 private String ddxxdz;
	 private String jslx;
	 private String cllx;
     private String cfcs;
     private String cfjd;
     private String cfwd;
     /**
      * cfjwdBean and mdjwdBean are kept apart from the cfjd/cfwd and mdjd/mdwd strings, and
      * nothing here keeps a bean and its strings in step.
      */
     private DepartureLatitude cfjwdBean;
     private String mdcs;
     private String mdjd;
     private String mdwd;
     private DepartureLatitude mdjwdBean;
     private String ycsj;
     private String hbcch;
     private String cx;
     private String czkdh;
     private String zddh;
     private String ckid;
     private String clsx;
     private String jsfwsfd;
     private String jsfwmdd;
     public String getQyid() {
         return qyid;
     }

     public void setQyid(String qyid) {
         this.qyid = qyid;
     }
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
     public String getJsfwsfd() {
         return jsfwsfd;
     }

     public void setJsfwsfd(String jsfwsfd) {
         this.jsfwsfd = jsfwsfd;
     }
     public String getJsfwmdd() {
         return jsfwmdd;
     }

     public void setJsfwmdd(String jsfwmdd) {
         this.jsfwmdd = jsfwmdd;
     }

    public String getCllx() {
        return cllx;
    }

    public void setCllx(String cllx) {
        this.cllx = cllx;
    }

    public String getJslx() {
        return jslx;
    }

    public void setJslx(String jslx) {
        this.jslx = jslx;
    }

    public String getCfcs() {
        return cfcs;
    }

    public void setCfcs(String cfcs) {
        this.cfcs = cfcs;
    }

    public String getCfjd() {
        return cfjd;
    }

    public void setCfjd(String cfjd) {
        this.cfjd = cfjd;
    }
     public DepartureLatitude getCfjwdBean() {
         return cfjwdBean;
     }

     public void setCfjwdBean(DepartureLatitude cfjwdBean) {
         this.cfjwdBean = cfjwdBean;
     }
     public DepartureLatitude getMdjwdBean() {
         return mdjwdBean;
     }

     public void setMdjwdBean(DepartureLatitude mdjwdBean) {
         this.mdjwdBean = mdjwdBean;
     }
    public String getCfwd() {
        return cfwd;
    }

    public void setCfwd(String cfwd) {
        this.cfwd = cfwd;
    }

    public String getMdcs() {
        return mdcs;
    }

    public void setMdcs(String mdcs) {
        this.mdcs = mdcs;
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

    public String getYcsj() {
        return ycsj;
    }

    public void setYcsj(String ycsj) {
        this.ycsj = ycsj;
    }

    public String getHbcch() {
        return hbcch;
    }

    public void setHbcch(String hbcch) {
        this.hbcch = hbcch;
    }

    public String getCx() {
        return cx;
    }

    public void setCx(String cx) {
        this.cx = cx;
    }

    public String getCzkdh() {
        return czkdh;
    }

    public void setCzkdh(String czkdh) {
        this.czkdh = czkdh;
    }

    public String getZddh() {
        return zddh;
    }

    public void setZddh(String zddh) {
        this.zddh = zddh;
    }

    public String getCkid() {
        return ckid;
    }

    /**
     * A blank argument (null, empty or only whitespace, as StringUtils.isNotBlank judges it) is
     * replaced by getClkid() from the parent class. Passing "" therefore does not clear ckid. The
     * stored value is whatever getClkid() returns, even if that is itself blank.
     */
    public void setCkid(String ckid) {
        if(StringUtils.isNotBlank(ckid))
        {
            this.ckid =ckid;
        }else {
            this.ckid = getClkid();
        }

    }

    /**
     * Resets fourteen fields to empty strings, not null. cfxxdz, ddxxdz, cllx, clsx, jsfwsfd,
     * jsfwmdd and both DepartureLatitude beans keep their values. ckid is written directly, so the
     * getClkid() fallback in setCkid is not applied here.
     */
    public void cleanData() {
        jslx = "";
        qyid = "";
        cfcs = "";
        cfjd = "";
        cfwd = "";
        mdcs = "";
        mdjd = "";
        mdwd = "";
        ycsj = "";
        hbcch = "";
        cx = "";
        czkdh = "";
        zddh = "";
        ckid = "";
    }
    /**
     * Returns true when ycsj is blank or cannot be parsed, so only a parsed time can fail the
     * check.
     */
    public boolean checkTime(){
        boolean valid = true;
      if(StringUtils.isNotBlank(ycsj)){
          // The pattern has minute precision, so the parsed instant always falls on a whole
          // minute.
          Date c_date = VeDate.strToDate(ycsj, "yyyy-MM-dd HH:mm");
          if(c_date!=null){
              long c_time = c_date.getTime();
              long current_time = new Date().getTime();
              // A difference of zero or less fails. A time at the start of the current minute is
              // at or before now and is rejected, while the start of the next minute is later than
              // now and passes.
              if(c_time - current_time <= 0){
                  valid = false;
                  // The toast is a side effect of the check, so calling checkTime twice on a stale
                  // time shows it twice.
                  ToastUtils.Toast_default("出发时间已失效，请重新选择");
              }
          }
      }
      return valid;


    }
}
