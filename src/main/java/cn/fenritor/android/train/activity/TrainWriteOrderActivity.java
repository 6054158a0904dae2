/*
 * Assembles the train order form from fragments and turns their state into a
 * TrainCreateOrderRequest. initWidget reads the selected train from CacheTrainB2GData and hands
 * the seat at the cached selection index to the seat chooser. That chooser is shown only for train
 * numbers starting with C, G or D. The train, passenger and contact fragments are mounted
 * alongside it. refreshNoSeat and refreshPrice are public update hooks, and submit gathers the
 * train, contact, chosen seats and passengers and hands the request to TrainLogic. onDestroy
 * resets the cached selection index to 0.
 */
package cn.fenritor.android.train.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.traincache.CacheTrainB2GData;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.fragment.ContactFragment;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.train.entity.b2bentity.TrainCcdx;
import cn.fenritor.android.train.entity.b2bentity.TrainCkdx;
import cn.fenritor.android.train.entity.b2bentity.TrainZwdx;
import cn.fenritor.android.train.fragment.b2gfragment.TrainOnLinesChooseSeatFrgment;
import cn.fenritor.android.train.fragment.b2gfragment.TrainScrambleSelectPassengerFragment;
import cn.fenritor.android.train.fragment.b2gfragment.TrianCheciFrangment;
import cn.fenritor.android.train.logic.b2glogic.TrainAssembleListData;
import cn.fenritor.android.train.logic.b2glogic.TrainLogic;
import cn.fenritor.android.train.request.TrainCreateOrderRequest;
import cn.fenritor.vip.ui.wlmqrh.R;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 填写火车票订单：车次和座席、在线选座（C/G/D字头）、乘车人、联系人，底部显示票价合计和提交
 */
@ContentView(R.layout.act_train_write_order)
public class TrainWriteOrderActivity extends BaseActivity {
	@ViewInject(R.id.act_train_write_order_topview)
	TopView topView;
	@ViewInject(R.id.act_train_write_order_no_seat_layout)
	RelativeLayout noSeatLayout;
	@ViewInject(R.id.act_train_write_order_price)
	TextView price_tv;
	public TrianCheciFrangment traincheciFragment = new TrianCheciFrangment();
	public TrainOnLinesChooseSeatFrgment onLinesChooseSeatFrgment = new TrainOnLinesChooseSeatFrgment();
	public TrainScrambleSelectPassengerFragment trainSelectPassengerFragment = new TrainScrambleSelectPassengerFragment();
	ContactFragment contactFragment = new ContactFragment();

	@Override
	public void initWidget() {
		topView.setTitle("填写订单");
		Bundle checi = new Bundle();
		checi.putBoolean("TrainWriteOrder", true);
		traincheciFragment.setArguments(checi);
		TrainCcdx ccdx = CacheTrainB2GData.getInstance().getTrainCcdx();
		// The cached index refers to this rebuilt list, so it must stay within its size; with an
		// empty list the chooser gets no seat argument at all.
		List<TrainZwdx> seats = new TrainAssembleListData().SeatBackList(ccdx.getZwjh());
		Bundle seat = new Bundle();
		if (!seats.isEmpty()) {
			seat.putSerializable("TrainZwdx", seats.get(CacheTrainB2GData.getInstance().getSelect_int()));
		}
		onLinesChooseSeatFrgment.setArguments(seat);
		// Example: G1234 or D301 shows the seat chooser and K511 hides it; the fragment is
		// attached either way.
		boolean canChooseSeat = ccdx.getCch().startsWith("C") || ccdx.getCch().startsWith("G") || ccdx.getCch().startsWith("D");
		SetViewUtils.setVisible(findViewById(R.id.act_train_write_order_choose_seat), canChooseSeat);
		// The passenger container holds two fragments: replace puts the passenger fragment in,
		// then add stacks the contact fragment into the same container.
		getSupportFragmentManager().beginTransaction().replace(R.id.act_train_write_order_checi, traincheciFragment)
				.replace(R.id.act_train_write_order_choose_seat, onLinesChooseSeatFrgment)
				.replace(R.id.act_train_write_order_passenger, trainSelectPassengerFragment).add(R.id.act_train_write_order_passenger, contactFragment).commit();
		// Runs right after an asynchronous commit, so the train fragment may have no chosen seat
		// yet, and the total then shows ￥0.
		refreshPrice();
	}

