package cn.syvefen.android.component.chat.view

import android.graphics.Canvas
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup

import cn.syvefen.android.component.chat.R

/**
 * Moves the light-interaction images of a PoolBallView as balls: each child tagged with
 * R.id.c_ct_ball_body_Index is a body that an impulse throws up, that gravity pulls back and that
 * bounces off the host's edges. The host drives it from onDraw/onLayout/onSizeChanged.
 */
class BallView(private val parent: ViewGroup) {

    private class Body(val view: View) {
        var x = 0f
        var y = 0f
        var vx = 0f
        var vy = 0f
        var gravity = 0f
    }

    private val bodies = HashMap<Int, Body>()
    private var height = 0
    private var lastFrameTime = 0L

    /**
     * Throws the ball of the given index up: it rises [distance] px and reaches the top after
     * [duration] ms, then falls back.
     */
    fun rockBallByImpulse(index: Int, distance: Int, duration: Int) {
        val body = bodies[index] ?: findChild(index)?.let { Body(it).also { b -> bodies[index] = b } } ?: return
        if (duration <= 0) return
        body.vy = -2f * distance / duration
        body.gravity = 2f * distance / (duration.toFloat() * duration)
        lastFrameTime = SystemClock.uptimeMillis()
        parent.invalidate()
    }

    /** Removes the body of the given index; its view stays where it is. */
    fun destroyBallByImpulse(index: Int) {
        bodies.remove(index)
    }

    fun onDraw(canvas: Canvas) {
        if (bodies.isEmpty()) return
        val now = SystemClock.uptimeMillis()
        val dt = (now - lastFrameTime).coerceIn(0L, 32L).toFloat()
        lastFrameTime = now
        var moving = false
        for (body in bodies.values) {
            body.vy += body.gravity * dt
            body.x += body.vx * dt
            body.y += body.vy * dt
            val top = -body.view.top.toFloat()
            val bottom = (height - body.view.bottom).toFloat()
            if (body.y < top) {
                body.y = top
                body.vy = -body.vy / 2
            } else if (body.y > bottom && body.vy > 0) {
                body.y = bottom
                body.vy = -body.vy / 2
                if (Math.abs(body.vy) < body.gravity * 16) body.vy = 0f
            }
            body.view.translationX = body.x
            body.view.translationY = body.y
            if (body.vy != 0f || body.y < bottom) moving = true
        }
        if (moving) parent.invalidate()
    }

    /** New children become bodies at their laid-out place. */
    fun onLayout(changed: Boolean) {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val index = child.getTag(R.id.c_ct_ball_body_Index) as? Int ?: continue
            if (!bodies.containsKey(index)) {
                bodies[index] = Body(child)
            }
        }
    }

    fun onSizeChanged(w: Int, h: Int) {
        height = h
    }

    private fun findChild(index: Int): View? {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (child.getTag(R.id.c_ct_ball_body_Index) == index) return child
        }
        return null
    }
}
