/*
 * Orders pairs by their Int first element, ignoring the second.
 */
package com.draretor.remote.ui.home.settings

class PairFirstComparator : Comparator<Pair<Int, *>> {
    override fun compare(a: Pair<Int, *>, b: Pair<Int, *>) = compareValues(a.first, b.first)
}