	/**
	 * 二等座、硬座可以接受无座，显示"接受无座"
	 */
	public void refreshNoSeat(String zwmc) {
		// The display name is compared exactly, so every other seat class hides the no-seat
		// option.
		SetViewUtils.setVisible(noSeatLayout, "二等座".equals(zwmc) || "硬座".equals(zwmc));
	}

	/**
	 * 票价合计：所选座席票价×乘车人数
	 */
	public void refreshPrice() {
		TrainZwdx zwdx = traincheciFragment.getChooseTrainZwdx();
		BigDecimal price = BigDecimal.ZERO;
		if (zwdx != null) {
			// cpjg is parsed by BigDecimal, so it must be a plain numeric string; for example,
			// 150.5 for 2 passengers gives 301.0.
			price = new BigDecimal(zwdx.getCpjg()).multiply(new BigDecimal(trainSelectPassengerFragment.peopleNum));
		}
		// stripTrailingZeros plus toPlainString avoids exponent forms: 300.00 strips to 3E+2 and
		// prints as 300, and 301.0 prints as 301.
		SetViewUtils.setView(price_tv, "￥" + price.stripTrailingZeros().toPlainString());
	}

	/**
	 * 提交订单：所选车次、座席、乘车人和联系人，在线选座的座位号放在zxxz
	 */
	public void submit(View v) {
		// calculatenumber gates submission; when it returns false nothing is sent.
		if (!trainSelectPassengerFragment.calculatenumber()) {
			return;
		}
		TrainCcdx ccdx = CacheTrainB2GData.getInstance().getTrainCcdx();
		Contact contact = contactFragment.getContact();
		TrainCreateOrderRequest request = new TrainCreateOrderRequest();
		request.setCch(ccdx.getCch());
		// The departure date is the query date that TrainListActivity cached, not a field of the
		// train itself.
		request.setCfrq(CacheTrainB2GData.getInstance().getQueryTime());
		request.setCfzd(ccdx.getCfzd());
		request.setDdzd(ccdx.getDdzd());
		request.setLxr(contact.getName());
		request.setLxsj(contact.getPhone());
		request.setLxyx(contact.getEml());
		request.setZxxz(onLinesChooseSeatFrgment.formateRequest());
		List<TrainCkdx> ckjh = new ArrayList<TrainCkdx>();
		for (Contact c : trainSelectPassengerFragment.getChoose()) {
			// Ticket type "2" marks a child. The passenger name sent is the accompanying adult's,
			// the child's own name goes into etmc, and the id and document number are the adult's
			// copied values.
			boolean child = "2".equals(c.getTicketType());
			TrainCkdx ckdx = new TrainCkdx();
			ckdx.setCkid(c.getEmpId());
			ckdx.setCplx(c.getTicketType());
			ckdx.setCkmc(child ? c.getAdultName() : c.getName());
			ckdx.setEtmc(child ? c.getName() : null);
			ckdx.setZjhm(c.getZjhm());
			// Every passenger gets the seat type of the single seat class chosen in the train
			// fragment.
			ckdx.setZwlx(traincheciFragment.getChooseTrainZwdx().getZwlx());
			ckjh.add(ckdx);
		}
		request.setCkjh(ckjh);
		TrainLogic.trainOrderRequest(request, this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Resetting the shared index keeps the next order screen from starting on this one's seat
		// choice.
		CacheTrainB2GData.getInstance().setSelect_int(0);
	}
}
