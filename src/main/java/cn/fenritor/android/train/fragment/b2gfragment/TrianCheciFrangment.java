/*
 * Shows the detail card of the train held in CacheTrainB2GData. onCreateView inflates the layout
 * into the view field, and onActivityCreated, which the fragment lifecycle runs afterwards, reads
 * the cached TrainCcdx, binds its times and stations, and wires the click handlers. When the host
 * is TrainWriteOrderActivity, it also picks the seat entry at the cached index, shows its price
 * and name, and reports it to the activity. The seat dialog lets the user switch entries, and each
 * switch is written to both the select_int field and the cache, so a recreated fragment restores
 * the same choice.
 */
package cn.fenritor.android.train.fragment.b2gfragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.traincache.CacheTrainB2GData;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.train.activity.TrainWriteOrderActivity;
import cn.fenritor.android.train.entity.b2bentity.TrainCcdx;
import cn.fenritor.android.train.entity.b2bentity.TrainZwdx;
import cn.fenritor.android.train.logic.b2glogic.TrainAssembleListData;
import cn.fenritor.android.train.logic.b2glogic.TrainLogic;
import cn.fenritor.vip.ui.wlmqrh.R;

import java.util.List;

public class TrianCheciFrangment extends BaseFragment {

	private TextView frangment_tv_trainName;
	private TextView frangment_tv_train_data;
	private TextView frangment_tv_fromcity;
	private TextView frangment_tv_stop_information;
	private TextView frangment_tv_tocity;
	private TextView frangment_tv_act_time;
	private TextView frangment_tv_consume;
	private TextView frangment_tv_to_time;
	private TextView frangment_tv_totime;
	private TextView frangment_tv_arrivetime;
	private TextView frangment_goupiaoxuzi;
	private TextView frangment_tv_time_limit;
	private RelativeLayout frangment_rl_write_oredr;
	private Button frangment_btnSelect;
	private TextView frangment_tVseatPrice;
	private TextView frangment_tVseatType;
	private ImageView frangment_trin_icon;

