/*
 * Read-only route stop. It does not implement Serializable, so it cannot travel in an Intent as a
 * Serializable extra.
 */
package cn.fenritor.android.train.entity.b2bentity;

/**
 * 经停站：站名、到达时间、出发时间、停留时间
 */
public class TrainStopInfo {
	private String zdmc;
	private String ddsj;
	private String cfsj;
	private String tlsj;

	public String getZdmc() {
		return zdmc;
	}
	public String getDdsj() {
		return ddsj;
	}
	public String getCfsj() {
		return cfsj;
	}
	public String getTlsj() {
		return tlsj;
	}
}
