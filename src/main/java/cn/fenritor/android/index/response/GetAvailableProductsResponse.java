/*
 * Result of the available products query, carrying a product list cpjh and a product code cpbh;
 * either stays null unless the response fills it.
 */
package cn.fenritor.android.index.response;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.index.entity.OpenProductInfo;

import java.util.ArrayList;

/**
 * 可用产品查询返回：产品集合，或按出行类型配置的产品编号
 */
public class GetAvailableProductsResponse extends BaseResponse {
	private static final long serialVersionUID = 1L;
	private ArrayList<OpenProductInfo> cpjh;
	private String cpbh;

	public ArrayList<OpenProductInfo> getCpjh() {
		return cpjh;
	}

	public String getCpbh() {
		return cpbh;
	}
}
