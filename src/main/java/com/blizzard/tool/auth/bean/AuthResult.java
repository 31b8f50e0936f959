package com.blizzard.tool.auth.bean;

import java.util.Map;

/**
 * The answer of an Alipay authorization: its status, and from its result text ("key=value&..."), the result code and
 * the authorization code (values in quotes lose them unless {@code removeBrackets} is false).
 */
public class AuthResult {
    private final String resultStatus;
    private final String result;
    private final String memo;
    private String resultCode;
    private String authCode;

    public AuthResult(Map<String, String> rawResult, boolean removeBrackets) {
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
        memo = rawResult.get("memo");
        if (result != null) {
            for (String field : result.split("&")) {
                int eq = field.indexOf('=');
                if (eq < 0) {
                    continue;
                }
                String value = field.substring(eq + 1);
                if (removeBrackets && value.startsWith("\"") && value.endsWith("\"") && value.length() > 1) {
                    value = value.substring(1, value.length() - 1);
                }
                String key = field.substring(0, eq);
                if (key.equals("auth_code")) {
                    authCode = value;
                } else if (key.equals("result_code")) {
                    resultCode = value;
                }
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getAuthCode() {
        return authCode;
    }

    @Override
    public String toString() {
        return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}";
    }
}
