package com.syvefen.ringgift.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.syvefen.ringgift.databinding.FraHeartFeltGiftParentBinding

/**
 * The parent of the heartfelt gift pages (fra_heart_felt_gift_parent); HeartfeltGiftNewFragment
 * runs its animations only while such a parent is visible.
 */
class HeartFeltGiftParentFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return FraHeartFeltGiftParentBinding.inflate(inflater, container, false).root
    }
}