	/**
	 * Seat entry currently shown. It stays null when the host is not the order activity or the
	 * seat list comes back empty, so getChooseTrainZwdx can return null.
	 */
	TrainZwdx chooseTrainZwdx;
	List<TrainZwdx> listTrainzwdx;
	private TrainCcdx trainCcdx;
	private View view;
	private CustomDialog seatSelectionDialog;
	/**
	 * Index into the seat list built from getZwjh(). It is seeded from the cache in
	 * onActivityCreated and is also the pre-checked row of the seat dialog.
	 */
	private int select_int = 0;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Kept in a field because onActivityCreated looks up every child view through it.
		view = inflater.inflate(R.layout.frangment_checi_xiangqin, container, false);
		return view;
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		trainCcdx = CacheTrainB2GData.getInstance().getTrainCcdx();
		// With no cached train nothing below runs: views stay unbound and no click listeners are
		// set.
		if (trainCcdx != null) {
			select_int = CacheTrainB2GData.getInstance().getSelect_int();
			this.frangment_tv_trainName = (TextView) view.findViewById(R.id.frangment_tv_trainName);
			frangment_tv_train_data = (TextView) view.findViewById(R.id.frangment_tv_train_data);
			frangment_tv_fromcity = (TextView) view.findViewById(R.id.frangment_tv_fromcity);
			frangment_tv_stop_information = (TextView) view.findViewById(R.id.frangment_tv_stop_information);
			frangment_tv_tocity = (TextView) view.findViewById(R.id.frangment_tv_tocity);
			frangment_tv_act_time = (TextView) view.findViewById(R.id.frangment_tv_act_time);
			frangment_tv_consume = (TextView) view.findViewById(R.id.frangment_tv_consume);
			frangment_tv_to_time = (TextView) view.findViewById(R.id.frangment_tv_to_time);
			frangment_tv_totime = (TextView) view.findViewById(R.id.frangment_tv_totime);
			frangment_tv_arrivetime = (TextView) view.findViewById(R.id.frangment_tv_arrivetime);
			frangment_goupiaoxuzi = (TextView) view.findViewById(R.id.frangment_goupiaoxuzi);
			frangment_tv_time_limit = (TextView) view.findViewById(R.id.frangment_tv_time_limit);
			this.frangment_rl_write_oredr = (RelativeLayout) view.findViewById(R.id.frangment_rl_write_oredr);
			frangment_btnSelect = (Button) view.findViewById(R.id.frangment_btnSelect);
			frangment_tVseatPrice = (TextView) view.findViewById(R.id.frangment_tVseatPrice);
			frangment_tVseatType = (TextView) view.findViewById(R.id.frangment_tVseatType);
			frangment_trin_icon = (ImageView) view.findViewById(R.id.frangment_trin_icon);
			if (getActivity() instanceof TrainWriteOrderActivity) {

				listTrainzwdx = new TrainAssembleListData().SeatBackList(trainCcdx.getZwjh());
				if (listTrainzwdx != null && !listTrainzwdx.isEmpty()) {
					// The cached index is applied to this freshly built list, so it has to lie
					// within the list's size.
					chooseTrainZwdx = listTrainzwdx.get(select_int);
					((TrainWriteOrderActivity) getActivity()).refreshNoSeat(chooseTrainZwdx.getZwmc());
				}
				// The price and seat type labels are filled only when a seat was chosen; otherwise
				// they keep their layout text.
				if (chooseTrainZwdx != null) {
					SetViewUtils.setView(frangment_tVseatPrice, "￥" + chooseTrainZwdx.getCpjg());
					SetViewUtils.setView(frangment_tVseatType, chooseTrainZwdx.getZwmc());
				}

			}

			TrainLogic.setImagerView(getActivity(), trainCcdx, frangment_trin_icon);
			SetViewUtils.setView(frangment_tv_consume, TrainLogic.getUseTime(trainCcdx.getYxsj()));
			// yxts is parsed as a day count, which drives both the badge below and the arrival
			// date computed by getNextDay.
			int intArd = Integer.parseInt(trainCcdx.getYxts());
			if (intArd > 0) {
				SetViewUtils.setVisible(frangment_tv_time_limit, true);
				// Badge example: 1 gives "+1", 2 gives "+2" and 3 gives "N3", while 0 or a
				// negative count hides the badge.
				switch (intArd) {
					case 1:
						SetViewUtils.setView(frangment_tv_time_limit, "+1");
						break;
					case 2:
						SetViewUtils.setView(frangment_tv_time_limit, "+2");
						break;
					default:
						SetViewUtils.setView(frangment_tv_time_limit, "N" + intArd);
						break;
				}
			} else {
				SetViewUtils.setVisible(frangment_tv_time_limit, false);
			}

			String date = CacheTrainB2GData.getInstance().getQueryTime();
			String arriveDate = VeDate.getNextDay(date, trainCcdx.getYxts());
			SetViewUtils.setView(frangment_tv_trainName, trainCcdx.getCch());
			// Only the first ten characters of the query time are passed here, so that string must
			// be at least ten characters long.
			SetViewUtils.setView(frangment_tv_train_data, VeDate.getHotelDate(date.substring(0, 10), true));
			SetViewUtils.setView(frangment_tv_tocity, trainCcdx.getCfzw());
			SetViewUtils.setView(frangment_tv_fromcity, trainCcdx.getDdzw());
			SetViewUtils.setView(frangment_tv_act_time, trainCcdx.getCfsj());
			SetViewUtils.setView(frangment_tv_to_time, trainCcdx.getDdsj());
			SetViewUtils.setView(frangment_tv_totime, VeDate.getFormateHotelDate(date, false));
			SetViewUtils.setView(frangment_tv_arrivetime, VeDate.getFormateHotelDate(arriveDate, false));

			this.frangment_btnSelect.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// A list of size 0 or 1 shows a toast instead of opening the seat dialog.
					if (listTrainzwdx != null && listTrainzwdx.size() <= 1) {
						ToastUtils.Toast_default("当前车次无可更换座席");
					} else {
						initPopuptWindow();
					}
				}
			});

			this.frangment_goupiaoxuzi.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					TrainLogic.tootiltrianPopwind(getActivity());
				}
			});

			this.frangment_tv_stop_information.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					// The query time is read from the cache at click time, not taken from the
					// local date variable.
					TrainLogic.stopInfostoprequest(getActivity(), apptraveltype, trainCcdx, CacheTrainB2GData.getInstance().getQueryTime());

				}
			});

			// Without arguments, the order row keeps whatever visibility the layout declares; with
			// them, the TrainWriteOrder flag (default false) chooses between VISIBLE and GONE.
			if (this.getArguments() != null) {
				boolean show = this.getArguments().getBoolean("TrainWriteOrder", false);
				if (show) {
					view.findViewById(R.id.frangment_rl_write_oredr).setVisibility(View.VISIBLE);
				} else {
					view.findViewById(R.id.frangment_rl_write_oredr).setVisibility(View.GONE);
				}
			}
		}
	}

	private void initPopuptWindow() {
		seatSelectionDialog = new CustomDialog(getActivity());
		seatSelectionDialog.setTitle(getResources().getString(R.string.chongxingxuanzuo));
		seatSelectionDialog.setType(1);
		seatSelectionDialog.showDialogBottom();
		// The list is rebuilt from getZwjh() each time the dialog opens, and the clicked position
		// indexes this new list, not listTrainzwdx.
		final List<TrainZwdx> pxTrainZwdxes = new TrainAssembleListData().SeatBackList(trainCcdx.getZwjh());
		seatSelectionDialog.setSingleItems(TrainLogic.formatList(pxTrainZwdxes), select_int, new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The position is stored in both the field and the cache, so the next dialog and a
				// recreated fragment start from it.
				select_int = position;
				CacheTrainB2GData.getInstance().setSelect_int(position);
				chooseTrainZwdx = pxTrainZwdxes.get(position);
				((TrainWriteOrderActivity) getActivity()).refreshNoSeat(chooseTrainZwdx.getZwmc());
				frangment_tVseatPrice.setText("￥" + chooseTrainZwdx.getCpjg());
				frangment_tVseatType.setText(chooseTrainZwdx.getZwmc());

				((TrainWriteOrderActivity) getActivity()).refreshPrice();
				((TrainWriteOrderActivity) getActivity()).trainSelectPassengerFragment.getTravelStandar();
				// Only train numbers starting with C, G or D refresh the seat-choice fragment; for
				// example "G101" does and "K123" does not.
				if (trainCcdx.getCch().startsWith("C") || trainCcdx.getCch().startsWith("G") || trainCcdx.getCch().startsWith("D")) {
					((TrainWriteOrderActivity) getActivity()).onLinesChooseSeatFrgment.refreshData(chooseTrainZwdx);
				}
				if (chooseTrainZwdx != null) {
					// When the seat carries the travel-rule flag, the first entry of getWbsxjh()
					// is shown, so that list needs at least one item.
					if (chooseTrainZwdx.isWbTravel())
						TrainLogic.travleViolationPromotDialog(getActivity(), "违背提醒", "违背事项:\n" + (chooseTrainZwdx.getWbsxjh().get(0).getWbsxsm()));
				}

				// The dialog is dismissed last, after the activity has received the new seat, the
				// price refresh and the travel standard update.
				seatSelectionDialog.dismiss();
			}
		});
	}

	//得到所选坐席的实体类
	public TrainZwdx getChooseTrainZwdx() {
		// Returns null until a seat has been chosen in onActivityCreated or in the dialog.
		return chooseTrainZwdx;
	}
}
