/*
 * Moves one card through create, appear and active on the main thread, calling the matching
 * ICardLifecycle hook once per transition. Each step returns early when its flag shows it already
 * happened. Stepping down cascades: destroy first disappears, and disappear first deactivates. An
 * active request made before appear is kept in pendingActive and replayed when appear runs. A
 * CardActiveStore shared between performers deactivates the previous card whenever another one
 * activates, and holds the counts used in the log lines.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.state

import android.os.Handler
import android.os.Looper
import cn.syvefen.android.lib.common.utils.env.ApiEnv
import cn.syvefen.cpnt_voiceparty.ringhouse.vpLogI

/**
 * 卡片业务生命周期执行者
 */
class CardLifecyclePerformer(
    private val cardLifecycle: ICardLifecycle,
    private val cardActiveStore: CardActiveStore
) {

    /**
     * Each flag marks a step already reached, so repeated calls return early and each hook fires
     * once per transition.
     */
    private var created = false
    private var actived = false
    private var appeared = false

    /**
     * Set when active() arrives before appear(); appear() replays it, and disActive() clears it.
     */
    private var pendingActive = false


    private fun getCountLog() = "createdCount:${cardActiveStore.createdCount}" +
            " appearedCount:${cardActiveStore.appearedCount}" +
            " activedCount:${cardActiveStore.activedCount}"


    // 在主线程执行，已在主线程时直接执行
    private fun runOneThread(function: () -> Unit) {
        if (Thread.currentThread() == Looper.getMainLooper().thread) {
            function()
        } else {
            // Off the main thread the work is posted, so the call returns before any flag changes.
            mainHandler.post { function() }
        }
    }


    fun active() {
        runOneThread {
            if (actived) {
                return@runOneThread
            }
            // Not yet visible, so the request is remembered; for example, active() then appear()
            // gives onCardAppear followed by onCardActive.
            if (!appeared) {
                pendingActive = true
                return@runOneThread
            }
            pendingActive = false
            // Registering first lets the store deactivate the previously active card before this
            // card's hook runs.
            cardActiveStore.active(this)
            actived = true
            cardActiveStore.activedCount++
            vpLogI(
                this, TAG,
                "onActive ${getCountLog()} $cardLifecycle"
            )
            cardLifecycle.onCardActive()
        }
    }

    fun appear() {
        runOneThread {
            if (appeared) {
                return@runOneThread
            }
            if (!created) {
                // When ApiEnv.isSuper() is true, a missing create is a crash; otherwise create
                // runs first so the hooks still come in create, appear order.
                if (ApiEnv.isSuper()) {
                    throw RuntimeException("appear must after create")
                } else {
                    create()
                }
            }
            appeared = true
            cardActiveStore.appearedCount++
            vpLogI(
                this, TAG,
                "onAppear ${getCountLog()} $cardLifecycle"
            )
            cardLifecycle.onCardAppear()
            // This runs inside the same main-thread pass, so active() executes at once, right
            // after the appear hook.
            if (pendingActive) {
                pendingActive = false
                active()
            }
        }
    }

    fun create() {
        runOneThread {
            if (created) {
                return@runOneThread
            }
            created = true
            cardActiveStore.createdCount++

            vpLogI(
                this, TAG,
                "onCreate ${getCountLog()} $cardLifecycle"
            )
            cardLifecycle.onCardCreate()
        }
    }

    fun destroy() {
        runOneThread {
            if (!created) {
                return@runOneThread
            }
            // Stepping down through disappear, and through it disactive, makes the hooks run
            // disactive, disappear, destroy.
            if (appeared) {
                disAppear()
            }
            created = false
            cardActiveStore.createdCount--

            vpLogI(
                this, TAG,
                "onDestroy ${getCountLog()} $cardLifecycle"
            )
            cardLifecycle.onCardDestroy()
        }
    }

    fun disActive() {
        runOneThread {
            // Cleared even when not active, which cancels an active request made before appear.
            pendingActive = false
            if (!actived) {
                return@runOneThread
            }
            actived = false
            cardActiveStore.activedCount--
            vpLogI(
                this, TAG,
                "onDisActive ${getCountLog()} $cardLifecycle"
            )
            cardLifecycle.onCardDisActive()
        }
    }

    fun disAppear() {
        runOneThread {
            if (!appeared) {
                return@runOneThread
            }
            // Deactivating first makes onCardDisActive come before onCardDisAppear.
            if (actived) {
                disActive()
            }
            appeared = false
            cardActiveStore.appearedCount--
            vpLogI(
                this, TAG,
                "onDisAppear ${getCountLog()} $cardLifecycle"
            )
            cardLifecycle.onCardDisAppear()
        }
    }

    companion object {
        private const val TAG = "CardLifecyclePerformer"
        /**
         * One handler on the main looper is shared by all performers for posting off-thread calls.
         */
        private val mainHandler = Handler(Looper.getMainLooper())
    }

    /**
     * Performers sharing one store have at most one active card between them.
     */
    class CardActiveStore {

        /**
         * Stays set after that card disactivates; a later disActive on it returns early because
         * its actived flag is false.
         */
        private var currentActiveCard: CardLifecyclePerformer? = null

        //实例化的count，与Appeared无关
        internal var createdCount = 0


        //出现的的count
        internal var appearedCount = 0

        internal var activedCount = 0

        internal fun active(card: CardLifecyclePerformer) {
            // Activating the same card again changes nothing; otherwise the old card gets
            // onCardDisActive before the new one is recorded.
            if (currentActiveCard != card) {
                currentActiveCard?.disActive()
            }
            currentActiveCard = card

        }
    }
}
