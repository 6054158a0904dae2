/*
 * Static helpers shared by the train ticket screens. They classify trains by the first letter of
 * the train number, build and match the four filter groups, format seat and insurance data, and
 * show dialogs or make network calls for stop info and order submission. getTrainType is the
 * common base: splidData, isMatch and setImagerView all classify through it. TRAIN_TYPES and
 * TRAIN_TYPE_NAMES must therefore stay index-aligned. The two network methods run through
 * ProgressDialog.startNetWork and report results only through toasts or dialogs, not return
 * values.
 */
package cn.fenritor.android.train.logic.b2glogic;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;

import cn.fenritor.android.commonly.entity.b2centity.ZJDX;
import cn.fenritor.android.commonly.entity.commonentity.CommonInsuranceTypeInfo;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.inter.DataCallBack;
import cn.fenritor.android.commonly.request.BaseRequest;
import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.dialog.PromotDialog;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.train.activity.TrainOrderListActivity;
import cn.fenritor.android.train.entity.b2bentity.SCreenGroupItem;
import cn.fenritor.android.train.entity.b2bentity.ScreenChildBase;
import cn.fenritor.android.train.entity.b2bentity.TrainCcdx;
import cn.fenritor.android.train.entity.b2bentity.TrainCreatOrderInsuranceInfo;
import cn.fenritor.android.train.entity.b2bentity.TrainStopInfo;
import cn.fenritor.android.train.entity.b2bentity.TrainZwdx;
import cn.fenritor.android.train.prot.b2gprot.DialogInterface;
import cn.fenritor.android.train.request.AutoOrderServiceRequest;
import cn.fenritor.android.train.request.GetLeftSeatsRequest;
import cn.fenritor.android.train.response.TrainStopInfoResponse;
import cn.fenritor.vip.ui.wlmqrh.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;

/**
 * 火车票公共逻辑
 */
public class TrainLogic {
	/** 筛选类型：车次类型、出发时段、出发车站、到达车站 */
	public static final int SCREEN_TRAIN_TYPE = 1;
	/**
	 * These values are the screenType of the groups built in splidData, and isMatch switches on
	 * them. Any other value lets every train through.
	 */
	public static final int SCREEN_START_TIME = 2;
	public static final int SCREEN_START_STATION = 3;
	public static final int SCREEN_END_STATION = 4;
	/**
	 * Each code lists the first letters that belong to its type. The last entry "" is the
	 * catch-all for everything else. TRAIN_TYPE_NAMES must keep the same index order.
	 */
	private static final String[] TRAIN_TYPES = { "GC", "D", "ZTK", "" };
	private static final String[] TRAIN_TYPE_NAMES = { "高铁/城际", "动车", "直达/特快/快速", "其他" };
	/**
	 * Hour ranges are written "start-end", and the end hour is exclusive. isMatch splits them on
	 * "-", and splidData turns "06-12" into the label "06:00-12:00".
	 */
	private static final String[] TIME_VALUES = { "00-06", "06-12", "12-18", "18-24" };

	/**
	 * 车次类型：车次首字母属于哪一类（GC、D、ZTK，其他为""）
	 */
	public static String getTrainType(String cch) {
		// Only the upper-cased first character matters. "g123" gives "G", which "GC" contains, so
		// the result is "GC". A blank number gives "" and falls through to the final return.
		String first = StringUtils.isBlank(cch) ? "" : cch.substring(0, 1).toUpperCase();
		// The loop skips the last, empty entry because the fallback return already covers it. The
		// length check is needed because every string contains "". Without it, a blank train
		// number would be classed as "GC".
		for (int i = 0; i < TRAIN_TYPES.length - 1; i++) {
			if (first.length() > 0 && TRAIN_TYPES[i].contains(first)) {
				return TRAIN_TYPES[i];
			}
		}
		return "";
	}

