package com.zm.king.bean

/**
 * One voice of the listen-more grids; open is 1 while it plays.
 */
class HWVoiceBean {
    var id: Int = 0
    var image: String = ""
    var name: String = ""
    var voice: String = ""
    var open: Int = 0
}
