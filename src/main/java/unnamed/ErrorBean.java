/*
 * An error payload for Fastjson, whose JSONField names map the snake_case JSON keys onto these
 * fields.
 */
package unnamed;

import com.alibaba.fastjson.annotation.JSONField;

public class ErrorBean extends AbstractBase {
    @JSONField(name = "result_info")
    public String resultInfo;//错误信息

    @JSONField(name = "error_type")
    public String errorType;//错误类型

    /**
     * Bound to the JSON key error_src.
     */
    @JSONField(name = "error_src")
    public String errorSrc;
}
