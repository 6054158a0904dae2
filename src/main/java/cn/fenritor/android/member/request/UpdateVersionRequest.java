/*
 * Carries bbh, which getUpApkData fills with the installed versionName; it stays null if that
 * lookup fails.
 */
package cn.fenritor.android.member.request;

import cn.fenritor.android.commonly.request.BaseRequest;

/**
 * 版本检查：当前安装的版本号
 */
public class UpdateVersionRequest extends BaseRequest {
	private static final long serialVersionUID = 1L;
	private String bbh;

	public String getBbh() {
		return bbh;
	}

	public void setBbh(String bbh) {
		this.bbh = bbh;
	}
}
