// Stand-in for the maker's data-report service (cannot be had here): keeps the reports it is given.
package com.zm.datareport

object BigDataReportV2Help {

    val reports = ArrayList<Triple<String, String, List<String>>>()

    fun report(page: String, event: String, extras: List<String>) {
        reports.add(Triple(page, event, extras))
    }
}