	/**
	 * 由车次列表生成筛选组，顺序固定：车次类型、出发时段、出发车站、到达车站；每组第0项为"不限"
	 */
	public static ArrayList<SCreenGroupItem> splidData(ArrayList<TrainCcdx> ccjh) {
		// Type children appear only for types present in ccjh, in TRAIN_TYPES order. The four time
		// children are always added. ccjh must not be null, since it is iterated directly.
		ArrayList<SCreenGroupItem> groups = new ArrayList<SCreenGroupItem>();
		SCreenGroupItem type = new SCreenGroupItem("车次类型", SCREEN_TRAIN_TYPE);
		for (int i = 0; i < TRAIN_TYPES.length; i++) {
			// Breaking on the first train of type i adds each type at most once, however many
			// trains share it.
			for (TrainCcdx ccdx : ccjh) {
				if (TRAIN_TYPES[i].equals(getTrainType(ccdx.getCch()))) {
					type.getChildata().add(new ScreenChildBase(TRAIN_TYPE_NAMES[i], TRAIN_TYPES[i], false));
					break;
				}
			}
		}
		groups.add(type);
		SCreenGroupItem time = new SCreenGroupItem("出发时段", SCREEN_START_TIME);
		for (String value : TIME_VALUES) {
			// "06-12" becomes "06:00-12" after the replace and "06:00-12:00" after the suffix. The
			// raw "06-12" is kept as the value for isMatch.
			time.getChildata().add(new ScreenChildBase(value.replace("-", ":00-") + ":00", value, false));
		}
		groups.add(time);
		SCreenGroupItem start = new SCreenGroupItem("出发车站", SCREEN_START_STATION);
		SCreenGroupItem end = new SCreenGroupItem("到达车站", SCREEN_END_STATION);
		// Stations are collected in first-seen order, one child per distinct name, for departures
		// and arrivals separately.
		for (TrainCcdx ccdx : ccjh) {
			addStation(start, ccdx.getCfzw());
			addStation(end, ccdx.getDdzw());
		}
		groups.add(start);
		groups.add(end);
		return groups;
	}

	/**
	 * Scans the existing children by value. StringUtils.equals treats two nulls as equal, so a
	 * null station is also added at most once.
	 */
	private static void addStation(SCreenGroupItem group, String zw) {
		for (ScreenChildBase child : group.getChildata()) {
			if (StringUtils.equals(zw, child.getValue())) {
				return;
			}
		}
		group.getChildata().add(new ScreenChildBase(zw, zw, false));
	}

	/**
	 * 车次是否符合某组的一个筛选值
	 */
	public static boolean isMatch(int screenType, String value, TrainCcdx ccdx) {
		// For the type and station cases, value must be non-null because equals is called on it.
		switch (screenType) {
		case SCREEN_TRAIN_TYPE:
			return value.equals(getTrainType(ccdx.getCch()));
		case SCREEN_START_TIME:
			// The departure time must start with a two-digit hour; "07:35" gives 7. With value
			// "06-12", the check 6 <= 7 < 12 is true. A train leaving at "12:00" falls into
			// "12-18" instead.
			int hour = Integer.parseInt(ccdx.getCfsj().substring(0, 2));
			String[] range = value.split("-");
			return hour >= Integer.parseInt(range[0]) && hour < Integer.parseInt(range[1]);
		case SCREEN_START_STATION:
			return value.equals(ccdx.getCfzw());
		case SCREEN_END_STATION:
			return value.equals(ccdx.getDdzw());
		default:
			return true;
		}
	}

	/**
	 * 座席名称列表，顺序与传入列表一致
	 */
	public static String[] formatList(List<TrainZwdx> zwjh) {
		// A null list gives an empty array, so the loop never reads zwjh.
		String[] items = new String[zwjh == null ? 0 : zwjh.size()];
		for (int i = 0; i < items.length; i++) {
			items[i] = zwjh.get(i).getZwmc();
		}
		return items;
	}

