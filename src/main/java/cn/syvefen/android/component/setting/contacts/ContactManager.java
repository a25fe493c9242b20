/*
 * Keeps one cached copy of the phone's contacts for the whole process and uploads phone numbers to
 * the whitelist service as either WHITE or SHIELD lists. Contacts are read from the device once,
 * and each caller then gets a fresh list built from clones of the cached entries. Shield numbers
 * go up in batches of 50. A failed batch's numbers are merged into a comma-joined string kept
 * through SPFUtil, and they are removed from it when a batch containing them succeeds. A failed
 * white list upload stores its whole list, and handleErrorContactData later re-sends both stored
 * lists.
 */
package cn.syvefen.android.component.setting.contacts;

import android.text.TextUtils;

import cn.syvefen.android.client.component.middle.platform.utils.sp.SPFUtil;
import cn.syvefen.android.component.setting.bean.WhiteListBean;
import cn.syvefen.android.component.setting.contacts.whitelist.WhiteListService;
import cn.syvefen.android.component.setting.utils.ContactUtils;
import cn.syvefen.android.lib.common.bean.Contact;
import cn.syvefen.lib.basic.utils.ToastUtils;
import cn.syvefen.lib.basic.utils.rxjava.RxUtils;

import com.talnodor.rxretrofit.interfaces.IHttpCallback;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.schedulers.RxSchedulers2;

public class ContactManager {
    /**
     * 通讯录是否已经被获取
     */
    private boolean isGeted = false;

    /**
     * 源数据
     */
    private ArrayList<Contact> sourContacts = new ArrayList<>();

    /**
     * 深拷贝
     */
    private ArrayList<Contact> cloneContacts() {
        // Builds a new list from Contact.clone of each cached entry, so adding to or removing from
        // the returned list leaves sourContacts untouched; an empty cache gives an empty list.
        ArrayList<Contact> contacts = new ArrayList<>();
        if (sourContacts != null && !sourContacts.isEmpty()) {
            for (Contact contact : sourContacts) {
                contacts.add(Contact.clone(contact));
            }
        }
        return contacts;
    }

    private ContactManager() {

    }

    /**
     * The JVM initializes this holder on its first use in getInstance, which creates the single
     * instance lazily.
     */
    private static class SingletonHolder {
        static ContactManager instance = new ContactManager();
    }

    public static ContactManager getInstance() {
        return ContactManager.SingletonHolder.instance;
    }

    /**
     * Returns early on an empty batch, so no request is sent for it. Both callbacks run on a
     * worker through RxUtils.runThread and lock ContactManager.class, so callbacks from different
     * batches cannot overwrite each other's read-modify-write of the stored list.
     */
    private void sendContactShield(WhiteListBean contactShield) {
        if (contactShield.phoneList.isEmpty()) {
            return;
        }
        WhiteListService.addWhiteList(contactShield.convertEcptBean(), new IHttpCallback<Object>() {
            @Override
            public void onNext(Object response) {
                RxUtils.runThread(o -> {
                    synchronized (ContactManager.class) {
                        List<String> errorPhones = getPhonesByString(SPFUtil.getContactShieldList());
                        if (errorPhones != null && !errorPhones.isEmpty()) {
                            // Only this batch's numbers are dropped; numbers from other failed
                            // batches stay stored for the next retry.
                            errorPhones.removeAll(contactShield.phoneList);
                            SPFUtil.putContactShieldList(TextUtils.join(",", errorPhones));
                        }
                    }
                });
            }

            @Override
            public void onError(int code, String error) {
                RxUtils.runThread(o -> {
                    synchronized (ContactManager.class) {
                        List<String> errorPhones = getPhonesByString(SPFUtil.getContactShieldList());
                        errorPhones = errorPhones == null ? new ArrayList<>() : errorPhones;
                        // Removing before adding keeps each number once: stored "a,b" with batch
                        // [b,c] becomes "a,b,c", not "a,b,b,c".
                        errorPhones.removeAll(contactShield.phoneList);
                        errorPhones.addAll(contactShield.phoneList);
                        SPFUtil.putContactShieldList(TextUtils.join(",", errorPhones));
                    }
                });
            }
        });

    }

