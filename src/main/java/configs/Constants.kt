package configs

object Constants {

    /** Whether the user is still a tourist (not logged in); a WeChat login ends it. */
    var IS_TOURIST = true
}
