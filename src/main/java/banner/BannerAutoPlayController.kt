package banner

/** What a banner's touch handling tells its pager: hold the automatic page turning while touched, then go on. */
interface BannerAutoPlayController {
    fun pauseAutoPlay()

    fun resumeAutoPlay()
}
