/*
 * ContactUtils.getContactsSync calls this on the main thread with the loaded contacts.
 */
package cn.melvono.lib.ring_util.contact

interface ContactCallback {
    fun onSuccess(contacts : ArrayList<Contact>)
}