    /**
     * 分批上传黑名单
     *
     * @param shieldList
     */
    private void sendContactShieldList(List<String> shieldList) {
        if (shieldList != null && !shieldList.isEmpty()) {
            int k = 0;
            // Index i runs from 0 to ceil(size/50)-1, and each batch takes positions i*50 up to
            // the smaller of (i+1)*50 and size, so 120 numbers give three requests of 50, 50 and
            // 20.
            for (int i = 0; i < Math.ceil(shieldList.size() / 50d); i = k) {
                WhiteListBean contactShield = new WhiteListBean();
                contactShield.type = "SHIELD";
                for (int j = i * 50; j < (i + 1) * 50 && j < shieldList.size(); j++) {
                    contactShield.phoneList.add(shieldList.get(j));
                }
                sendContactShield(contactShield);
                k = i + 1;
            }
        }
    }

    /**
     * 从本地缓存读出上次失败的黑名单，并上传
     */
    private void sendContactShieldListLastError() {
        List<String> shieldList = getPhonesByString(SPFUtil.getContactShieldList());
        if (shieldList != null && !shieldList.isEmpty()) {
            sendContactShieldList(shieldList);
        }
    }

    /**
     * Returns null, not an empty list, for a null or empty string, and every caller checks for
     * that; otherwise it returns a mutable list that callers edit with removeAll and addAll.
     */
    private List<String> getPhonesByString(String phoneList) {
        if (TextUtils.isEmpty(phoneList)) {
            return null;
        }
        String[] phoneArr = phoneList.split(",");
        List<String> phones = new ArrayList<>();
        Collections.addAll(phones, phoneArr);
        return phones;
    }

    /**
     * 从本地缓存读出上次失败的白名单，并上传
     */
    private void sendContactWhiteListLastError() {
        List<String> whiteList = getPhonesByString(SPFUtil.getContactWhiteList());
        if (whiteList != null && !whiteList.isEmpty()) {
            sendContactWhiteList(whiteList);
        }
    }

    /**
     * 获取手机通讯录数据
     */
    public synchronized ArrayList<Contact> getContacts() {
        if (isGeted) {
            return cloneContacts();
        }
        // The flag is set before loading, and the method is synchronized, so concurrent first
        // calls wait and then get clones of the same cache instead of loading twice.
        isGeted = true;
        sourContacts.addAll(ContactUtils.getContactFast());
        return cloneContacts();
    }

    /**
     * 处理异常通讯录数据
     */
    public void handleErrorContactData() {
        // Waits 5 seconds on the background scheduler, then retries the shield numbers and after
        // them the white list numbers saved by earlier failed uploads; nothing is sent for a
        // stored string that is empty.
        Observable.just(Boolean.TRUE).delay(5L, TimeUnit.SECONDS).subscribeOn(RxSchedulers2.bg())
                .observeOn(RxSchedulers2.bg()).subscribe(o -> {
            // 黑名单
            sendContactShieldListLastError();

            // 白名单
            sendContactWhiteListLastError();
        });

    }

    /**
     * The whole list goes out in one WHITE request, unlike shield numbers, which are split into
     * batches.
     */
    public void sendContactWhiteList(List<String> whiteList) {
        WhiteListBean contactWhiteList = new WhiteListBean();
        contactWhiteList.type = "WHITE";
        contactWhiteList.phoneList.addAll(whiteList);

        WhiteListService.addWhiteList(contactWhiteList.convertEcptBean(), new IHttpCallback<Object>() {
            @Override
            public void onNext(Object response) {
                // Success clears the whole stored white list, not just the numbers in this
                // request.
                SPFUtil.putContactWhiteList("");
            }

            @Override
            public void onError(int code, String error) {
                String errorStr = TextUtils.join(",", whiteList);
                ToastUtils.show(error);
                // Failure replaces the stored value with this request's numbers, which
                // handleErrorContactData sends again later.
                SPFUtil.putContactWhiteList(errorStr);
            }
        });
    }

    public void sendShieldList(List<Contact> contacts) {
        // Runs on a worker thread and adds every phone of every contact, duplicates included,
        // before the numbers are split into batches of 50.
        RxUtils.runThread(o -> {
            if (contacts != null && !contacts.isEmpty()) {
                List<String> shieldList = new ArrayList<>();
                for (Contact contact : contacts) {
                    shieldList.addAll(contact.phones);
                }
                sendContactShieldList(shieldList);
            }
        });
    }

    public void toggleWhiteList(boolean isOpen) {
        // Sends OPEN or CLOSE; neither callback acts on the result.
        WhiteListService.toggleWhiteList(isOpen, new IHttpCallback<Object>() {
            @Override
            public void onNext(Object response) {
                
            }

            @Override
            public void onError(int code, String error) {

            }
        });
    }
}
