/*
 * Collects the settings for a ticket-grab request before moving on to the order form. The info
 * fragment receives Model 1 and the cached train and owns most of the data. This activity adds the
 * speed and delivery choices, both parsed from pipe-separated string-array resources and defaulted
 * to the first entry. showChoose reuses one bottom dialog for either array and routes the picked
 * index to chooseSpeed or chooseWay by array id. On submit the fragment's ScrambleForTicketInfo
 * gets those two choices and is passed to TrainScrambleForTicketWriteOrderActivity.
 */
package cn.fenritor.android.train.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import cn.fenritor.android.cache.traincache.CacheTrainB2GData;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.libary.customview.button.SubmitButton;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.train.entity.b2bentity.ScrambleForTicketInfo;
import cn.fenritor.android.train.entity.b2bentity.TrainGrabTicketSelect;
import cn.fenritor.android.train.fragment.b2gfragment.TrainMakeUpTicketFragment;
import cn.fenritor.android.train.fragment.b2gfragment.TrainScrambleForTicketsInfoFragment;
import cn.fenritor.vip.ui.wlmqrh.R;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 抢票：选备选车次、座席、日期（Model 1）、抢票速度和邮寄方式，下一步填写抢票订单；也可改走上车补票。
 * 选车次的结果由碎片自己的onActivityResult接收
 */
@ContentView(R.layout.act_train_scramble_for_tickets_info)
public class TrainScrambleForTicketsInfoActivity extends BaseActivity implements View.OnClickListener {
	@ViewInject(R.id.act_train_scramble_for_tickets_info_topview)
	TopView topView;
	@ViewInject(R.id.act_train_scramble_for_tickets_info_speed)
	TextView speed_tv;
	@ViewInject(R.id.act_train_scramble_for_tickets_info_way)
	TextView way_tv;
	@ViewInject(R.id.act_train_scramble_for_tickets_info_submit)
	SubmitButton submitButton;
	public TrainScrambleForTicketsInfoFragment ticketsInfoFragment = new TrainScrambleForTicketsInfoFragment();
	TrainMakeUpTicketFragment makeUpTicketFragment = new TrainMakeUpTicketFragment();
	/**
	 * Type, name and per-person fee of the current speed; always set by initWidget before any
	 * click can read it.
	 */
	TrainGrabTicketSelect grabTicketSpeed;
	String grabTicketWay;

	@Override
	public void initWidget() {
		topView.setTitle("抢票");
		Bundle bundle = new Bundle();
		bundle.putInt("Model", 1);
		bundle.putSerializable("TrainCcdx", CacheTrainB2GData.getInstance().getTrainCcdx());
		ticketsInfoFragment.setArguments(bundle);
		getSupportFragmentManager().beginTransaction().replace(R.id.act_train_scramble_for_tickets_info_fragment, ticketsInfoFragment)
				.replace(R.id.act_train_scramble_for_tickets_info_make_up, makeUpTicketFragment).commit();
		// Defaulting to index 0 means submit never sends an empty speed or delivery choice; both
		// arrays need at least one entry for this to work.
		chooseSpeed(0);
		chooseWay(0);
		speed_tv.setOnClickListener(this);
		way_tv.setOnClickListener(this);
		submitButton.setOnClickListener(this);
	}

	/**
	 * 抢票速度，数组每项为"类型|名称|每人服务费"
	 */
	private void chooseSpeed(int position) {
		// split takes a regex, so the pipe is escaped; an item with fewer than three parts would
		// throw here.
		String[] item = getResources().getStringArray(R.array.train_grab_speed)[position].split("\\|");
		grabTicketSpeed = new TrainGrabTicketSelect(item[0], item[1], item[2]);
		// For an item such as "x|快速|20", the label reads "快速  ￥20/人" and the fee string is kept as
		// is.
		SetViewUtils.setView(speed_tv, item[1] + "  ￥" + item[2] + "/人");
	}

	/**
	 * 邮寄方式，数组每项为"编码|名称"
	 */
	private void chooseWay(int position) {
		String[] item = getResources().getStringArray(R.array.train_grab_way)[position].split("\\|");
		grabTicketWay = item[0];
		SetViewUtils.setView(way_tv, item[1]);
	}

	private void showChoose(final int arrayId, String title) {
		String[] items = getResources().getStringArray(arrayId);
		for (int i = 0; i < items.length; i++) {
			String[] item = items[i].split("\\|");
			// Labels are rebuilt in the array returned by getResources. The fee suffix appears
			// only for items with a third part, so speeds show a fee and two-part delivery items
			// do not.
			items[i] = item[1] + (item.length > 2 ? "  ￥" + item[2] + "/人" : "");
		}
		final CustomDialog dialog = new CustomDialog(this);
		dialog.setTitle(title);
		dialog.setType(1);
		// -1 preselects nothing. The clicked position indexes the same resource array that the
		// choose methods parse, so labels and parsed items stay aligned.
		dialog.setSingleItems(items, -1, new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The final array id decides which setter runs; any id other than the speed array
				// falls through to chooseWay.
				if (arrayId == R.array.train_grab_speed) {
					chooseSpeed(position);
				} else {
					chooseWay(position);
				}
				dialog.dismiss();
			}
		});
		dialog.showDialogBottom();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.act_train_scramble_for_tickets_info_speed:
			showChoose(R.array.train_grab_speed, "抢票速度");
			break;
		case R.id.act_train_scramble_for_tickets_info_way:
			showChoose(R.array.train_grab_way, "邮寄方式");
			break;
		case R.id.act_train_scramble_for_tickets_info_submit:
			ScrambleForTicketInfo info = ticketsInfoFragment.getScrambleForTicketInfo();
			// Without a seat chosen in the fragment, the screen stays put; speed and delivery are
			// always set, so they need no check.
			if (info.getDefaultChooseZw() == null) {
				ToastUtils.Toast_default("请先选择座席");
				return;
			}
			// Speed and delivery are written into the fragment's own info object before it goes
			// out as the ScrambleForTicketInfo extra.
			info.setGrabTicketSpeed(grabTicketSpeed);
			info.setGrabTicketWay(grabTicketWay);
			startActivity(new Intent(this, TrainScrambleForTicketWriteOrderActivity.class).putExtra("ScrambleForTicketInfo", info));
			break;
		}
	}
}
