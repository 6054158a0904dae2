package cn.fenritor.android.commonly.inter;

/**
 * 送审界面与订单详情的交互
 */
public interface OrderDetailInterface {
	/** 送审成功后刷新详情 */
	void refreshViewRequest();

	/** 送审界面交给详情，用于回传选择的审批人 */
	void refreshCommonSendApproveInterface(CommonSendApproveInterface approveInterface);
}
