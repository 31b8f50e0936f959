/*
 * Response bean whose three string fields bind through fastjson to the JSON keys error_type,
 * adpos_id and result_info.
 */
package unnamed;

import com.alibaba.fastjson.annotation.JSONField;

public class AdPosResponse extends BaseResponseBean {

    @JSONField(name = "error_type")
    public String errorType;

    @JSONField(name = "adpos_id")
    public String adposId;

    @JSONField(name = "result_info")
    public String resultInfo;

}
