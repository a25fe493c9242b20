/*
 * Holds one question with its category, status, ordering and the user's answer, and makes it
 * Parcelable by writing and reading fields in one fixed order.
 */
package cn.syvefen.android.component.chat.bean

import android.os.Parcel
import android.os.Parcelable

class TopicAnswerQuestionBean : Parcelable {

    var id: Int? = 0
    var categoryId: Long? = 0
    var status: Int? = 0
    var questionName: String? = null
    var sort: String? = null
    var userAnswer: String? = null
    var from: String? = null

    constructor()

    /**
     * Reads fields in exactly the order writeToParcel writes them, so changing either side alone
     * shifts every later value; a null written for a nullable field reads back as null.
     */
    constructor(parcel: Parcel) : this() {
        id = parcel.readValue(Int::class.java.classLoader) as? Int
        categoryId = parcel.readValue(Long::class.java.classLoader) as? Long
        questionName = parcel.readString()
        sort = parcel.readString()
        userAnswer = parcel.readString()
        status = parcel.readValue(Int::class.java.classLoader) as? Int
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(id)
        parcel.writeValue(categoryId)
        parcel.writeString(questionName)
        parcel.writeString(sort)
        parcel.writeString(userAnswer)
        parcel.writeValue(status)
    }

    /**
     * Named CREATOR so Android finds it as the class's static CREATOR field when unparceling.
     */
    companion object CREATOR : Parcelable.Creator<TopicAnswerQuestionBean> {
        override fun createFromParcel(parcel: Parcel): TopicAnswerQuestionBean {
            return TopicAnswerQuestionBean(parcel)
        }

        override fun newArray(size: Int): Array<TopicAnswerQuestionBean?> {
            return arrayOfNulls(size)
        }
    }
}
