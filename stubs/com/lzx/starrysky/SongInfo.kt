// Stand-in for StarrySky's SongInfo (not served): the song that the player is given.
package com.lzx.starrysky

class SongInfo {
    var songId: String = ""
    var songUrl: String = ""
}
