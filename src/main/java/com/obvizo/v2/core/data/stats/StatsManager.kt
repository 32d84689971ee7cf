/*
 * Holds SharedStatsItem, whose nullable itemName describes a shared item.
 */
package com.obvizo.v2.core.data.stats

class StatsManager {

    class SharedStatsItem(val itemName: String?)
}
