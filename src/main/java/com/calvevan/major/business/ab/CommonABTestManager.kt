package com.calvevan.major.business.ab

import com.blizzard.tool.network.response.IResponse
import java.util.concurrent.ConcurrentHashMap
import unnamed.DeviceIdProvider
import unnamed.HttpClient
import unnamed.ReportParamsBuilder

/**
 * The app's A/B tests: the group the app's server puts this device in, for each test by its id. A test's group is
 * asked for the first time it is read and kept for the app's life; until the server has answered, the device is in
 * no group (null).
 */
object CommonABTestManager {

    const val GROUP_PATH = "ab-test/api/group"

    private val groups = ConcurrentHashMap<Int, String>()
    private val asked = ConcurrentHashMap.newKeySet<Int>()

    @JvmStatic
    fun getGroup(testId: Int): String? {
        groups[testId]?.let { return it }
        if (asked.add(testId)) {
            HttpClient.post(ReportParamsBuilder.withHost(GROUP_PATH))
                .addParam("testId", testId)
                .addParam("deviceId", DeviceIdProvider.getDeviceId(null))
                .execute(object : IResponse<String> {
                    override fun onSuccess(group: String?) {
                        if (group != null) groups[testId] = group
                    }

                    override fun onFailure(code: String?, msg: String?) {
                        // asked again the next time it is read
                        asked.remove(testId)
                    }
                })
        }
        return null
    }
}
