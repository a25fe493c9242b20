package com.syvefen.ringgift.fragment

import androidx.fragment.app.Fragment

/**
 * The parent of the pendant gift pages; HeartfeltGiftNewFragment runs its webp animations only
 * while such a parent is visible. Nothing else in the code says what it shows.
 */
class PendantGiftParentFragment : Fragment()
