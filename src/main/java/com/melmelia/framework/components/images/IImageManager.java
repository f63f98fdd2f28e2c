package com.melmelia.framework.components.images;

/**
 * 基础图片管理器
 */
public interface IImageManager {

}
