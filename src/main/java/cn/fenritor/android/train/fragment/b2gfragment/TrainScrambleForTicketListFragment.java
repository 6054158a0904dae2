/*
 * Train list with two modes fixed in onCreate. With any arguments bundle it becomes a multi-select
 * list whose picks, kept in chooseTrainCc, the host reads via getChooseTrainCc. Otherwise a tap
 * caches the train and its first sorted seat in CacheTrainB2GData, then opens order entry or the
 * grab-ticket screen depending on that seat's availability. Rows come from the host
 * TrainScrambleForTicketListActivity's response when the view is first built, or from refreshDate.
 * The success flag decides whether the list or the failure text shows, and showView applies it
 * only once onCreateView has set the views.
 */
package cn.fenritor.android.train.fragment.b2gfragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import cn.fenritor.android.cache.traincache.CacheTrainB2GData;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.train.activity.TrainScrambleForTicketListActivity;
import cn.fenritor.android.train.activity.TrainScrambleForTicketsInfoActivity;
import cn.fenritor.android.train.activity.TrainWriteOrderActivity;
import cn.fenritor.android.train.entity.b2bentity.TrainCcdx;
import cn.fenritor.android.train.entity.b2bentity.TrainZwdx;
import cn.fenritor.android.train.logic.b2glogic.TrainAssembleListData;
import cn.fenritor.android.train.logic.b2glogic.TrainLogic;
import cn.fenritor.vip.ui.wlmqrh.R;

import java.util.ArrayList;

/**
 * 车次列表。带参数"TrainCcdx"（之前选过的车次，可为空）时为多选模式，点一行选中或取消，
 * 之前选过的按TrainCcdx.equals预先选中；否则点一行存下车次和首个有票座席，去填写订单，无票时去抢票
 */
