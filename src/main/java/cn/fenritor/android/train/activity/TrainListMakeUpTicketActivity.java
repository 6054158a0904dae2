/*
 * Builds a read-only list of top-up-on-board options from intent extras: the seat name, the final
 * station, the train's seat names and a serialized TrainListResponse. For each train entry it
 * looks up the chosen seat name among that entry's seats. It then formats one two-line row with
 * times, price and remaining count, and the rows go into a plain ArrayAdapter.
 */
package cn.fenritor.android.train.activity;

import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.train.entity.b2bentity.TrainCcdx;
import cn.fenritor.android.train.entity.b2bentity.TrainZwdx;
import cn.fenritor.android.train.response.TrainListResponse;
import cn.fenritor.vip.ui.wlmqrh.R;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 上车补票方案：所选座席在各段的余票，买到该段后上车补票到目的地
 */
@ContentView(R.layout.act_train_list_make_up_ticket)
public class TrainListMakeUpTicketActivity extends BaseActivity {
	@ViewInject(R.id.act_train_list_make_up_ticket_topview)
	TopView topView;
	@ViewInject(R.id.act_train_list_make_up_ticket_head)
	TextView head_tv;
	@ViewInject(R.id.act_train_list_make_up_ticket_lv)
	ListView listView;

	@Override
	public void initWidget() {
		topView.setTitle("上车补票方案");
		String seatName = getIntent().getStringExtra("SeatName");
		String arriveStation = getIntent().getStringExtra("ArriveStation");
		String[] seats = getIntent().getStringArrayExtra("TrainZwdx");
		TrainListResponse response = (TrainListResponse) getIntent().getSerializableExtra("TrainListResponse");
		SetViewUtils.setView(head_tv, "座席：" + seatName + "    补票到：" + arriveStation + "\n本车次座席：" + StringUtils.join(seats, "、"));
		ArrayList<String> rows = new ArrayList<String>();
		// The response extra must be present; each TrainCcdx becomes exactly one row, in response
		// order.
		for (TrainCcdx ccdx : response.getCcjh()) {
			// Default text used when the entry has no seat list or no seat with this name.
			String seat = "无" + seatName;
			if (ccdx.getZwjh() != null) {
				for (TrainZwdx zwdx : ccdx.getZwjh()) {
					// Matching is by exact display name; without a break, a later seat with the
					// same name overwrites the earlier text.
					if (zwdx.getZwmc().equals(seatName)) {
						// Example: seat 二等座, price 100 and 5 left gives "二等座 ￥100  余5张"; when
						// isHaveTicket is false the count is replaced by 无票.
						seat = seatName + " ￥" + zwdx.getCpjg() + (zwdx.isHaveTicket() ? "  余" + zwdx.getYpsl() + "张" : "  无票");
					}
				}
			}
			rows.add(ccdx.getCch() + "  " + ccdx.getCfzw() + "(" + ccdx.getCfsj() + ") - " + ccdx.getDdzw() + "(" + ccdx.getDdsj() + ")\n"
					+ seat + "，上车补票至" + arriveStation);
		}
		listView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, rows));
	}
}
