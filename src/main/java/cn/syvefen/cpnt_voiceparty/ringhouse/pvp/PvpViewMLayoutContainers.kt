package cn.syvefen.cpnt_voiceparty.ringhouse.pvp

import android.view.ViewGroup

/**
 * 容器集合
 */
private val mLayoutContainers: () -> List<ViewGroup> = { ArrayList<ViewGroup>() }
