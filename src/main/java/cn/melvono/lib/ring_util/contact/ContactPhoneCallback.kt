/*
 * ContactUtils.getContactPhoneSync calls this on the main thread with the space-free numbers.
 */
package cn.melvono.lib.ring_util.contact

interface ContactPhoneCallback {
    fun onSuccess(phones: ArrayList<String>)
}
