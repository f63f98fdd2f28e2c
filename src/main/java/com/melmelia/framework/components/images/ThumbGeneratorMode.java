package com.melmelia.framework.components.images;

/**
 * 以高度或宽度为基础生成缩略图模式。
 */
public enum ThumbGeneratorMode {
    ScaleByWidth,
    ScaleByHeight,
    ScaleByWidthAndHeight
}