	/**
	 * 座席单选对话框，选中的座席名称交给callBack
	 */
	public static void showDialog(Activity activity, final String[] items, final DataCallBack callBack) {
		final CustomDialog dialog = new CustomDialog(activity);
		dialog.setTitle("请选择座席");
		dialog.setType(1);
		dialog.setSingleItems(items, -1, new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The dialog is already closed when callBack runs.
				dialog.dismiss();
				// position indexes the same items array passed to setSingleItems, so the callback
				// receives the name that was tapped.
				callBack.execute(items[position]);
			}
		});
		dialog.showDialogBottom();
	}

	/**
	 * 显示"正在分析"的等待对话框并返回，由调用方关闭
	 */
	public static CustomDialog showCompareDialog(Activity activity, String content) {
		CustomDialog dialog = new CustomDialog(activity);
		dialog.setMessage(content);
		// Cancelling is turned off, so the returned dialog stays until the caller dismisses it.
		dialog.setCancelable(false);
		dialog.showDialog();
		return dialog;
	}

	/**
	 * 能否在线选座：商务座9、特等座P、一等座M、二等座O
	 */
	public static boolean isCanChoose(TrainZwdx zwdx) {
		// A null seat type is replaced with "-", which "9PMO" does not contain, so the result is
		// false. A type of "M" returns true.
		return zwdx != null && "9PMO".contains(StringUtils.defaultString(zwdx.getZwlx(), "-"));
	}

	/**
	 * 运行时间HH:mm显示为"X小时Y分"
	 */
	public static String getUseTime(String yxsj) {
		// Null, blank and colon-free values are returned unchanged.
		if (StringUtils.isBlank(yxsj) || !yxsj.contains(":")) {
			return yxsj;
		}
		String[] hm = yxsj.split(":");
		int hour = Integer.parseInt(hm[0]);
		int minute = Integer.parseInt(hm[1]);
		// Zero hours drop the hour part: "02:05" gives "2小时5分", and "00:40" gives "40分".
		return (hour > 0 ? hour + "小时" : "") + minute + "分";
	}

	/**
	 * 按车次类型显示图标
	 */
	public static void setImagerView(Activity activity, TrainCcdx ccdx, ImageView imageView) {
		String type = getTrainType(ccdx.getCch());
		// The "ZTK" type and unclassified trains share the ordinary icon.
		if ("GC".equals(type)) {
			imageView.setImageResource(R.mipmap.train_icon_gaotie);
		} else if ("D".equals(type)) {
			imageView.setImageResource(R.mipmap.train_icon_dongche);
		} else {
			imageView.setImageResource(R.mipmap.train_icon_putong);
		}
	}

	/**
	 * 查询并显示经停站
	 */
	public static void stopInfostoprequest(final Activity activity, String apptraveltype, TrainCcdx ccdx, String queryTime) {
		// Only the train number, the date the caller searched and the train's two station codes
		// are sent.
		GetLeftSeatsRequest request = new GetLeftSeatsRequest();
		request.setCch(ccdx.getCch());
		request.setCcrq(queryTime);
		request.setCfzd(ccdx.getCfzd());
		request.setDdzd(ccdx.getDdzd());
		// The request XML is built before the call starts. The reply is parsed, and the whole list
		// dialog is built, inside onSuccess.
		new ProgressDialog(activity, true, true).startNetWork(new RequestForJson(apptraveltype).searchTrainStopInfo(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
			@Override
			public String onSuccess(String json) {
				TrainStopInfoResponse response = PraseUtils.parseJson(json, TrainStopInfoResponse.class);
				// A reply that is not successful, or that has no stop list, shows the server's rtp
				// message, or a default text when rtp is empty.
				if (response.isSuccess() && response.getJtzjh() != null) {
					ArrayList<String> rows = new ArrayList<String>();
					for (TrainStopInfo stop : response.getJtzjh()) {
						// Each row shows the station, then arrival, departure and stop time, with
						// "--" for any empty time.
						rows.add(stop.getZdmc() + "    到 " + StringUtils.defaultIfEmpty(stop.getDdsj(), "--") + "    开 "
								+ StringUtils.defaultIfEmpty(stop.getCfsj(), "--") + "    停 " + StringUtils.defaultIfEmpty(stop.getTlsj(), "--"));
					}
					ListView listView = new ListView(activity);
					listView.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, rows));
					CustomDialog dialog = new CustomDialog(activity);
					dialog.setTitle("经停信息");
					dialog.setCustomView(listView);
					dialog.setCancleButton("关闭");
					dialog.setType(1);
					dialog.showDialogBottom();
				} else {
					ToastUtils.Toast_default(StringUtils.defaultIfEmpty(response.getRtp(), "暂无经停信息"));
				}
				return null;
			}

			@Override
			public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
				ToastUtils.Toast_default("经停信息查询失败");
			}
		});
	}

	/**
	 * 购票须知
	 */
	public static void tootiltrianPopwind(Activity activity) {
		// Reuses the prompt-only dialog, taking the notice text from string resources.
		travleViolationPromotDialog(activity, "购票须知", activity.getString(R.string.train_goupiaoxuzhi));
	}

	/**
	 * 提交抢票订单（AutoOrderServiceRequest）或火车票订单，成功后打开火车票订单列表并关闭填写页
	 */
	public static void trainOrderRequest(BaseRequest request, final Activity activity) {
		// The request's runtime class chooses both the endpoint and the toast text. An
		// AutoOrderServiceRequest goes to autoOrderService; anything else goes to
		// createTrainOrder.
		final boolean grab = request instanceof AutoOrderServiceRequest;
		RequestForJson http = new RequestForJson(VeApplication.getAppTravelType());
		new ProgressDialog(activity, true, true).startNetWork(grab ? http.autoOrderService(request.toXML()) : http.createTrainOrder(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
			@Override
			public String onSuccess(String json) {
				BaseResponse response = PraseUtils.parseJson(json, BaseResponse.class);
				if (response.isSuccess()) {
					ToastUtils.Toast_default((grab ? "抢票" : "") + "订单提交成功");
					// The order list opens with CurrentPage 1. The calling activity is then
					// finished, so back does not return to it.
					activity.startActivity(new Intent(activity, TrainOrderListActivity.class).putExtra("CurrentPage", 1));
					activity.finish();
				} else {
					// On a business failure the activity stays open and the server's rtp message
					// is shown.
					ToastUtils.Toast_default(response.getRtp());
				}
				return null;
			}

			@Override
			public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
				ToastUtils.Toast_default("订单提交失败，请检查网络连接");
			}
		});
	}

	/**
	 * 确认对话框：确定后执行dialogInterface
	 */
	public static void TextDialog(Activity activity, String title, String message, final DialogInterface dialogInterface) {
		final CustomDialog dialog = new CustomDialog(activity);
		dialog.setTitle(title);
		dialog.setMessage(message);
		dialog.setLeftButton("取消", null);
		// Only the confirm button runs dialogInterface, and only after the dialog is dismissed.
		dialog.setRightButton("确定", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				dialogInterface.execute();
			}
		});
		dialog.showDialog();
	}

	/**
	 * 只有提示的对话框
	 */
	public static void travleViolationPromotDialog(Activity activity, String title, String message) {
		new PromotDialog(activity).showDialog(title, message);
	}

	/**
	 * 选了份数的保险转成下单用的保险信息
	 */
	public static ArrayList<TrainCreatOrderInsuranceInfo> formatInsuranceInfo(ArrayList<CommonInsuranceTypeInfo> infos) {
		ArrayList<TrainCreatOrderInsuranceInfo> result = new ArrayList<TrainCreatOrderInsuranceInfo>();
		// Only insurance types with at least one chosen copy are kept. Number, name and price pass
		// through unchanged, and the count is sent as a string.
		for (CommonInsuranceTypeInfo info : infos) {
			if (info.getInsurancechooseCount() > 0) {
				result.add(new TrainCreatOrderInsuranceInfo(info.getBxbh(), info.getBxmc(), info.getBxjg(),
						String.valueOf(info.getInsurancechooseCount())));
			}
		}
		return result;
	}

	/**
	 * 每人保险费：单价×份数之和
	 */
	public static double getInsurancePrice(ArrayList<CommonInsuranceTypeInfo> infos) {
		double price = 0;
		for (CommonInsuranceTypeInfo info : infos) {
			// bxjg must parse as a number even when the count is 0. For example, 20 × 2 plus 10 ×
			// 0 gives 40.0.
			price += Double.parseDouble(info.getBxjg()) * info.getInsurancechooseCount();
		}
		return price;
	}

	/**
	 * 乘客购票用的证件：身份证，没有证件号时为null
	 */
	public static ZJDX getUseZJDX(Contact contact) {
		// A blank certificate number returns null, so callers must check the result. Otherwise the
		// type is fixed at "1" and only the number comes from the contact.
		if (StringUtils.isBlank(contact.getZjhm())) {
			return null;
		}
		return new ZJDX("1", contact.getZjhm());
	}
}
