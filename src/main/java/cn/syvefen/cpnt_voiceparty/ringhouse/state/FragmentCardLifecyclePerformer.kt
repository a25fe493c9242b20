/*
 * Wraps a CardLifecyclePerformer so that lifecycle requests arriving before the fragment's view
 * exists are queued in call order and replayed later. Each public step either forwards at once or
 * appends its CardLifeState to the queue. onFragmentViewCreated opens the gate and drains the
 * queue. onFragmentViewDestroyed closes it again, so later requests queue until the next view
 * creation.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.state

import cn.syvefen.cpnt_voiceparty.ringhouse.state.CardLifeState.*
import java.util.LinkedList

/**
 * 处理createdView创建完之后，再调用
 */
class FragmentCardLifecyclePerformer(
    private val cardLifecycle: ICardLifecycle,
    private val cardActiveStore: CardLifecyclePerformer.CardActiveStore
) {
    /**
     * False both before the first view and after a view is destroyed.
     */
    private var viewCreated = false

    /**
     * Steps are kept in FIFO order with duplicates; the inner performer's flags turn repeats into
     * no-ops.
     */
    private val dequeue = LinkedList<CardLifeState>()

    private val cardLifecyclePerformer =
        CardLifecyclePerformer(cardLifecycle, cardActiveStore)

    private fun handleQueue() {
        if (!viewCreated) {
            return
        }
        // Polls until empty so steps replay in request order; for example, queued CREATED, ACTIVE,
        // APPEARED gives create, then a pending active, then appear, which activates.
        var state = dequeue.pollFirst()
        while (state != null) {
            when (state) {
                CARD_CREATED -> {
                    cardLifecyclePerformer.create()
                }
                CARD_APPEARED -> {
                    cardLifecyclePerformer.appear()
                }
                CARD_ACTIVE -> {
                    cardLifecyclePerformer.active()
                }
                CARD_DIS_ACTIVE -> {
                    cardLifecyclePerformer.disActive()
                }
                CARD_DIS_APPEARED -> {
                    cardLifecyclePerformer.disAppear()
                }
                CARD_DESTROYED -> {
                    cardLifecyclePerformer.destroy()
                }
            }
            state = dequeue.pollFirst()
        }
    }

    /**
     * Every step below follows the same rule: queue while no view exists, else forward to the
     * inner performer, which moves the call to the main thread.
     */
    fun active() {
        if (!viewCreated) {
            dequeue.offerLast(CARD_ACTIVE)
            return
        }
        cardLifecyclePerformer.active()
    }

    fun appear() {
        if (!viewCreated) {
            dequeue.offerLast(CARD_APPEARED)
            return
        }
        cardLifecyclePerformer.appear()
    }

    fun create() {
        if (!viewCreated) {
            dequeue.offerLast(CARD_CREATED)
            return
        }
        cardLifecyclePerformer.create()
    }

    fun destroy() {
        if (!viewCreated) {
            dequeue.offerLast(CARD_DESTROYED)
            return
        }
        cardLifecyclePerformer.destroy()
    }

    fun disActive() {
        if (!viewCreated) {
            dequeue.offerLast(CARD_DIS_ACTIVE)
            return
        }
        cardLifecyclePerformer.disActive()
    }

    fun disAppear() {
        if (!viewCreated) {
            dequeue.offerLast(CARD_DIS_APPEARED)
            return
        }
        cardLifecyclePerformer.disAppear()
    }


    /**
     * Fragment中的View创建了
     */
    fun onFragmentViewCreated() {
        // Set before draining so that handleQueue does not return early.
        viewCreated = true
        handleQueue()
    }

    fun onFragmentViewDestroyed() {
        // Only closes the gate; the inner performer's flags are not reset here.
        viewCreated = false
    }

}
