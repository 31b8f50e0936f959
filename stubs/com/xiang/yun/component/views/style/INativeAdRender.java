package com.xiang.yun.component.views.style;

/**
 * Stand-in for the in-house ad SDK's native-ad render type (com.xiang.yun, on no registry): what an
 * {@code AdContainer}'s render factory makes to lay out a native ad. The stand-in SDK serves no native
 * ad, so it never asks for one.
 */
public interface INativeAdRender {
}
