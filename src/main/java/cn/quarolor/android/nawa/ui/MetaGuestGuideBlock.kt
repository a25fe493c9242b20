package cn.quarolor.android.nawa.ui

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleObserver

/**
 * The guest (not signed in) version of the plaza guide card. The guest demo page only declares
 * it; it draws nothing yet.
 */
class MetaGuestGuideBlock(val activity: FragmentActivity) : LifecycleObserver
