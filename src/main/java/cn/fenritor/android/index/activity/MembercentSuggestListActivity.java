package cn.fenritor.android.index.activity;

import android.widget.ArrayAdapter;
import android.widget.ListView;

import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.index.entity.MemberCentSuggestListInfos;
import cn.fenritor.android.index.request.GetAdviseListRequest;
import cn.fenritor.android.index.response.MemberCentSuggestListResponse;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.vip.ui.wlmqrh.R;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 投诉回复：近一个月的投诉建议及回复
 */
@ContentView(R.layout.membercent_suggestlist_layout)
public class MembercentSuggestListActivity extends BaseActivity {
	@ViewInject(R.id.membercent_suggestlist_topview)
	TopView topView;
	@ViewInject(R.id.membercent_suggestlist_listview)
	ListView listView;
	ArrayAdapter<String> adapter;

	@Override
	public void initWidget() {
		topView.setTitle("投诉回复");
		adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
		listView.setAdapter(adapter);
		// 与会员中心的查询相同：到今天为止的一个月
		GetAdviseListRequest request = new GetAdviseListRequest();
		String end = VeDate.getStringDateShort();
		request.setKssj(VeDate.getNextMonthShort(end, -1));
		request.setJssj(end);
		new ProgressDialog(this, true, true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).getAdviseList(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {

			@Override
			public String onSuccess(String json) {
				MemberCentSuggestListResponse response = PraseUtils.parseJson(json, MemberCentSuggestListResponse.class);
				if (response.isSuccess()) {
					adapter.clear();
					if (response.getTsjyjh() != null) {
						for (MemberCentSuggestListInfos info : response.getTsjyjh()) {
							adapter.add(info.getTssj() + "  " + info.getTsnr() + "\n" + (StringUtils.isNotBlank(info.getHfnr()) ? "回复：" + info.getHfnr() : "待回复"));
						}
					}
					adapter.notifyDataSetChanged();
				} else {
					ToastUtils.Toast_default(StringUtils.isNotBlank(response.getRtp()) ? response.getRtp() : "获取投诉建议失败");
				}
				return null;
			}

			@Override
			public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
				ToastUtils.Toast_default("获取投诉建议失败");
			}
		});
	}
}
