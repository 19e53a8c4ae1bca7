package com.draretor.remote.ui.home.settings

import com.draretor.remote.data.local.database.entities.DeviceAbility

/**
 * Orders abilities by abilityOrder, ascending; compareValues puts a null order first.
 */
class DeviceAbilityOrderComparator : Comparator<DeviceAbility> {
    override fun compare(a: DeviceAbility, b: DeviceAbility) = compareValues(a.abilityOrder, b.abilityOrder)
}
