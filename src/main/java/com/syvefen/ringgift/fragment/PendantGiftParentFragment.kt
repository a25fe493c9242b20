package com.syvefen.ringgift.fragment

import androidx.fragment.app.Fragment

/**
 * The parent of the pendant gift pages. Nothing else in the code says what it shows.
 */
class PendantGiftParentFragment : Fragment()
