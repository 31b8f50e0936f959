package com.xiang.yun.component.views.style;

public interface IInteractionAdRender {
}
