package com.syvefen.ringgift.bean

/** The scene the gift panel is opened in, when it differs from a plain single chat. */
enum class SceneMode {
    GROUP_CHAT,
    VIDEO_PARTY,
    HEART_BEAT,
    HEART_BEA_OFFICIAL_MODEL,
    SPEED_MATCH
}
