/*
 * Serializable list of phone numbers tagged with a type; convertEcptBean returns a new bean with
 * the same type and each phone passed through DataCenter.getEcptPhone.
 */
package cn.syvefen.android.component.setting.bean;

import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter;

import java.io.Serializable;
import java.util.ArrayList;

public class WhiteListBean implements Serializable {
    public static final String TYPE_SHIELD = "SHIELD";
    public static final String TYPE_WHITE = "WHITE";
    public static final String TYPE_SECRET = "SECRET";

    public String type;
    public ArrayList<String> phoneList = new ArrayList<>();
    
    public WhiteListBean convertEcptBean() {
    	WhiteListBean bean = new WhiteListBean();
    	bean.type = type;
    	// A null phoneList leaves the copy with its own empty list; this bean itself is not
    	// changed.
    	if (phoneList != null) {
    		ArrayList<String> list = new ArrayList<>();
    		for (String phone : phoneList) {
    			list.add(DataCenter.getEcptPhone(phone));
    		}
    		bean.phoneList = list;
    	}
    	return bean;
    }
}
