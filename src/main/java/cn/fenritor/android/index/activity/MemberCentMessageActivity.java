/*
 * Lists message categories from two string-array resources and opens MembercentMessageListActivity
 * for the tapped one. names feeds the adapter and codes is read by the same position. Both arrays
 * must therefore keep the same order, and codes must have at least as many entries as names.
 */
package cn.fenritor.android.index.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.vip.ui.wlmqrh.R;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 消息中心：列出消息类别，点击打开该类别的消息（LBBH类别编号，LBMC类别名称）
 */
@ContentView(R.layout.member_cent_message_layout)
public class MemberCentMessageActivity extends BaseActivity {
	@ViewInject(R.id.member_cent_message_topview)
	TopView topView;
	@ViewInject(R.id.member_cent_message_listview)
	ListView listView;

	/** 类别名称和编号按位置对应 */
	String[] names;
	String[] codes;

	@Override
	public void initWidget() {
		topView.setTitle("消息中心");
		names = getResources().getStringArray(R.array.message_category_names);
		codes = getResources().getStringArray(R.array.message_category_codes);
		listView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names));
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(MemberCentMessageActivity.this, MembercentMessageListActivity.class);
				// position indexes both arrays. Row 3 sends codes[3] and names[3] together, which
				// is why their orders must match.
				intent.putExtra("LBBH", codes[position]);
				intent.putExtra("LBMC", names[position]);
				startActivity(intent);
			}
		});
	}
}
