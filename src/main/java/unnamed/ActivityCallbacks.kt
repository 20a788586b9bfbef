package unnamed

/**
 * Marks a screen that takes sign-in callbacks while other screens (WeChat, Alipay) are in front.
 */
interface ActivityCallbacks
