package unnamed

import com.garrilix.common.bean.RequestFailModel
import com.garrilix.common.network.ApiCallback

/**
 * The outcome of doubling a gold reward, with the envelope's code.
 */
interface AddGoldDoubleCallback<T> : ApiCallback<T> {

    fun onSuccess(bean: T?, code: Int)

    fun onFailure(errMsg: String, code: Int)

    override fun answered(data: T?, msg: String) = onSuccess(data, 200)

    override fun failed(fail: RequestFailModel) = onFailure(fail.errMsg, fail.code)
}
