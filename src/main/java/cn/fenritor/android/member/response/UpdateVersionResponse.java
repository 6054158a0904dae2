/*
 * Wraps bbjh, the list of UpdateInfo entries; getUpApkData copies it into
 * CacheLoginMemberInfo.updateInfolist and treats null as an empty list.
 */
package cn.fenritor.android.member.response;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.member.activity.UpdateInfo;

import java.util.List;

/**
 * 版本检查返回：比当前版本新的版本，最新的在前；已是最新时为空
 */
public class UpdateVersionResponse extends BaseResponse {
	private static final long serialVersionUID = 1L;
	private List<UpdateInfo> bbjh;

	public List<UpdateInfo> getBbjh() {
		return bbjh;
	}
}
