/*
 * Serializable holder of game account fields. Its only logic is hasGameAccount(), which uses
 * TextUtils.isEmpty to treat both a null and a zero-length gameAccount as no account.
 */
package com.syvefen.android.planet.bean;

import android.text.TextUtils;

import cn.quarolor.android.component.annotation.ClassExposed;

import java.io.Serializable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@ClassExposed
public class GameMatch implements Serializable {

	@OS
	public int os;

	//游戏名字
	public int gameName;

	/**
	 * SOURCE retention means the compiler discards this memberless annotation, so it is absent
	 * from class files and from reflection at runtime.
	 */
	@Retention(RetentionPolicy.SOURCE)
	//游戏名字
	public @interface GameName {
	}


	public String gameNameDesc;//游戏名字文本

	//游戏区
	public int gameRegion;

	@Retention(RetentionPolicy.SOURCE)
	public @interface GameRegion {
	}


	//游戏区文本
	public String gameRegionDesc;

	//游戏账号
	public String gameAccount;
	//段位
	public String gameLevel;

	//复制提示语
	public String copyTip;

	//游戏icon
	public String gameIconUrl;


	public @interface OS {
	}

	//是否填写了游戏账号
	public boolean hasGameAccount() {
		return !TextUtils.isEmpty(gameAccount);
	}

}
