/*
 * Route path for the video match prepare screen, read through an instance.
 */
package cn.brarilio.android.match

class Constant {
    val VIDEO_MATCH_PREPARE_ROUTER = "/video/match/prepare"
}
