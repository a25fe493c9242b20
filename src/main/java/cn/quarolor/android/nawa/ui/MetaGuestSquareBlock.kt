package cn.quarolor.android.nawa.ui

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleObserver

/**
 * The guest (not signed in) version of the plaza square. The guest demo page only declares it;
 * it draws nothing yet.
 */
class MetaGuestSquareBlock(val activity: FragmentActivity) : LifecycleObserver
