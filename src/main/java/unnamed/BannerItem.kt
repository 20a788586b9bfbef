package unnamed

/**
 * One page of the face-swap template banner: its picture ([imgUrl], or "ad" for an ad page), its
 * title and the template's face token.
 */
class BannerItem {
    var imgUrl: String = ""
    var title: String = ""
    var faceToken: String = ""
}
