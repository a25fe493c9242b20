/*
 * Reads the device address book through the content resolver into Contact objects, and handles the
 * permission request and a one-time dialog around it. getContactFast runs two whole-table queries,
 * contacts and then phone rows, and joins them in memory. getContacts runs one phone query per
 * contact. Both strip spaces from numbers, fill pinyin from the name and drop contacts without
 * numbers. READ_CONTACTS is requested by getContactPerm and the result is reported through
 * PermCallBack.
 */
package cn.syvefen.android.component.setting.utils;

import android.app.Activity;
import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.text.TextUtils;

import cn.quarolor.android.component.annotation.ClassExposed;
import cn.syvefen.android.client.component.middle.platform.CornerStone;
import cn.syvefen.android.client.component.middle.platform.utils.WhiteListDialog;
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter;
import cn.syvefen.android.lib.common.bean.Contact;
import cn.syvefen.android.lib.common.utils.PinYinUtils;
import cn.syvefen.lib.basic.utils.SPUtils;
import cn.syvefen.lib.permissions.Permissions;
import cn.syvefen.lib.permissions.bean.PermResult;
import cn.syvefen.lib.permissions.callback.BasePermCallback;

import com.syvefen.android.client.component.middle.platform.R;
import com.sinping.iosdialog.dialog.utils.DialogUtils;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

@ClassExposed
public class ContactUtils {
    public static ArrayList<Contact> getContactFast() {
        ContentResolver contentResolver = CornerStone.getContext().getContentResolver();
        // Only id and display name are projected, so column indexes 0 and 1 below follow this
        // order.
        Cursor cursor = contentResolver.query(
                ContactsContract.Contacts.CONTENT_URI,
                new String[]{ContactsContract.Contacts._ID, ContactsContract.Contacts.DISPLAY_NAME},null,null,null);
        ArrayList<Contact> contacts = new ArrayList<Contact>();
        ArrayList<Phone> phones = new ArrayList<Phone>();
        // A null cursor yields an empty list rather than an exception.
        if (cursor == null) {
            return new ArrayList<>();
        }
        while (cursor.moveToNext()) {
            Long id =cursor.getLong(0);
            String name=cursor.getString(1);
            Contact contact = new Contact();
            contact.name = name;
            contact.id = id;
            contact.pinyin = PinYinUtils.getPinyin(name);
            contacts.add(contact);
        }
        cursor.close();

        String[] projection = {ContactsContract.CommonDataKinds.Phone.CONTACT_ID, ContactsContract.CommonDataKinds.Phone.NUMBER};
        Uri uri_phone = ContactsContract.CommonDataKinds.Phone.CONTENT_URI;
        Cursor cursor_phone = contentResolver.query(uri_phone, projection, null, null, null);
        // Returning empty here loses nothing, since without phone rows no contact could pass the
        // phone filter below.
        if (cursor_phone == null) {
            return new ArrayList<>();
        }
        while (cursor_phone.moveToNext()) {
            Long id =cursor_phone.getLong(0);
            String number=cursor_phone.getString(1);
            // Only spaces are removed, so "12 34" becomes "1234" while other separators stay.
            if (!TextUtils.isEmpty(number)) {
                number = number.replace(" ", "");
            }
            Phone phone = new Phone();
            phone.phone = number;
            phone.id = id;
            phones.add(phone);

        }
        cursor_phone.close();
        // Each phone row is added to the first contact whose id matches; a phone row matching no
        // contact is dropped.
        for (Phone p : phones) {
            for (Contact c:contacts) {
                if (c.id == p.id) {
                    c.phones.add(p.phone);
                    break;
                }
            }
        }
        ArrayList<Contact> contactArrayList = new ArrayList<>();
        // Contacts that ended up with no phone number are left out of the result.
        for (Contact c : contacts) {
            if (c.phones.isEmpty()) {
                continue;
            }
            contactArrayList.add(c);
        }
        return contactArrayList;

    }

