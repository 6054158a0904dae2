package cn.fenritor.android.libary.entity;

/**
 * 价格明细项
 */
public class PriceDetailedBen {
}
