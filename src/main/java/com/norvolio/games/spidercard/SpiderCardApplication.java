/*
 * Application startup: after the base class has run, it initializes RecordStore with the package
 * name and then AppConfig with this application.
 */
package com.norvolio.games.spidercard;

import com.norvolio.games.spidercard.config.AppConfig;
import com.norvolio.util.data.RecordStore;
import com.norvolio.util.view.AEBaseApplication;

/**
 * 游戏的入口类
 * 1、当游戏启动时会执行 Application
 * 2、只有 Application 中的管理类需要启动，Activity 是依靠使用者触发的
 */
public class SpiderCardApplication extends AEBaseApplication{
	
	@Override
	public void onCreate() {
		super.onCreate();
		
		RecordStore.init(appContext.getPackageName());
		AppConfig.init(this);
		
	}

	@Override
	public void onTerminate() {
		super.onTerminate();
	}
	
}
