/*
 * Holds the remote addresses of zip, image, video and audio assets for the New Year feature as
 * fixed values on a singleton. It only stores them and does no downloading or checking.
 */
package cn.syvefen.lib.sensetime.ui.newyear

/**
 * As an object, it is created once on first access and shared by every caller. Each list is a
 * read-only List built with listOf.
 */
object NawaNewYearResources {
    /**
     * Ten action archives, the same count as snapshotBackgrounds. The last five entries name the
     * same archive, so zero-based positions 5 to 9 all give one action. If a caller pairs these
     * with backgrounds by index, the two lists must stay the same length and order.
     */
    val snapshotActions = listOf<String>(
        "https://img.cdn.example/app-source-prod/app-1/72/Avatar_meta_01.zip",
        "https://img.cdn.example/app-source-prod/app-1/72/Avatar_meta_02.zip",
        "https://img.cdn.example/app-source-prod/app-1/72/Avatar_meta_03.zip",
        "https://img.cdn.example/app-source-prod/app-1/72/Avatar_meta_04.zip",
        "https://img.cdn.example/app-source-prod/app-1/72/Avatar_meta_05.zip",
        "https://img.cdn.example/app-source-prod/app-1/72/Avatar_meta_06.zip",
        "https://img.cdn.example/app-source-prod/app-1/72/Avatar_meta_06.zip",
        "https://img.cdn.example/app-source-prod/app-1/72/Avatar_meta_06.zip",
        "https://img.cdn.example/app-source-prod/app-1/72/Avatar_meta_06.zip",
        "https://img.cdn.example/app-source-prod/app-1/72/Avatar_meta_06.zip",
    )

    /**
     * 十张截图背景图
     */
    val snapshotBackgrounds = listOf<String>(
        "https://img.cdn.example/app-source-qa/app-1/5/happy_new_year_bg_1.jpeg",
        "https://img.cdn.example/app-source-qa/app-1/5/happy_new_year_bg_2.jpg",
        "https://img.cdn.example/app-source-qa/app-1/5/happy_new_year_bg_3.jpg",
        "https://img.cdn.example/app-source-qa/app-1/5/happy_new_year_bg_4.jpg",
        "https://img.cdn.example/app-source-qa/app-1/5/happy_new_year_bg_5.jpeg",
        "https://img.cdn.example/app-source-qa/app-1/5/happy_new_year_bg_6.jpg",
        "https://img.cdn.example/app-source-qa/app-1/5/happy_new_year_bg_7.jpeg",
        "https://img.cdn.example/app-source-qa/app-1/5/happy_new_year_bg_8.jpeg",
        "https://img.cdn.example/app-source-qa/app-1/5/happy_new_year_bg_9.jpeg",
        "https://img.cdn.example/app-source-qa/app-1/5/happy_new_year_bg_10.jpeg"
    )
    /**
     * 结尾视频
     */
    val endingVideo =
        "https://img.cdn.example/app-source-prod/app-1/5/happy_ending_1.mp4"

    /**
     * 结尾音频
     */
    val endingAudio =
        "https://img.cdn.example/app-source-prod/app-1/5/happy_ending_2.mp3"


    /**
     * The closing still image. It shares the happy_ending_2 base name with endingAudio but uses a
     * jpeg extension, so the two names point to different files.
     */
    val endingPicture =
        "https://img.cdn.example/app-source-prod/app-1/5/happy_ending_2.jpeg"

    /**
     * 三个分身动效
     */
    val videoActions = listOf(
        "https://img.cdn.example/app-source-qa/app-1/5/ani_maopao_xinnian02.zip",
        "https://img.cdn.example/app-source-qa/app-1/5/ani_maopao_xinnian02.zip",
        "https://img.cdn.example/app-source-qa/app-1/5/ani_maopao_xinnian02.zip"
    )

    /**
     * 灯光
     */
    val lightPath =
        "https://img.cdn.example/app-source-prod/app-1/5/dressupLight.zip"
}