public class TrainScrambleForTicketListFragment extends BaseFragment {
	private ListView listView;
	private TextView failView;
	private ArrayList<TrainCcdx> data;
	/**
	 * Matched with TrainCcdx.equals, so copies from the arguments select rows whose objects came
	 * from a different response.
	 */
	private ArrayList<TrainCcdx> chooseTrainCc = new ArrayList<TrainCcdx>();
	private boolean chooseModel;
	/**
	 * Starts true so the list, not the failure text, is visible before any result arrives.
	 */
	private boolean success = true;
	private final BaseAdapter adapter = new BaseAdapter() {
		@Override
		public int getCount() {
			// Reports zero rows while data is null, so the adapter can be attached before data
			// arrives.
			return data == null ? 0 : data.size();
		}

		@Override
		public Object getItem(int position) {
			return data.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Reuses convertView. Every field, including the check label, is set on each bind, so
			// a recycled row keeps nothing from its earlier train.
			View row = convertView != null ? convertView
					: LayoutInflater.from(getActivity()).inflate(R.layout.train_list_item, parent, false);
			TrainCcdx ccdx = data.get(position);
			SetViewUtils.setView((TextView) row.findViewById(R.id.train_list_item_cch), ccdx.getCch());
			SetViewUtils.setView((TextView) row.findViewById(R.id.train_list_item_time), ccdx.getCfsj() + " - " + ccdx.getDdsj());
			SetViewUtils.setView((TextView) row.findViewById(R.id.train_list_item_station), ccdx.getCfzw() + " - " + ccdx.getDdzw());
			SetViewUtils.setView((TextView) row.findViewById(R.id.train_list_item_yxsj), TrainLogic.getUseTime(ccdx.getYxsj()));
			// getPxjg may fall back to the cheapest seat price, which gives text such as
			// "￥553.5起".
			SetViewUtils.setView((TextView) row.findViewById(R.id.train_list_item_price), "￥" + ccdx.getPxjg() + "起");
			StringBuilder seats = new StringBuilder();
			if (ccdx.getZwjh() != null) {
				for (TrainZwdx zwdx : ccdx.getZwjh()) {
					// A seat with ypsl "5" shows its count; "0" or unparsable text shows the
					// no-ticket marker instead.
					seats.append(zwdx.getZwmc()).append(zwdx.isHaveTicket() ? ":" + zwdx.getYpsl() + "张  " : ":无  ");
				}
			}
			SetViewUtils.setView((TextView) row.findViewById(R.id.train_list_item_seats), seats.toString().trim());
			// Hidden outside selection mode, although its text is still set below.
			SetViewUtils.setVisible(row.findViewById(R.id.train_list_item_check), chooseModel);
			SetViewUtils.setView((TextView) row.findViewById(R.id.train_list_item_check), chooseTrainCc.contains(ccdx) ? "已选" : "未选");
			return row;
		}
	};

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Any arguments bundle switches on selection mode, even one without the TrainCcdx key.
		if (getArguments() != null) {
			chooseModel = true;
			// Unchecked cast of the serialized list; a null value just leaves nothing preselected.
			ArrayList<TrainCcdx> choose = (ArrayList<TrainCcdx>) getArguments().getSerializable("TrainCcdx");
			if (choose != null) {
				chooseTrainCc.addAll(choose);
			}
		}
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.train_scramble_for_ticket_list_fragment, container, false);
		listView = (ListView) view.findViewById(R.id.train_scramble_for_ticket_list_fragment_lv);
		failView = (TextView) view.findViewById(R.id.train_scramble_for_ticket_list_fragment_fail);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (chooseModel) {
					TrainCcdx ccdx = data.get(position);
					// remove returns false when the train was not selected, so one tap toggles it:
					// an absent train is added and a present one is removed.
					if (!chooseTrainCc.remove(ccdx)) {
						chooseTrainCc.add(ccdx);
					}
					adapter.notifyDataSetChanged();
				} else {
					TrainCcdx ccdx = data.get(position);
					// Takes index 0 of SeatBackList's result, so that list must be non-empty or
					// get(0) throws.
					TrainZwdx zwdx = new TrainAssembleListData().SeatBackList(ccdx.getZwjh()).get(0);
					CacheTrainB2GData cache = CacheTrainB2GData.getInstance();
					cache.setTrainCcdx(ccdx);
					cache.setTrainZwdx(zwdx);
					cache.setSelect_int(0);
					// Only the first seat's availability decides which screen opens.
					startActivity(new Intent(getActivity(), zwdx.isHaveTicket() ? TrainWriteOrderActivity.class : TrainScrambleForTicketsInfoActivity.class));
				}
			}
		});
		// 抢票选车次时，列表取宿主里已去掉默认车次的响应
		if (data == null && getActivity() instanceof TrainScrambleForTicketListActivity
				&& ((TrainScrambleForTicketListActivity) getActivity()).getResponse() != null) {
			// Fills data only if refreshDate has not supplied it already.
			data = ((TrainScrambleForTicketListActivity) getActivity()).getResponse().getCcjh();
		}
		showView();
		return view;
	}

	private void showView() {
		// Before onCreateView only the state is stored; onCreateView calls showView to apply it.
		if (listView != null) {
			SetViewUtils.setVisible(listView, success);
			SetViewUtils.setVisible(failView, !success);
			adapter.notifyDataSetChanged();
		}
	}

	public void refreshDate(ArrayList<TrainCcdx> list) {
		// Replaces the list reference without copying and clears any earlier failure state.
		data = list;
		success = true;
		showView();
	}

	public void setSuccessViewShow() {
		success = true;
		showView();
	}

	/**
	 * 没有符合条件的车次
	 */
	public void setFailContentView() {
		// Leaves data untouched and only switches the visibility to the failure text.
		success = false;
		showView();
	}

	/**
	 * Returns the live list, so the caller sees later taps and can change the selection itself.
	 */
	public ArrayList<TrainCcdx> getChooseTrainCc() {
		return chooseTrainCc;
	}
}
