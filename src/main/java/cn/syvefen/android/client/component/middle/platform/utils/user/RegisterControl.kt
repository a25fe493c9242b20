/*
 * Tracks a user's progress through registration by storing a RegisterInfo as JSON in SKV under
 * getUserIdEcpt() + "RegisterInfo". Each update method loads the record, changes its fields and
 * saves the whole record back. The needTo* checks read the record to pick the next step in the
 * order sex, birthday, avatar, signature. needToHeaven also clears the record and sets
 * needToPlanet once every step except the signature is done.
 */
package cn.syvefen.android.client.component.middle.platform.utils.user

import android.text.TextUtils
import cn.syvefen.android.lib.common.utils.mmkv.SKV
import cn.syvefen.imlib.utils.GsonUtils
import cn.syvefen.lib.abtest.Exp
import cn.syvefen.lib.abtest.utils.ExpUtils
import kotlin.jvm.JvmStatic

object RegisterControl {
    /**
     * Experiment key read by hitEx.
     */
    const val REGISTER_FLOW_AB = "210754"

    /**
     * Set only by needToHeaven in this object, and never reset here.
     */
    @JvmStatic
    var needToPlanet = false

    @JvmStatic
    fun acquireRegisterInfo(): RegisterInfo {
        // If jsonToEntity returns null, a fresh empty RegisterInfo is used, so callers always get
        // a non-null record.
        val value = SKV.single().getString(DataCenter.getUserIdEcpt() + "RegisterInfo", null)
        return GsonUtils.jsonToEntity(value, RegisterInfo::class.java)?: RegisterInfo()
    }

    @JvmStatic
    fun clearRegisterInfo() {
        // Uses the same user-scoped key as acquireRegisterInfo, so this affects only the current
        // user's record.
        SKV.single().putString(DataCenter.getUserIdEcpt() + "RegisterInfo", null)
    }

    @JvmStatic
    fun hitEx(): Boolean{
        // Compares the experiment's Char value with 'a'; any other value gives false.
        return Exp.getValue(REGISTER_FLOW_AB, Char::class, ExpUtils.default_(Char::class), false) == 'a'
    }

    @JvmStatic
    fun needToAvatar(): Boolean {
        val registerInfo = acquireRegisterInfo()
        // Example: with sex=1, a birthday set and empty avatar and signature, this is true. After
        // updateAvatar stores a name, it turns false and needToSignature turns true.
        return DataCenter.isLogin()
            && TextUtils.isEmpty(registerInfo.signature)
            && TextUtils.isEmpty(registerInfo.avatarName)
            && !TextUtils.isEmpty(registerInfo.birthday)
            && registerInfo.sex != null
    }

    @JvmStatic
    fun needToBirthday(): Boolean {
        val registerInfo = acquireRegisterInfo()
        return DataCenter.isLogin()
            && TextUtils.isEmpty(registerInfo.signature)
            && TextUtils.isEmpty(registerInfo.avatarName)
            && TextUtils.isEmpty(registerInfo.birthday)
            && registerInfo.sex != null
    }

    @JvmStatic
    fun needToHeaven(): Boolean {
        // When login is not needed, this returns true whatever the record holds. The record is
        // cleared, and needToPlanet set, only if sex, birthday and avatar are filled and the
        // signature is empty.
        if (!DataCenter.needLogin()) {
            val registerInfo = acquireRegisterInfo()
            if (DataCenter.isLogin()
                && TextUtils.isEmpty(registerInfo.signature)
                && !TextUtils.isEmpty(registerInfo.avatarName)
                && !TextUtils.isEmpty(registerInfo.birthday)
                && registerInfo.sex != null
            ) {
                needToPlanet = true
                clearRegisterInfo()
            }
            return true
        }
        return false
    }

    @JvmStatic
    fun needToSex(): Boolean {
        val registerInfo = acquireRegisterInfo()
        // Matches only an untouched record, such as the fresh one from acquireRegisterInfo: all
        // text fields empty and sex null. loginState is not checked.
        return DataCenter.isLogin()
            && TextUtils.isEmpty(registerInfo.signature)
            && TextUtils.isEmpty(registerInfo.avatarName)
            && TextUtils.isEmpty(registerInfo.birthday)
            && registerInfo.sex == null
    }

    @JvmStatic
    fun needToSignature(): Boolean {
        val registerInfo = acquireRegisterInfo()
        return DataCenter.isLogin()
            && TextUtils.isEmpty(registerInfo.signature)
            && !TextUtils.isEmpty(registerInfo.avatarName)
            && !TextUtils.isEmpty(registerInfo.birthday)
            && registerInfo.sex != null
    }

    @JvmStatic
    fun saveRegisterInfo(registerInfo: RegisterInfo) {
        // Serializes every field, so each update rewrites the full record under the current user's
        // key.
        SKV.single().putString(
                DataCenter.getUserIdEcpt() + "RegisterInfo",
                GsonUtils.entityToJson(registerInfo)
            )
    }

    @JvmStatic
    fun updateAvatar(avatarName: String?, avatarParam: String?, oriAvatarName: String?) {
        // Sets all three avatar fields together, overwriting earlier values even with nulls.
        val registerInfo = acquireRegisterInfo()
        registerInfo.avatarName = avatarName
        registerInfo.avatarParam = avatarParam
        registerInfo.oriAvatarName = oriAvatarName
        saveRegisterInfo(registerInfo)
    }

    @JvmStatic
    fun updateBirthday(birthday: String) {
        val registerInfo = acquireRegisterInfo()
        registerInfo.birthday = birthday
        saveRegisterInfo(registerInfo)
    }

    @JvmStatic
    fun updateSex(sex: Int) {
        val registerInfo = acquireRegisterInfo()
        registerInfo.sex = sex
        saveRegisterInfo(registerInfo)
    }

    @JvmStatic
    fun updateSignature(signature: String) {
        val registerInfo = acquireRegisterInfo()
        registerInfo.signature = signature
        saveRegisterInfo(registerInfo)
    }
}
