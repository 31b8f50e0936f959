package com.xiang.yun.common.base.log;

public class LogConfigE {
}
