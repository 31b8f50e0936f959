/*
 * Posts requests to a host picked by isDebugEnabled() and exposes results through two Live holders
 * for observers. requestReward sends taskId, type and difficulty as params, then routes the
 * asynchronous callback: a reward goes to rewardData and a failure message goes to messageData.
 * submitForm posts one key-value pair.
 */
package unnamed

import com.blizzard.tool.base.live.Live
import com.blizzard.tool.network.response.IResponse
import com.calvevan.major.module.main.bean.NewPeopleReward

class NewPeopleRewardViewModel {
    val rewardData = Live<NewPeopleReward>()
    val messageData: Live<String> = Live()

    fun submitForm(key: String, value: String) {
        // The host comes from ReportParamsBuilder based on debug state, and a decoded path is
        // appended to it.
        val url = ReportParamsBuilder.resolveHost(isDebugEnabled()) + StringDecoder.decode("")
        HttpClient.post(url)
            .addParam(StringDecoder.decode(""), key)
            .addParam(StringDecoder.decode(""), value)
            .enqueue(object : IResponse<Any> {
                override fun onSuccess(t: Any?) {

                }

                override fun onFailure(code: String?, msg: String?) {

                }
            })
    }

    fun requestReward(type: Int, taskId: String, difficulty: Int) {
        val url = ReportParamsBuilder.resolveHost(isDebugEnabled()) + StringDecoder.decode("")
        HttpClient.post(url)
                .addParam(StringDecoder.decode(""), taskId)
                .addParam(StringDecoder.decode(""), type)
                .addParam(StringDecoder.decode(""), difficulty)
                .enqueue(object : IResponse<NewPeopleReward> {
                    override fun onSuccess(t: NewPeopleReward?) {
                        // Null bodies are skipped, so rewardData never receives null from here.
                        t?.apply { rewardData.setValue(t) }
                    }

                    override fun onFailure(code: String?, msg: String?) {
                        // Null messages are dropped, and the failure code is not kept.
                        msg?.apply { messageData.setValue(msg) }
                    }

                })
    }


}
