/*
 * Started service that only logs each start request.
 */
package cn.fenritor.android.commonly.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import cn.fenritor.android.commonly.utils.LogUtils;

/**
 * 城市数据更新服务：首页启动，首页关闭时停止。
 * 服务器没有城市数据的接口，启动后只记录日志，不做其他工作。
 */
public class UpdateCityService extends Service {

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		LogUtils.e("UpdateCityService", "start");
		// With START_NOT_STICKY, the system does not recreate the service after its process is
		// killed until it is started again.
		return START_NOT_STICKY;
	}

	@Override
	public IBinder onBind(Intent intent) {
		// Binding is not supported.
		return null;
	}
}
