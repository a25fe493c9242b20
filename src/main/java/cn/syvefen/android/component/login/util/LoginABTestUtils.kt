package cn.syvefen.android.component.login.util

import cn.syvefen.lib.abtest.Exp

/**
 * Experiments of the login flow. Each value is the experiment's variant letter ('a', 'b', ...).
 */
object LoginABTestUtils {

    /** How the user agreement consent is asked for when login is tapped without it. */
    private const val KEY_CONTRACT = "login_contract_consent"

    /** Visitor (guest) mode group. */
    private const val KEY_VISITOR_MODEL = "login_visitor_model"

    /** Whether a WeChat login of a visitor asks to bind a phone number. */
    private const val KEY_VISIT_BIND_PHONE = "login_visit_bind_phone"

    /** Variant A: the agreement area shivers to point at the consent box. */
    @JvmStatic
    fun isShowContractA(): Boolean = Exp.getValue(KEY_CONTRACT, Char::class) == 'a'

    /** Variant B: a dialog asks for consent and then goes on with the login. */
    @JvmStatic
    fun isShowContractB(): Boolean = Exp.getValue(KEY_CONTRACT, Char::class) == 'b'

    @JvmStatic
    fun getVisitorModelABValue(): Char = Exp.getValue(KEY_VISITOR_MODEL, Char::class)

    @JvmStatic
    fun visitBindPhone(): Boolean = Exp.getValue(KEY_VISIT_BIND_PHONE, Char::class) == 'a'
}