    /**
     * 获取通讯录权限
     */
    public static void getContactPerm(final Activity activity, final PermCallBack callback) {
        // The result arrives through the callback: true on grant, false on denial, followed by a
        // dialog telling the user to enable the permission in settings.
        Permissions.applyPermissions(activity, new BasePermCallback() {
            @NotNull
            @Override
            public String[] preparePermissions() {
                return new String[]{"android.permission.READ_CONTACTS"};
            }

            @Override
            public void onDenied(@NotNull PermResult denyResult) {
                // The callback runs before the hint dialog is shown.
                callback.onPermBack(false, activity);
                DialogUtils.y(activity, "需要开启您的通讯录权限，请前往设置-应用-Ring-权限中开启通讯录权限，访问通讯录不会泄露您的隐私哦");
            }

            @Override
            public void onGranted(@NotNull PermResult passResult) {
                callback.onPermBack(true, activity);
            }
        });
    }

    /**
     * isGoOn is true only when READ_CONTACTS was granted; activity is the one passed to
     * getContactPerm.
     */
    @ClassExposed
    public interface PermCallBack {
        void onPermBack(boolean isGoOn, Activity activity);
    }

    /**
     * 获取通讯录
     */
    public static ArrayList<Contact> getContacts() {
        ArrayList<Contact> list = new ArrayList<Contact>();
        Uri uri = ContactsContract.Contacts.CONTENT_URI;
        String[] contactsProjection = new String[]{
                ContactsContract.Contacts._ID,
                ContactsContract.Contacts.DISPLAY_NAME
        };
        String[] phoneProjection = new String[]{
                ContactsContract.CommonDataKinds.Phone.NUMBER,
        };
        // Outer cursor over all contacts; each row runs its own phone query filtered by
        // contact_id, so n contacts cost n+1 queries.
        Cursor resolver = CornerStone.getContext().getContentResolver().query(uri, contactsProjection, null, null, null);
        if (resolver != null && resolver.moveToFirst()) {
            do {
                Long id = resolver.getLong(0);
                String name = resolver.getString(1);
                Cursor phone = CornerStone.getContext().getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, phoneProjection, "contact_id=" + id,
                        null, null);
                Contact c = new Contact();
                // If moveToFirst is false the contact has no phone rows and its phones list stays
                // empty.
                if (phone != null && phone.moveToFirst()) {
                    do {
                        String phoneNumber = phone.getString(0);
                        if (!TextUtils.isEmpty(phoneNumber)) {
                            phoneNumber = phoneNumber.replace(" ", "");
                        }
                        c.phones.add(phoneNumber);
                    } while (phone.moveToNext());
                }
                if (phone != null) {
                    phone.close();
                }
                // Inside a do-while, continue jumps to the moveToNext condition, so a contact
                // without phones is skipped without ending the loop.
                if (c.phones.isEmpty()) {
                    continue;
                }
                c.id = id;
                c.name = name;
                c.pinyin = PinYinUtils.getPinyin(name);
                list.add(c);
            } while (resolver.moveToNext());
        }
        if (resolver != null) {
            resolver.close();
        }
        return list;
    }

    public static boolean isWhiteListDialogShowed() {
        return SPUtils.getBoolean(R.string.sp_is_contact_dialog_showed);
    }

    public static void toShowWhiteListDialog(Activity context, WhiteListDialog.OnDismissListener listener) {
        // Only a signed-in user whose area is "86" can see the dialog; a null user returns
        // silently.
        if (DataCenter.getUser() == null || !"86".equals(DataCenter.getUser().area)) {
            return;
        }
        if (isWhiteListDialogShowed()) {
            return;
        }
        // The flag is stored before show, so later calls return at the check above even if this
        // dialog never appears.
        SPUtils.put(R.string.sp_is_contact_dialog_showed, true);
        WhiteListDialog dialog = new WhiteListDialog(2, context);
        dialog.setOnDissmissListener(listener);
        dialog.show();
    }

    /**
     * One phone row with its number and owning contact id, used only by getContactFast's in-memory
     * join.
     */
    static class Phone{
        public String phone;
        public long id;
    }
}
