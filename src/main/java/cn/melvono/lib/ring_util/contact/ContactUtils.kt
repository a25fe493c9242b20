/*
 * Reads the device address book through the ContentResolver. The two Sync methods run a blocking
 * query on a background scheduler and hand the result to a callback on the main thread.
 * getContacts reads contact ids and names, then phone rows, and joins the two by contact id. It
 * keeps only contacts that ended up with at least one number.
 */
package cn.melvono.lib.ring_util.contact

import android.annotation.SuppressLint
import android.content.Context
import android.database.Cursor
import android.provider.ContactsContract
import android.text.TextUtils

import cn.melvono.lib.ring_util.pinyin.PinyinUtils

import io.reactivex.Observable

import kotlin.jvm.JvmStatic

import app.schedulers.RxSchedulers2
import app.rx.MainThreadScheduler

object ContactUtils {

    @JvmStatic
    @SuppressLint("CheckResult")
    fun getContactsSync(context: Context, callback: ContactCallback?) {
        // Emits one list and then completes; if the query throws, the error consumer prints the
        // stack trace and the callback is never invoked. A null callback means the result is
        // dropped.
        Observable.create<ArrayList<Contact>> {
            it.onNext(getContacts(context))
            it.onComplete()
        }.subscribeOn(RxSchedulers2.background())
            .observeOn(MainThreadScheduler.mainThread())
            .subscribe({
                callback?.onSuccess(it)
            }, {
                it.printStackTrace()
            })
    }

    @JvmStatic
    @SuppressLint("CheckResult")
    fun getContactPhoneSync(context: Context, callback: ContactPhoneCallback?) {
        Observable.create<ArrayList<String>> {
            it.onNext(getContactPhones(context))
            it.onComplete()
        }.subscribeOn(RxSchedulers2.background())
            .observeOn(MainThreadScheduler.mainThread())
            .subscribe({
                callback?.onSuccess(it)
            }, {
                it.printStackTrace()
            })
    }

    @JvmStatic
    fun getContactPhones(context: Context): ArrayList<String> {
        val phones = arrayListOf<String>()
        // "data1" is the column that holds the number for phone rows, so index 0 below is the
        // number.
        val cursor: Cursor? = context.applicationContext.contentResolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, arrayOf("data1"), null, null, null)

        cursor ?: return phones

        while (cursor.moveToNext()) {
            val number: String? = cursor.getString(0)
            if (number.isNullOrEmpty()) {
                continue
            }
            // Only spaces are removed: "138 0000 1111" becomes "13800001111", while dashes and
            // other separators stay. Duplicate numbers are all kept.
            phones.add(number.replace(" ", ""))
        }
        cursor.close()
        return phones
    }
    @JvmStatic
    fun getContacts(context: Context): ArrayList<Contact> {
        // First pass: one Contact per row from the contacts table, with its pinyin computed from
        // the display name.
        val cursor: Cursor? = context.applicationContext.contentResolver.query(ContactsContract.Contacts.CONTENT_URI, arrayOf(ContactsContract.Contacts._ID, ContactsContract.Contacts.DISPLAY_NAME), null, null, null)
        val contactsList: ArrayList<Contact> = arrayListOf()
        val phoneList: ArrayList<Phone> = arrayListOf()
        if (cursor == null) {
            return contactsList
        }
        while (cursor.moveToNext()) {
            val contactId = cursor.getLong(0)
            val name = cursor.getString(1)
            val contact = Contact()
            contact.name = name
            contact.id = contactId
            contact.pinyin = PinyinUtils.getPinyin(name)
            contactsList.add(contact)
        }
        cursor.close()

        val cursorPhone : Cursor? =  context.applicationContext.contentResolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
            arrayOf(ContactsContract.CommonDataKinds.Phone.CONTACT_ID, ContactsContract.CommonDataKinds.Phone.NUMBER), null,null, null)

        // If the phone query returns no cursor, the result is an empty list, and the contacts read
        // above are dropped.
        if (cursorPhone == null) {
            return arrayListOf()
        }

        while (cursorPhone.moveToNext()) {
            val contactId = cursorPhone.getLong(0)
            val number = cursorPhone.getString(1)
            if (TextUtils.isEmpty(number)) {
                continue
            }
            val chindArea = number.replace(" ", "")
            val phone = Phone()
            phone.phone = chindArea
            phone.id = contactId
            phoneList.add(phone)
        }
        cursorPhone.close()

        // For each phone row, a linear scan attaches the number to the first contact with the same
        // id. For example, two rows for id 5 with "138 1234" and "139 5678" give that contact
        // ["1381234", "1395678"]. A phone whose id matches no contact is ignored.
        phoneList.forEach {
           main@ for (contact in contactsList) {
                if (contact.id == it.id) {
                    contact.phones.add(it.phone)
                    break@main
                }
            }
        }

        // Contacts without any phone number are left out of the result, in their original query
        // order.
        val resultList = arrayListOf<Contact>()
        contactsList.forEach {
            if (it.phones.isNotEmpty()) {
                resultList.add(it)
            }
        }
        return resultList

    }
}
