/*
 * Holds one phone number with its contact id, so getContacts can join it onto a Contact.
 */
package cn.melvono.lib.ring_util.contact

class Phone {
    var id: Long = 0
    var phone: String = ""
}
