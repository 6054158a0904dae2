/*
 * Base adapter that owns a private list of records and answers count, item and id from it.
 * Subclasses supply only getView and read their row through getItem.
 */
package cn.fenritor.android.index.adapter;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表的公共部分：持有记录，替换或追加后刷新；各列表只写自己的行
 */
public abstract class MemberCentListAdapter<T> extends BaseAdapter {
	protected Context context;
	/**
	 * Never null. The constructor fills it through refreshData, so a null list starts the adapter
	 * empty.
	 */
	private List<T> datas = new ArrayList<T>();

	public MemberCentListAdapter(Context context, List<T> list) {
		this.context = context;
		refreshData(list, false);
	}

	/**
	 * isAdd为true时追加，否则替换；list为null时按空处理
	 */
	public void refreshData(List<T> list, boolean isAdd) {
		if (!isAdd) {
			datas.clear();
		}
		if (list != null) {
			datas.addAll(list);
		}
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return datas.size();
	}

	@Override
	public T getItem(int position) {
		return datas.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is the row position, so ids shift whenever rows are replaced or inserted.
		return position;
	}
}
